/*
 * Shows a wheel picker over a fixed list of six price-type labels. init fills mList, passes it to
 * WheelPicker, and forwards each wheel selection to the registered PriceTypeSelectListener as the
 * position and the label at that position in mList. getPriceType and selectValue read labels by
 * index. selectPosition and setSelectedValue move the wheel.
 */
package com.beans.recommand.widget

import android.content.Context
import android.util.AttributeSet
import com.ycuwq.datepicker.WheelPicker

class PriceTypePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<String>(context, attrs, defStyleAttr) {

    /**
     * The order of the labels sets the indexes 0 to 5 used by dialogs that read this picker.
     */
    val mList: MutableList<String> = ArrayList()
    var mOnSelectedListener: PriceTypeSelectListener? = null

    init {
        initData()
        this.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener<String> {
            override fun onWheelSelected(data: String?, position: Int) {
                if (mOnSelectedListener != null) {
                    // The label is read from mList by position, not taken from the callback's data
                    // argument.
                    mOnSelectedListener?.onSelected(position, mList[position])
                }
            }
        })
    }

    /**
     * An index outside 0 to 5 throws IndexOutOfBoundsException. This includes the dialog's -1.
     */
    fun getPriceType(i: Int): String {
        return mList[i]
    }

    fun initData() {
        // Clearing first keeps the list at six entries if initData runs again.
        mList.clear()
        mList.add("门票")
        mList.add("油费")
        mList.add("过路费")
        mList.add("住宿")
        mList.add("餐饮")
        mList.add("其它")
        setDataList(mList)
    }

    val selectValue: String?
        get() = mList[this.currentPosition]

    fun setOnSelectedListener(listener: PriceTypeSelectListener?) {
        this.mOnSelectedListener = listener
    }

    fun selectPosition(position: Int, notify: Boolean) {
        this.setCurrentPosition(position, notify)
    }

    /**
     * Unlike the dialog's call to selectPosition with false, this always passes true for notify.
     */
    fun setSelectedValue(value: Int) {
        this.selectPosition(value, true)
    }

    interface PriceTypeSelectListener {
        fun onSelected(position: Int, text: String?)
    }
}
