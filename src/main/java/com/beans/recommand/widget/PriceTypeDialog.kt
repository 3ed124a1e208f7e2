/*
 * Shows a bottom-sheet dialog around PriceTypePickerView and reports the chosen price type as an
 * index and its text. create stores the listener. bindViews hooks the wheel's callback, which
 * overwrites both fields, and then moves the wheel to the stored index. OK sends the index and
 * text to the listener, reading the text from the picker when no callback has arrived. Cancel sets
 * the index to -1 and dismisses without calling the listener.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.widget.BasicInfoDialog
import com.beans.recommand.R
import kotlinx.android.synthetic.main.re_layout_price_type_dialog.*

class PriceTypeDialog<T : String>(fragmentManager: FragmentManager) :
    BaseLDialog<BasicInfoDialog<T>>() {

    // Starting wheel position. OK also uses it if the user never scrolls.
    private var selectedIndex: Int = 2
    // Stays empty until the wheel callback fires, and OK checks for that.
    private var selectedValue: String = ""
    private var listener: PriceTypePickerView.PriceTypeSelectListener? = null

    init {
        this.setFragmentManager(fragmentManager)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)
    }

    override fun getLayoutId(): Int {
        return R.layout.re_layout_price_type_dialog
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
            selectedIndex = -1
            dismiss()
        }

        tv_ok.setOnClickListener {
            // Nothing picked yet: take the entry at the current index
            if (selectedValue.isEmpty()) {
                selectedValue =
                    price_type_picker_view.getPriceType(
                        selectedIndex
                    )
            }
            // The listener is set only through create's storeListener.
            listener!!.onSelected(selectedIndex, selectedValue)
            dismiss()
        }

        price_type_picker_view.setOnSelectedListener(
            object : PriceTypePickerView.PriceTypeSelectListener {
                override fun onSelected(position: Int, text: String?) {
                    selectedIndex = position
                    selectedValue = text!!
                }
            })
        // Positions the wheel at the stored index, passing false as setCurrentPosition's notify
        // flag.
        price_type_picker_view.selectPosition(selectedIndex, false)
    }

    companion object PriceTypeDialogFactory {

        fun <T : String> create(
            fragmentManager: FragmentManager,
            listener: PriceTypePickerView.PriceTypeSelectListener
        ): PriceTypeDialog<T> {
            val dialog = PriceTypeDialog<T>(fragmentManager)
            dialog.setFragmentManager(fragmentManager)
            dialog.storeListener(listener)
            return dialog
        }
    }

    private fun storeListener(l: PriceTypePickerView.PriceTypeSelectListener) {
        this.listener = l
    }
}
