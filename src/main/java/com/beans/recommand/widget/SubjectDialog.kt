/*
 * Bottom dialog that shows SubSubjectContentBean items in a four-column grid and closes from a
 * close icon. The items, the starting selection and the ItemStateCallback come from the
 * constructor and are given to a SubjectInfoAdapter when bindViewActions runs. Item taps are
 * handled by that adapter and callback, not here. setData can swap the items later.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beans.zijia.R
import app.itinerary.callback.ItemStateCallback
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.recommand.adapter.SubjectInfoAdapter
import com.beans.recommand.bean.SubSubjectContentBean

/**
 *专题底部弹窗
 */
class SubjectDialog<T : String?> constructor(
    fragmentManager: FragmentManager,
    val data: ArrayList<SubSubjectContentBean>,
    val initialPosition: Int,
    val listener: ItemStateCallback
) : BaseLDialog<SubjectDialog<T>>() {

    private lateinit var mData: ArrayList<SubSubjectContentBean>
    private lateinit var mSubjectInfoAdapter: SubjectInfoAdapter
    /**
     * Begins at initialPosition. The adapter receives this value only once, when bindViewActions
     * builds it, so later changes through refresh or updateSelectedIndex update only this field.
     */
    private var selectedIndex:Int = initialPosition

    init {
        setFragmentManager(fragmentManager)
        setDimAmount(1f)
        setCancelableOutside(true)
        setLGravity(Gravity.BOTTOM)
        setLStyle(R.style.LDialogBottomAnimation)
        setLayoutBackground(R.drawable.basics_dialog_bg_transparent)
    }

    fun refresh(index: Int) {
        this.selectedIndex = index
    }

    /**
     * mSubjectInfoAdapter is lateinit and assigned in bindViewActions, so calling this earlier
     * throws UninitializedPropertyAccessException. After binding, it pushes the new list to the
     * adapter and redraws all items.
     */
    fun setData(data: ArrayList<SubSubjectContentBean>) {
        this.mData = data
        mSubjectInfoAdapter.setDisplayData(mData)
        mSubjectInfoAdapter.notifyDataSetChanged()
    }

    fun updateSelectedIndex(index:Int){
        this.selectedIndex = index
    }

    override fun bindViewActions(view: View) {
        // 初始化数据
        this.mData = data
        this.mSubjectInfoAdapter = SubjectInfoAdapter(mData,selectedIndex,listener)
        // RecyclerView设置适配器
        val gridLayoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_bottom).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView_bottom).adapter = mSubjectInfoAdapter
        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.imageview_close).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.re_layout_basic_info_bottom

    override fun getViewHandlerListener(): ViewHandlerListener? = null

    override fun getCustomView(): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
