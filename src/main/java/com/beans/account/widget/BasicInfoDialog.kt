/*
 * A dialog at the bottom of the screen that shows a list of strings as a four-column grid, with
 * one entry marked as selected. The constructor sets full width, closing on an outside tap, bottom
 * gravity, a slide animation and a transparent background. initViews later builds the adapter from
 * items and selectedIndex and attaches it to the grid. setData replaces the list only after that
 * point.
 */
package com.beans.account.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.zijia.R
import com.beans.account.adapter.BasicInfoAdapter
import app.binding.ResultCallback
import kotlinx.android.synthetic.main.re_layout_basic_info_bottom.*

class BasicInfoDialog<T : String>(
    fragmentManager: FragmentManager,
    data: List<T>,
    val defaultIndex: Int,
    val listener: ResultCallback
) : BaseLDialog<BasicInfoDialog<T>>() {

    private lateinit var adapter: BasicInfoAdapter
    private lateinit var mData: List<T>
    // Constructor data, copied into mData when initViews runs.
    val items: List<T> = data
    // Read only once, when initViews passes it to the adapter; changing it afterwards does not
    // move the highlight.
    var selectedIndex: Int = defaultIndex // 当前选中的位置

    init {
        setFragmentManager(fragmentManager)
        setWidthScale(1f)
        setCancelableOutside(true)
        setGravity(Gravity.BOTTOM) // 底部显示
        setAnimStyle(R.style.LDialogBottomAnimation) // 添加底部进入退出动画

        setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)// 背景透明
    }


    // Only valid after initViews() has created the adapter; the lateinit adapter throws before then.
    fun setData(data: List<T>) {
        this.mData = data
        adapter.setData(this.mData)
        // A full refresh, since the new list may differ in size.
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutRes(): Int {
        return R.layout.re_layout_basic_info_bottom
    }

    override fun getViewHandler(): ViewHandlerListener? {
        return null
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun initViews(view: View) {
        mData = items
        adapter = BasicInfoAdapter(mData, selectedIndex, listener)
        // Four columns, so 10 items fill three rows of 4, 4 and 2.
        val layoutManager = GridLayoutManager(context, 4)
        recyclerView_bottom.layoutManager = layoutManager
        recyclerView_bottom.adapter = adapter

        imageview_close.setOnClickListener {
            dismiss()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
