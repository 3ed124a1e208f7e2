/*
 * Hosts a web page fragment under a title bar and carries out app-wide events that the page posts.
 * onCreate inflates the layout, sets up the title bar, adds the fragment built through the router
 * with the URL and title, and then registers LiveEventBus observers tied to this activity's
 * lifecycle. Most observers return early unless the activity is resumed, so only the screen on top
 * acts on them. Saving an image spans two steps: the save event stores base64Str, and the save
 * runs either right away or from the permission callback. The back key is handed to the fragment
 * instead of closing the screen.
 */
package com.beans.base.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.base.listener.NavigationAppListener
import app.base.util.ImageSaveUtils
import app.base.util.MapNavigationUtils
import app.base.util.ShareHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.bean.SharePlatform
import com.beans.base.databinding.BaseCommonWebviewBinding
import com.beans.base.widget.ChooseNavigationDialog
import com.beans.base.x5.AbsWebViewFragment
import com.beans.base.x5.JsBean
import com.beans.zijia.R
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject
import ui.statusbar.StatusBarHelper

@Route(path = "/webview/main")
class BaseWebActivity : BaseActivity() {

    /**
     * The injector keeps this default when the extra is absent; an extra given as null or empty
     * leaves the screen without a page.
     */
    @Autowired(name = "COM_URL")
    @JvmField
    var url: String? = "https://www.baidu.com"

    /**
     * Shown as the bar title and passed on to the fragment. A null title shows as empty text.
     */
    @Autowired(name = "COM_TITLE")
    @JvmField
    var title: String? = ""

    /**
     * When non-empty, it appears as right-hand text whose click does nothing. When null or empty,
     * that text is hidden.
     */
    @Autowired(name = "COM_RIGHT_TEXT")
    @JvmField
    var rightText: String? = null

    /**
     * Only whether this is non-null matters: it decides whether the show-loading observer is
     * registered at all.
     */
    @Autowired(name = "register_publish")
    @JvmField
    var draftPublishKey: String? = null

    @Autowired(name = "choose_picture_multi")
    @JvmField
    var chooseMultiPictureFlag: String? = null

    /**
     * Stays null when the URL is empty. Every use goes through ?., so events that touch the page
     * do nothing in that case.
     */
    private var webFragment: AbsWebViewFragment? = null
    private lateinit var binding: BaseCommonWebviewBinding
    /**
     * Request codes that onRequestPermissionsResult matches to tell the two permission flows
     * apart.
     */
    private val otherRequestCode = 1
    private val storagePermissionRequestCode = 100
    /**
     * Shared between the save-image event and the permission callback, so a save that waits for
     * the permission dialog still has its data.
     */
    private var base64Str: String?=null

    override fun initData() {
        StatusBarHelper.setColor(this, resources.getColor(R.color.white))
        StatusBarHelper.setLightMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here before initTitleBar touches it.
        binding = DataBindingUtil.setContentView(this, R.layout.base_common_webview)
        initTitleBar()
        // The fragment is created before the observers are registered, so refresh and clear-cache
        // events that arrive later reach it.
        initWebFragment()
        observeMessages()
    }

