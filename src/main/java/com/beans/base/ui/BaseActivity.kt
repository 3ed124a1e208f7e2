/*
 * Base for activities that adds a shared loading dialog, status bar styling and a fixed default
 * resource configuration. onCreate injects routed extras through ARouter, and onPostCreate then
 * styles the status bar and calls the subclass's initData. The loadingDialog field is the only
 * shared state: showLoading creates it on demand, the success and error calls act on it only while
 * it exists, and hideLoading, onPause and onDestroy close and clear it.
 */
package com.beans.base.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base.util.DeviceUtils
import app.base.util.Gate
import com.alibaba.android.arouter.launcher.ARouter
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import ui.statusbar.StatusBarHelper

abstract class BaseActivity : AppCompatActivity() {

    var loadingDialog: LoadingDialog? = null
        private set


    open fun initStatusBar() {
        StatusBarHelper.setColor(this, Color.WHITE)
        StatusBarHelper.setLightMode(this)
    }

    /**
     * Every resource lookup first applies a configuration reset by setToDefaults (font scale 1) to
     * the returned Resources, so text size does not follow the user's system font setting.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 加载loading样式
     */
    open fun onLoadingCreated() {

    }

    fun hideLoading() {
        loadingDialog?.close()
        loadingDialog = null
    }

    fun showLoadingSuccess(msg: String) {
        // Does nothing when no dialog exists; success uses a show time of 2000 and errors 5000, so
        // failures stay up longer.
        loadingDialog?.setShowTime(2000)
        loadingDialog?.setSuccessText(msg)
        loadingDialog?.loadSuccess()
    }

    fun showLoadingError(msg: String) {
        loadingDialog?.setShowTime(5000)
        loadingDialog?.setFailedText(msg)
        loadingDialog?.loadFailed()
    }

    fun showLoading(text: String? = null) {
        if (loadingDialog == null) {
            // The dialog is built on the first show after a hide; later calls only replace the text, which
            // falls back to "加载中" when null.
            loadingDialog = LoadingDialog(this).apply {
                setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                setLoadStyle(LoadingDialog.STYLE_RING)
                setLoadingText(text ?: "加载中")
                setSuccessText("加载成功")
                setSize(DeviceUtils.dpToPx(45))
                closeSuccessAnim()
                closeFailedAnim()
                setInterceptBack(false)
            }
            // Runs after the assignment, so the hook can style loadingDialog.
            onLoadingCreated()
        } else {
            loadingDialog?.setLoadingText(text ?: "加载中")
        }
        loadingDialog?.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closing on pause means a dialog never outlives the activity leaving the foreground; a later
     * showLoading builds a fresh one.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    /**
     * The status bar is styled before initData; for a Gate the bar may be made transparent, and
     * initStatusBar then runs again so its color and light mode are reapplied on top.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initStatusBar()
        initData()
        if (this is Gate) {
            if (isEnabled()) {
                StatusBarHelper.setTransparent(this)
            }
            initStatusBar()
        }
    }


}
