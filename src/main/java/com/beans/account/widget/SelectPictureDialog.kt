/*
 * A dialog at the bottom of the screen that offers three choices: take a photo, pick from the
 * phone's album, or cancel. The caller creates it, either directly or through create, and
 * registers a PictureSourceListener. The click handlers set in initViews pass the choice to that
 * listener and then dismiss the dialog. If no listener is registered, the two source buttons only
 * dismiss. The layout setup in init matches BasicInfoDialog: full width, bottom gravity, slide
 * animation and a transparent background.
 */
package com.beans.account.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import com.beans.zijia.R
import kotlinx.android.synthetic.main.re_select_picture_dialog.*

class SelectPictureDialog<T : String>(fragmentManager: FragmentManager) :
    BaseLDialog<BasicInfoDialog<T>>() {

    companion object {

        /**
         * Passes fragmentManager to setFragmentManager() again; init has already passed it once.
         */
        fun <T : String> create(fragmentManager: FragmentManager): SelectPictureDialog<T> {
            val dialog = SelectPictureDialog<T>(fragmentManager)
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
    // Nullable, so a click before setPictureSourceListener skips the callback but still dismisses.
    private var listener: PictureSourceListener? = null // 回调监听器
    init {
        setFragmentManager(fragmentManager)
        setWidthScale(1f)
        setCancelableOutside(true)
        setGravity(Gravity.BOTTOM) // 底部显示
        setAnimStyle(R.style.LDialogBottomAnimation) // 添加底部进入退出动画

        setBackgroundDrawableRes(R.drawable.basics_dialog_bg_transparent)// 背景透明
    }

    // The index argument is ignored; every call goes to refresh().
    fun onDismissRequest(index: Int) {
        refresh()
    }

    // Replaces any earlier listener; only one is held at a time.
    fun setPictureSourceListener(listener: PictureSourceListener) {
        this.listener = listener
    }

    interface PictureSourceListener {
        fun onTakePhoto() // 从相机获取
        fun onSelectFromPhone() // 从手机相册选取
    }

    override fun getLayoutRes(): Int {
        return R.layout.re_select_picture_dialog
    }

    override fun getViewHandler(): ViewHandlerListener? {
        return null
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun initViews(view: View) {
        tv_take_photo.setOnClickListener {
            listener?.onTakePhoto()
            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss() // 关闭弹窗
        }

        tv_select_from_phone.setOnClickListener {
            listener?.onSelectFromPhone()
            dismiss() // 关闭弹窗
        }
        tv_cancel.setOnClickListener {
            dismiss() // 关闭弹窗
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
