package com.beans.base.ui

import android.content.res.Configuration
import android.content.res.Resources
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
        StatusBarHelper.setColor(this, -1)
        StatusBarHelper.setLightMode(this)
    }

    /**
     * Resets the configuration to defaults on every call, so font scale returns to default and
     * text sizes ignore the system font-size setting.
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

    /**
     * Does nothing until showLoading has created the dialog.
     */
    fun hideLoading() {
        loadingDialog?.f()
    }

    /**
     * Has no effect before showLoading has created the dialog.
     */
    fun showLoadingSuccess(msg: String) {
        loadingDialog?.B(2000)
        loadingDialog?.t(msg)
        loadingDialog?.p()
    }

    fun showLoadingError(msg: String) {
        loadingDialog?.B(5000)
        loadingDialog?.D(msg)
        loadingDialog?.q()
    }

    fun showLoading(text: String? = null) {
        if (loadingDialog == null) {
            // The dialog is built once per activity; later calls only replace the text, which
            // falls back to "加载中" when null.
            loadingDialog = LoadingDialog(this).apply {
                v(LoadingDialog.Speed.SPEED_TWO)
                w(0)
                x(text ?: "加载中")
                D("加载成功")
                C(DeviceUtils.dpToPx(45))
                h()
                g()
                u(false)
                // Runs before the assignment finishes, so loadingDialog is still null inside the
                // hook on first creation.
                onLoadingCreated()
            }
        } else {
            loadingDialog?.x(text ?: "加载中")
        }
        loadingDialog?.F()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors are printed and swallowed so teardown finishes.
        try {
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the dialog on every pause; it is not shown again on resume.
        hideLoading()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initStatusBar()
        initData()
        // initStatusBar runs again after the optional transparency, so its colours apply on top.
        if (this is Gate) {
            if (isEnabled) {
                StatusBarHelper.setTransparent(this)
            }
            initStatusBar()
        }
    }


}
