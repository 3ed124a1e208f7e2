/*
 * Shows a dialog with a title and message taken from string resource ids and sends the user's
 * cancel or OK tap to a ConfirmListener. The companion's create builds the dialog and shows it
 * straight away through showSafely on the activity's support fragment manager.
 */
package com.beans.recommand.widget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.beans.recommand.R
import app.itinerary.callback.ConfirmListener
import kotlinx.android.synthetic.main.layout_dialog_common.*

class CommonDialog(
    activity: AppCompatActivity,
    private val titleRes: Int,
    private val contentRes: Int,
    private val listener: ConfirmListener
) : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_common
    }

    // Fills both text views from the resource ids stored by the constructor, then wires the two
    // buttons.
    override fun initArguments(bundle: Bundle?) {
        tv_title.setText(titleRes)
        tv_content.setText(contentRes)
        // Cancel reports onCancel and OK reports onConfirm. Cancel dismisses before notifying,
        // while OK notifies before dismissing.
        tv_cancel.setOnClickListener {
            dismiss()
            listener.onCancel()
        }

        tv_ok.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
    }

    companion object CommonDialogFactory {

        fun create(
            activity: AppCompatActivity,
            titleRes: Int,
            contentRes: Int,
            listener: ConfirmListener
        ) {
            // create returns nothing, so a caller cannot keep a reference to the dialog it shows.
            CommonDialog(activity, titleRes, contentRes, listener).showSafely(activity.supportFragmentManager)
        }
    }
}
