/*
 * Shows a bottom-sheet dialog that lays out a list of strings in a four-column grid through
 * BasicInfoAdapter. The item type and ItemSelectListener go straight to the adapter, so item taps
 * reach the caller through it, not through this class. bindViews builds the adapter from the
 * constructor's list. setData later swaps in a new list and redraws the grid. The close icon only
 * dismisses.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.adapter.BasicInfoAdapter
import com.beans.base.listener.ItemSelectListener
import com.beans.base.widget.BasicInfoDialog
import com.beans.recommand.R
import kotlinx.android.synthetic.main.re_layout_basic_info_bottom.*

class LeaveTimeDialog<T : String>(fragmentManager: FragmentManager,
                                  val itemType: Int,
                                  val dataList: List<T>,
                                  val listener: ItemSelectListener) : BaseLDialog<BasicInfoDialog<T>>() {

    init {
        this.setFragmentManager(fragmentManager)
        this.setWidthScale(1.0f)
        this.setKeepWidthScale(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.LDialogBottomAnimation)
        this.setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)
    }

    // Created in bindViews. Calling setData before then throws
    // UninitializedPropertyAccessException.
    private lateinit var mBasicInfoAdapter: BasicInfoAdapter
    private lateinit var mData: List<T>

    override fun getLayoutId(): Int {
        return R.layout.re_layout_basic_info_bottom
    }

    // Replaces the list shown by the adapter and forces a full redraw with notifyDataSetChanged.
    fun setData(data: List<T>) {
        this.mData = data
        mBasicInfoAdapter.setData(this.mData)
        mBasicInfoAdapter.notifyDataSetChanged()
    }

    override fun getViewHandlerListener(): ViewHandlerListener? {
       return null
    }

    override fun getEmptyView(): View? {
        return null
    }

    override fun bindViews(view: View) {
        this.mData = dataList
        mBasicInfoAdapter = BasicInfoAdapter(mData, itemType, listener)
        // Four items per row, so eight entries fill two rows.
        val gridLayoutManager = GridLayoutManager(context, 4)
        recyclerView_bottom.layoutManager = gridLayoutManager
        recyclerView_bottom.adapter = mBasicInfoAdapter
        imageview_close.setOnClickListener {
            dismiss()
        }
    }

}
