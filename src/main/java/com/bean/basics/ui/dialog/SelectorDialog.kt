/*
 * A bottom picker dialog. Builder calls store the items, listener, backgrounds and text styles,
 * and the view handler binds them into basics_dialog_picker. The list is shown in a RecyclerView
 * through a BottomTextListAdapter built from the current items. A separate cancel button reports
 * position -1 to the same ItemClickListener and then dismisses. setCancelStyle and setItemStyle
 * return nothing, so they cannot be chained like the with... methods.
 */
package com.bean.basics.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bean.basics.R
import app.picker.ViewHolder
import app.ui.listener.ItemClickListener
import com.bean.basics.ui.dialog.adapter.BottomTextListAdapter
import com.picker.data.PickerItem

/**
 * Bottom selector dialog
 */
class SelectorDialog<T : PickerItem> : BaseLDialog<SelectorDialog<T>>() {

    companion object {
        /**
         * Creates a dialog and shows it with the given fragment manager.
         */
        fun <T: PickerItem> create(fragmentManager: FragmentManager): SelectorDialog<T> {
            val dialog = SelectorDialog<T>()
            dialog.show(fragmentManager)
            return dialog
        }
    }

    private var itemClickListener: ItemClickListener? = null
    private val items = arrayListOf<T>()

    @DrawableRes
    private var cancelBackground: Int = R.drawable.basics_bg_card_white
    @DrawableRes
    private var listBackground: Int = R.drawable.basics_bg_card_white
    @ColorInt
    private var itemTextColor: Int = Color.parseColor("#333333")
    private var itemTextSize: Float = 15f
    @ColorInt
    private var cancelTextColor: Int = Color.parseColor("#FF007AFF")
    private var cancelTextSize: Float = 20f

    /**
     * Sets full dim, dismiss on outside touch, and bottom gravity with the bottom animation. The
     * transparent window background means only the list and cancel backgrounds show.
     */
    init {
        this.setDimAmount(1f)
        this.setCancelOutside(true)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimations(R.style.LDialogBottomAnimation)
        this.setBackgroundRes(R.drawable.basics_dialog_bg_transparent)
    }

    override fun getViewHandlerListener(): ViewHandlerListener? {
        return object : ViewHandlerListener() {
            override fun convert(holder: ViewHolder, dialog: BaseLDialog<*>) {

                //LIST
                val rvOption = holder.getView<RecyclerView>(R.id.rv_dialog_option)
                rvOption.setBackgroundResource(listBackground)
                rvOption.layoutManager = LinearLayoutManager(getDialogContext())
                // A new adapter is created on each bind, using the items list and the listener
                // held at that moment.
                val adapter = BottomTextListAdapter(items)
                adapter.setOnItemClickListener(itemClickListener)
                adapter.setTextColor(itemTextColor)
                adapter.setTextSize(itemTextSize)
                rvOption.adapter = adapter

                //CANCEL
                val btnCancel = holder.getView<Button>(R.id.btn_dialog_cancel)
                btnCancel.setBackgroundResource(cancelBackground)
                btnCancel.setOnClickListener {
                    // Cancel passes position -1. The listener runs before the dismiss, and the
                    // dismiss happens even when no listener is set.
                    itemClickListener?.onItemClick(it, -1)
                    dialog.dismiss()
                }

                // Button.textSize is in scaled pixels, so the default 20f means 20sp.
                btnCancel.textSize = cancelTextSize
                btnCancel.setTextColor(cancelTextColor)
            }
        }
    }

    /**
     * Cancel button background
     */
    fun withCancelBackground(@DrawableRes background: Int): SelectorDialog<T> {
        this.cancelBackground = background
        return this
    }

    /**
     * Set the style of [Cancel]
     * 取消按钮样式, 不指定就是默认样式
     */
    fun setCancelStyle(@ColorInt color: Int? = null, size: Float? = null) {
        color?.let {
            this.cancelTextColor = color
        }
        size?.let {
            this.cancelTextSize = size
        }
    }

    /**
     * Set PickerItem list.
     * 绑定数据集
     */
    fun withItems(data: List<T>): SelectorDialog<T> {
        // The list is cleared and then filled with a copy of data, so the dialog keeps its own
        // list. withItems(listOf(a, b)) after a three-item list leaves exactly two items, and
        // later changes to data do not reach the dialog.
        this.items.clear()
        this.items.addAll(data)
        return this
    }

    /**
     * Set item style, caption color and font size.
     * 设置Item项样式,标题颜色及字号设置
     */
    fun setItemStyle(@ColorInt color: Int? = null, size: Float? = null) {
        color?.let {
            this.itemTextColor = color
        }
        size?.let {
            this.itemTextSize = size
        }
    }

    /**
     * Set item click listener
     * 监听回调
     */
    fun withItemClickListener(onItemClickListener: ItemClickListener):SelectorDialog<T> {
        this.itemClickListener = onItemClickListener
        return this
    }

    /**
     * Bottom list background
     * 列表背景色
     */
    fun withListBackground(@DrawableRes background: Int): SelectorDialog<T> {
        this.listBackground = background
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.basics_dialog_picker
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
