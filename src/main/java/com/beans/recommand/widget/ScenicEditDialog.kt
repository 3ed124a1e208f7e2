/*
 * Bottom-sheet dialog with a transparent background, full dim and outside-tap cancel that holds a
 * list position and hands it to an ItemActionListener on delete. The caller creates it, sets the
 * listener and position, then shows it. The buttons read the position only at tap time.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.beans.zijia.R
import app.itinerary.callback.ItemActionListener
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.widget.BasicInfoDialog

class ScenicEditDialog<T : String>(fragmentManager: FragmentManager) :
    BaseLDialog<BasicInfoDialog<T>>() {

    /**
     * Starts at 2 until updatePosition changes it, and cancelling sets it to -1.
     */
    private var position: Int = 2

    private var listener: ItemActionListener? = null

    init {
        setFragmentManager(fragmentManager)
        setDimAmount(1f)
        setCancelableOutside(true)
        setLGravity(Gravity.BOTTOM)
        setLStyle(R.style.LDialogBottomAnimation)
        setLayoutBackground(R.drawable.basics_dialog_bg_transparent)
    }

    fun updatePosition(position:Int){
        this.position =  position
        refresh()
    }

    fun setListener(listener: ItemActionListener){
        this.listener = listener
    }

    override fun bindViewActions(view: View) {
        // 取消编辑
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            position = -1
            dismiss()
        }
        // 删除
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Because of the !!, setListener must be called before delete is tapped or this throws
            // a NullPointerException. The listener is told before the dialog dismisses.
            listener!!.onItemSelected(position)
            dismiss()
        }
    }


    override fun getLayoutId(): Int = R.layout.re_scenic_edit_dialog

    override fun getViewHandlerListener(): ViewHandlerListener? = null

    override fun getCustomView(): View? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 创建新的对话框
         */
        fun <T : String> create(fragmentManager: FragmentManager): ScenicEditDialog<T> {
            val dialog = ScenicEditDialog<T>(fragmentManager)
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
