/*
 * Bottom-sheet dialog offering two picture sources, taking a photo or picking from the phone, plus
 * a cancel button. Each source button calls the matching Listener method and then dismisses, while
 * cancel only dismisses. Layout, dim, gravity and animation are fixed in init, so create needs
 * only a FragmentManager.
 */
package com.beans.recommand.widget

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.beans.zijia.R
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.base.widget.BasicInfoDialog

/**
 * 选择图片弹窗, 拍照 or 手机相册
 */
class SelectPictureDialog<T : String>(fragmentManager: FragmentManager) :
    BaseLDialog<BasicInfoDialog<T>>() {

    private var listener: Listener? = null

    init {
        setFragmentManager(fragmentManager)
        setDimAmount(1f)
        setCancelableOutside(true)
        setLGravity(Gravity.BOTTOM)
        setLStyle(R.style.LDialogBottomAnimation)
        setLayoutBackground(R.drawable.basics_dialog_bg_transparent)
    }

    /**
     * The index argument is not read, and this call only triggers the base refresh().
     */
    fun refresh(index: Int){
        refresh()
    }

    fun setListener(listener: Listener){
        this.listener = listener
    }

    override fun bindViewActions(view: View) {
        // 拍照
        requireView().findViewById<TextView>(R.id.tv_take_photo).setOnClickListener {
            // Because of the safe call, the button still dismisses without setListener but reports
            // nothing. The listener runs before dismiss.
            listener?.onTakePhoto()
            dismiss()
        }

        // 手机相册
        requireView().findViewById<TextView>(R.id.tv_select_from_phone).setOnClickListener {
            listener?.onSelectFromPhone()
            dismiss()
        }

        // 取消
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }


    override fun getLayoutId(): Int = R.layout.re_select_picture_dialog

    override fun getViewHandlerListener(): ViewHandlerListener? = null

    override fun getCustomView(): View? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 创建新的对话框
         */
        fun <T : String> create(fragmentManager: FragmentManager): SelectPictureDialog<T> {
            val dialog = SelectPictureDialog<T>(fragmentManager)
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Callbacks for the two source buttons. Each fires once per tap, just before the dialog
     * dismisses.
     */
    interface Listener{
        // 拍照
        fun onTakePhoto()

        // 手机相册
        fun onSelectFromPhone()
    }
}
