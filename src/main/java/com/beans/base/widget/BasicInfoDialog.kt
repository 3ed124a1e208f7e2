/*
 * Shows a full-width dialog at the bottom of the screen that lists string items in a four-column
 * grid and passes taps to the given ItemSelectListener through BasicInfoAdapter. The constructor
 * only stores the starting list and index and sets up the window. The adapter and grid are built
 * in initViews after the layout is inflated, so setDataList must not be called before then.
 */
package com.beans.base.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.adapter.BasicInfoAdapter
import com.beans.base.listener.ItemSelectListener
import kotlinx.android.synthetic.main.re_layout_basic_info_bottom.*

class BasicInfoDialog<T : String>(fragmentManager: FragmentManager, data: List<T>, val selectedIndex: Int, val listener: ItemSelectListener) : BaseLDialog<BasicInfoDialog<T>?>() {
    private lateinit var mData: List<T>
    private lateinit var mBasicInfoAdapter: BasicInfoAdapter
    val initialData: List<T>
    var currentIndex: Int

    init {
        this.initialData = data
        this.currentIndex = selectedIndex
        setFragmentManager(fragmentManager)
        setWidthScale(1.0f)
        setCancelableOutside(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(com.beans.zijia.R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(com.beans.zijia.R.drawable.basics_dialog_bg_transparent)
    }

    // mBasicInfoAdapter is lateinit, so calling this before initViews throws. The whole list is
    // redrawn, not diffed.
    fun setDataList(data: List<T>){
        mData = data;
        mBasicInfoAdapter.setData(mData)
        mBasicInfoAdapter.notifyDataSetChanged()
    }

    override fun initViews(view: View) {
        // Each time the view is created, the list starts again from initialData, so a list passed
        // earlier to setDataList is not kept when the view is re-created.
        mData = initialData;
        mBasicInfoAdapter = BasicInfoAdapter(mData, currentIndex, listener)
        val layoutManager = GridLayoutManager(context, 4)
        recyclerView_bottom.layoutManager = layoutManager
        recyclerView_bottom.adapter = mBasicInfoAdapter
        imageview_close.setOnClickListener { v: View? -> dismiss() }
    }

    override fun getLayoutRes(): Int {
        return com.beans.zijia.R.layout.re_layout_basic_info_bottom
    }

    override fun getViewHandler(): ViewHandlerListener? {
        return null
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
