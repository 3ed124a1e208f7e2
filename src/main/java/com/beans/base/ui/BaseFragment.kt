/*
 * Fragment base that inflates a layout by id, runs initView once the view exists and manages a
 * lazily built loading dialog. The dialog is kept in a private field exposed through
 * getLoadingDialog, and it is closed when the view is destroyed, not on pause. Fragments
 * implementing Gate also get status bar handling after initView.
 */
package com.beans.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import app.base.util.Gate
import ui.statusbar.StatusBarHelper

abstract class BaseFragment : Fragment() {

    /**
     * Created lazily by showLoading and dropped by hideLoading; while it exists, later calls reuse it and ignore the new text.
     */
    private var loading: LoadingDialog? = null

    fun getLoadingDialog(): LoadingDialog? = loading

    fun hideLoading() {
        loading?.close()
        loading = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ARouter.getInstance().inject(this)
        return inflater.inflate(getFragmentLayoutId(), container, false)
    }

    abstract fun getFragmentLayoutId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Gate handling follows initView; making the status bar transparent needs the host
        // activity, so that step is skipped while the fragment is detached.
        if(this is Gate){
            if (isEnabled()) {
                activity?.let { StatusBarHelper.setTransparent(it) }
            }
            initStatusBar()
        }
    }

    /**
     * 加载loading样式
     */
    fun makeLoadingStyle() {

    }

    fun showLoading(text: String? = null) {
        if (loading == null) {
            // Built from the view's context with the line style and no explicit size, unlike the
            // activity's ring dialog; makeLoadingStyle runs right after and is empty here.
            loading = LoadingDialog(view?.context).apply {
                setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                setLoadStyle(LoadingDialog.STYLE_LINE)
                setLoadingText(text ?: "加载中")
                setSuccessText("加载成功")
                closeSuccessAnim()
                closeFailedAnim()
                setInterceptBack(false)
            }
            makeLoadingStyle()
        }
        loading?.show()
    }

    abstract fun initView()
}
