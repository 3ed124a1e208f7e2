/*
 * Shows a bottom-sheet dialog with a JoinNumberPickerView wheel for picking a number of people,
 * and returns the pick through JoinNumberPickerView.OnSelectedListener. create stores the
 * listener, the starting number and its text. bindViews then hooks the wheel's callback, which
 * overwrites both fields, and moves the wheel to the starting number. OK hands the current number
 * and text to the stored listener. Cancel only sets the number to -1 and dismisses, without
 * calling the listener.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.widget.BasicInfoDialog
import com.beans.recommand.R
import kotlinx.android.synthetic.main.re_layout_join_number_dialog.*

class JoinNumberPickerDialog<T : String>(fragmentManager: FragmentManager) :
    BaseLDialog<BasicInfoDialog<T>>() {

    // create overwrites the number and its text. Both keep that value until the wheel reports a
    // selection.
    private var selectedNumber: Int = 6
    private var selectedText: String = "6人"
    private var confirmListener: JoinNumberPickerView.OnSelectedListener? = null

    // Full-width dialog pinned to the bottom, with the bottom slide animation and a transparent
    // background, all set through BaseLDialog setters.
    init {
        this.setFragmentManager(fragmentManager)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)
    }

    override fun getLayoutId(): Int {
        return R.layout.re_layout_join_number_dialog
    }

    override fun getViewHandlerListener(): ViewHandlerListener? {
        return null
    }

    override fun getEmptyView(): View? {
        return null
    }

    override fun bindViews(view: View) {
        tv_cancel.setOnClickListener {
            // -1 marks a cancelled pick
            selectedNumber = -1
            dismiss()
        }

        tv_ok.setOnClickListener {
            // Sends the last values the wheel reported. If the wheel never reported, the number
            // from create and its text go out.
            confirmListener?.onSelected(selectedNumber, selectedText)
            dismiss()
        }

        // Registered before the wheel is positioned, so any callback raised by positioning already
        // updates the fields.
        join_number_picker_view
            .setOnSelectedListener(object : JoinNumberPickerView.OnSelectedListener {
                override fun onSelected(position: Int, text: String) {
                    selectedNumber = position
                    selectedText = text
                }
            })

        // Moves the wheel to the number given to create, or to 6 when create was not used.
        join_number_picker_view
            .setSelectedValue(selectedNumber)
    }

    companion object JoinNumberPickerFactory {

        fun <T : String> create(
            fragmentManager: FragmentManager,
            selectedNumber: Int,
            listener: JoinNumberPickerView.OnSelectedListener
        ): JoinNumberPickerDialog<T> {
            val dialog = JoinNumberPickerDialog<T>(fragmentManager)
            dialog.setFragmentManager(fragmentManager)
            dialog.storeListener(listener)
            // For example, create(fm, 4, l) leaves the fields as 4 and "4人".
            dialog.selectedNumber = selectedNumber
            // The wheel's text for that entry: 0 is "不限", n is "n人".
            dialog.selectedText = if (selectedNumber == 0) "不限" else "${selectedNumber}人"
            return dialog
        }
    }

    // The listener is set only here, and this is called only from create. A dialog built directly
    // has none, so OK then just dismisses.
    private fun storeListener(l: JoinNumberPickerView.OnSelectedListener) {
        this.confirmListener = l
    }
}
