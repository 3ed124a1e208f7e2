package com.beans.recommand.widget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.beans.recommand.R
import app.itinerary.callback.DragStateListener
import kotlinx.android.synthetic.main.layout_dialog_common.*

class CommonDialog(
    activity: AppCompatActivity,
    private val titleRes: Int,
    private val contentRes: Int,
    private val listener: DragStateListener
) : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_common
    }

    override fun initArguments(bundle: Bundle?) {
        tv_title.setText(titleRes)
        tv_content.setText(contentRes)
        // Cancel reports onDragStart and OK reports onDragEnd. Cancel dismisses before notifying,
        // while OK notifies before dismissing.
        tv_cancel.setOnClickListener {
            dismiss()
            listener.onDragStart()
        }

        tv_ok.setOnClickListener {
            listener.onDragEnd()
            dismiss()
        }
    }

    companion object CommonDialogFactory {

        fun create(
            activity: AppCompatActivity,
            titleRes: Int,
            contentRes: Int,
            listener: DragStateListener
        ) {
            // Builds and shows the dialog in one step. Nothing is returned, so the caller keeps no
            // handle to it.
            CommonDialog(activity, titleRes, contentRes, listener).showSafely(activity.supportFragmentManager)
        }
    }
}