    private fun initTitleBar() {
        binding.titleBar.setCenterTitleText(title ?: "")
        binding.titleBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The arrow steps back through the page history while there is any, and closes the
                // screen only when there is none or no WebView.
                if (webFragment?.getWebView() == null || !webFragment?.getWebView()!!.canGoBack()) {
                    finish()
                    return
                }
                webFragment?.getWebView()?.goBack()
            }
        })
        if (!rightText.isNullOrEmpty()) {
            binding.titleBar.tvRight.visibility = View.VISIBLE
            binding.titleBar.tvRight.text = rightText
            binding.titleBar.setRightClickListener(NoOpClickListener)
        } else {
            binding.titleBar.tvRight.visibility = View.GONE
        }
    }

    private fun initWebFragment() {
        // With no URL, no fragment is added and the screen shows only the title bar.
        if (url.isNullOrEmpty()) {
            return
        }

        // 使用ARouter获取WebFragment
        webFragment = ARouter.getInstance()
            .build("/webview/fragment")
            .withString("COM_URL", url ?: "https://m.baidu.com")
            .withString("COM_TITLE", title)
            .navigation(this) as AbsWebViewFragment

        // 添加Fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, webFragment!!, "web_fragment")
            .commitAllowingStateLoss()

        // Only the exact value "choose_picture_multi" turns multi-picture choice on. Null or any
        // other value leaves it off.
        if ("choose_picture_multi" == chooseMultiPictureFlag) {
            webFragment?.setChooseImageMulti(true)
        } else {
            webFragment?.setChooseImageMulti(false)
        }
    }

    private fun observeMessages() {
        //更新title
        LiveEventBus.get("key_online_title", JsBean::class.java).observe(this) { jsBean ->
            // Page events are app-wide: only the web page on top (resumed) acts on them.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            // A null payload is treated as a request to close this screen.
            if (jsBean == null) {
                finish()
                return@observe
            }
            val title = jsBean.title
            if (!title.isNullOrEmpty() && !jsBean.title.startsWith("http") && "爱车" != jsBean.title) {
                binding.titleBar.setCenterTitleText(jsBean.title)
            }
        }

        // This handler has no resumed check, so every open instance goes home and finishes.
        LiveEventBus.get("close_base_webview_message", String::class.java)
            .observe(this) {
                hideLoading()
                ARouter.getInstance().build("/home/main").navigation(this@BaseWebActivity)
                finish()
            }

        LiveEventBus.get("hide_loading_view_message", String::class.java)
            .observe(this) {
                hideLoading()
            }

        LiveEventBus.get("go_home_from_web_view_message", String::class.java)
            .observe(this) {
                ARouter.getInstance().build("/home/main").navigation(this@BaseWebActivity)
                finish()
            }

        // Registered only for the draft-publish entry. It shows loading and forwards the same
        // payload under another key.
        if (draftPublishKey != null) {
            LiveEventBus.get("show_loading_view_message", String::class.java)
                .observe(this) {
                    showLoading()
                    LiveEventBus.get<Any>("jump_to_draft_release_message").post(it)
                }
        }

        LiveEventBus.get("refresh_webview_message", String::class.java)
            .observe(this) {
                // Local storage is set before the reload so the reloaded page can read it.
                webFragment?.setLocalStorage()
                webFragment?.refreshWebView()
            }

        LiveEventBus.get("show_choose_navigation_message", String::class.java)
            .observe(this) {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
                showNavigationChooser(it)
            }

        // 处理copy_message事件
        LiveEventBus.get("share_copy_message", String::class.java).observe(this) { copyText ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            // Copies the text to the system clipboard and confirms with a toast.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", copyText)
            clipboard.setPrimaryClip(clip)
            ToastUtils.show(getString(R.string.has_copied))
        }

        // 处理wechat_share_message事件
        LiveEventBus.get("wechat_share_message", JSONObject::class.java).observe(this) { jsonObject ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            jsonObject?.let {
                // A missing "type", "title", "desc", "imageUrl" or "path" reads as "".
                val shareType = it.optString("type")
                var platform = SharePlatform.WECHAT

                val title = it.optString("title")
                val desc = it.optString("desc",null)?:""
                val imageUrl = it.optString("imageUrl")
                val url = it.optString("path")

                // Only "1" selects the moments platform. "0", "", or any other value such as "2"
                // keeps the default WECHAT.
                when (shareType) {
                    "0" -> platform = SharePlatform.WECHAT
                    "1" -> platform = SharePlatform.WECHAT_CIRCLE
                }

                ShareHelper.share(this, this, platform, title, desc, url, imageUrl)
            }
        }

        LiveEventBus.get("save_image_check_permission_message", JSONObject::class.java).observe(this){
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            // Stores the page's "url" field, or null if it is absent, for saveImageToGallery to
            // decode later.
            base64Str = it.optString("url",null)
            //check permission
            if (checkStoragePermission() == PackageManager.PERMISSION_DENIED) {
                requestStoragePermission()
            } else {
                saveImageToGallery()
            }
        }

        LiveEventBus.get("webview_clear_cache_message", String::class.java).observe(this){
            webFragment?.clearCache()
        }
    }

    /**
     * Starts from fixed fallback coordinates. Each getDouble overwrites one of them, so if "lat"
     * parses but "lng" is missing, the parsed latitude is kept with the fallback longitude. Bad
     * JSON is only logged.
     */
    private fun showNavigationChooser(navJson: String) {
        var latitude = 31.23224
        var longitude = 121.46902
        try {
            val location = JSONObject(navJson)
            latitude = location.getDouble("lat")
            longitude = location.getDouble("lng")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var navigationDialog = ChooseNavigationDialog<String>(supportFragmentManager)
        // Each of the three map choices checks that its app is installed and otherwise shows a
        // toast. The two index callbacks are left empty.
        navigationDialog.setListener(object :NavigationAppListener{
            override fun onBaiduMapSelected() {
                if (MapNavigationUtils.isBaiduMapInstalled()) {
                    MapNavigationUtils.navigateByBaiduMap(this@BaseWebActivity, 0.0, 0.0, null,
                        latitude, longitude, "")
                } else {
                    ToastUtils.show("尚未安装百度地图")
                }
            }

            override fun onAmapSelected() {
                if (MapNavigationUtils.isAmapInstalled()) {
                    MapNavigationUtils.navigateByAmap(this@BaseWebActivity, 0.0, 0.0, null,
                        latitude, longitude, "")
                } else {
                    ToastUtils.show("尚未安装高德地图")
                }
            }

            override fun onTencentMapSelected() {
                if (MapNavigationUtils.isTencentMapInstalled()) {
                    MapNavigationUtils.navigateByTencentMap(this@BaseWebActivity, 0.0, 0.0, null,
                        latitude, longitude, "")
                } else {
                    ToastUtils.show("尚未安装腾讯地图")
                }
            }

            override fun onIndexSelected(index: Int) {
            }

            override fun onOptionSelected(index: Int, title: String) {
            }
        })
        navigationDialog.show()
    }



    /**
     * The back key is always consumed and passed to the fragment's h5CallBack, so the system never
     * closes the activity through this key. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webFragment?.h5CallBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == otherRequestCode) {
            if (grantResults.isNotEmpty()) {
                val allGranted = grantResults[0]
            }
        } else if (requestCode == storagePermissionRequestCode) {
            // The save runs once the storage dialog returns with the permission granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery()
            }
        }
    }

    /**
     * Uses the Activity's own requestPermissions, so the result returns to
     * onRequestPermissionsResult with storagePermissionRequestCode.
     */
    private fun requestStoragePermission() {
        requestPermissions(
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            storagePermissionRequestCode
        )
    }

    /**
     * Returns the raw PermissionChecker result code rather than a boolean, which the caller
     * compares with PERMISSION_DENIED.
     */
    private fun checkStoragePermission(): Int {
        return PermissionChecker.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun saveImageToGallery() {
        // Decodes the stored Base64 text into bytes and shows a success or failure toast based on
        // the result of saveImage.
        var imageBytes: ByteArray = ImageSaveUtils.base64ToBytes(base64Str.toString())
        ToastUtils.show(if (ImageSaveUtils.saveImage(this, imageBytes)) "保存成功" else "保存失败")
        // The stored data is cleared 200 ms later on the main thread instead of right away.
        Handler(Looper.getMainLooper()).postDelayed({
            base64Str = null
        }, 200)
    }

    /**
     * A shared listener that ignores clicks. It gives the right-hand text a click handler without
     * any action.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
