/*
 * Shows a web page fragment under a toolbar that has a title and a back button. onCreate inflates
 * the data-bound layout, and loadWebFragment settles url and title from the intent's "url" and
 * "name" extras before setupToolbar reads them, so that call order matters. Back presses from the
 * toolbar image or the hardware key step back through the page history first, and close the
 * activity only when there is no history left.
 */
package com.beans.account.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.R
import com.beans.account.databinding.ActivityCustomWebBinding
import com.beans.base.ui.BaseActivity
import com.beans.base.x5.AbsWebViewFragment
import kotlin.jvm.JvmField

@Route(path = "/custom/webview/main")
class CustomWebViewActivity: BaseActivity() {

    @JvmField
    @Autowired(name = "COM_URL")
    var url: String? = "https://www.baidu.com"

    @JvmField
    @Autowired(name = "COM_TITLE")
    var title: String? = ""

    @JvmField
    @Autowired(name = "COM_RIGHT_TEXT")
    var rightText: String? = null

    lateinit var binding: ActivityCustomWebBinding

    var webFragment: AbsWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_web)
        loadWebFragment()
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.titleText.text = title
        // The back image is shown only while url is non-null.
        url?.let {
            binding.backImage.visibility = View.VISIBLE
            binding.backImage.setOnClickListener {
                if (webFragment?.x5WebView?.canGoBack() == true){
                    webFragment?.x5WebView?.goBack()
                }else{
                    finish()
                }
            }
        }
    }

    private fun loadWebFragment() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("name")
        // A non-empty "url" extra replaces the current value, and an empty or missing extra leaves
        // it as it is.
        if (!url.isNullOrEmpty()) {
            this.url = url
        }
        // With no url, no fragment is added, but the toolbar is still set up afterwards.
        if (this.url.isNullOrEmpty()) {
            return
        }
        if (!title.isNullOrEmpty()) {
            this.title = title
            // A title containing either protocol string is cut down to exactly that string. The
            // personal one is checked first, so it wins when the title contains both.
            if (title.contains(getString(R.string.personal_protect_protocol_ext))) {
                this.title = getString(R.string.personal_protect_protocol_ext)
            }else if (title.contains(getString(R.string.dbzj_protect_protocol_ext))) {
                this.title = getString(R.string.dbzj_protect_protocol_ext)
            }
        }
        // After recreation the fragment manager has already restored the page; that one is kept.
        webFragment = supportFragmentManager.findFragmentByTag("web_fragment") as AbsWebViewFragment?
        if (webFragment != null) {
            return
        }
        webFragment = ARouter.getInstance().build("/webview/fragment")
                .withString("COM_URL", this.url ?: "https://m.baidu.com")
                .navigation(this) as AbsWebViewFragment
        // The "web_fragment" tag is what lets the lookup above find this fragment after
        // recreation.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, webFragment!!, "web_fragment").commitAllowingStateLoss()
    }

    override fun initData() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (webFragment?.x5WebView?.canGoBack() == true){
                webFragment?.x5WebView?.goBack()
            }else{
                finish()
            }
            // Returning true consumes the key, so the default handling does not also finish the
            // activity after goBack.
            return true
        }else{
            return super.onKeyDown(keyCode, event)
        }
    }
}
