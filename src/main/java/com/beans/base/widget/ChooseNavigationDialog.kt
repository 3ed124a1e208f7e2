/*
 * Shows a bottom sheet with three map apps and a cancel option, and reports the choice through an
 * optional NavigationAppListener. Each map button calls its matching listener method, if one is
 * set, and then dismisses. Cancel dismisses without calling the listener. The listener is read at
 * click time, so setListener works whether it is called before or after show. Instances come from
 * the constructor or create, and both bind the FragmentManager used to show the dialog.
 */
package com.beans.base.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.listener.NavigationAppListener
import com.bean.basics.ui.dialog.BaseLDialog
import com.bean.basics.ui.dialog.ViewHandlerListener
import kotlinx.android.synthetic.main.re_choose_navigation_dialog.*

class ChooseNavigationDialog<T : String?>(fragmentManager: FragmentManager) : BaseLDialog<ChooseNavigationDialog<T>?>() {
    private var selectedIndex = 2
    private var listener: NavigationAppListener? = null

    init {
        setFragmentManager(fragmentManager)
        setWidthScale(1.0f)
        setCancelableOutside(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(com.beans.zijia.R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(com.beans.zijia.R.drawable.basics_dialog_bg_transparent)
    }

    // Stores the index and shows the dialog in one call.
    fun updateSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        show()
    }

    fun setListener(listener: NavigationAppListener) {
        this.listener = listener
    }

    override fun initViews(view: View) {
        tv_cancel.setOnClickListener { v: View? ->
            selectedIndex = -1
            dismiss()
        }
        // With no listener set, each map button only dismisses the dialog.
        tv_gaode.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onAmapSelected()
            }
            dismiss()
        }
        tv_baidu.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onBaiduMapSelected()
            }
            dismiss()
        }
        tv_tecent.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onTencentMapSelected()
            }
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return com.beans.zijia.R.layout.re_choose_navigation_dialog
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

    companion object {
        /**
         * Builds a dialog bound to fragmentManager. T is only a type parameter, and no item data
         * is passed in.
         */
        fun <T : String?> create(fragmentManager: FragmentManager): ChooseNavigationDialog<T> {
            val res = ChooseNavigationDialog<T>(fragmentManager)
            res.setFragmentManager(fragmentManager)
            return res
        }
    }
}
