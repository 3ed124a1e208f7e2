/*
 * Runs the one-key phone number login screen. onCreate registers bus observers that close the
 * login page, open third-party binding or finish this activity, then hands login to
 * OneKeyLoginHelper, where a failure reroutes to the verification login. A second path builds a
 * PhoneNumberAuthHelper with its own token listener; a success code stores the token in MmkvStore
 * and finishes. That path needs initAuthHelper to run before checkEnvAndPreLogin, preLoginPage or
 * requestLoginToken, because they read the lateinit fields it sets. A shared progress dialog spans
 * the token request.
 */
package com.beans.account.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.model.LoginModel
import com.beans.base.ui.BaseActivity
import com.hjq.toast.ToastUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.beans.account.R
import account.helper.OneKeyLoginHelper
import app.base.util.MmkvStore
import app.base.util.getActivityModel
import account.login.OneKeyLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject
import java.util.UUID

@Route(path = "/account/oneKeyLogin")
class OneKeyLoginActivity : BaseActivity() {
    /**
     * Created on the first showProgress call and reused afterwards; it stays null until then.
     */
    private var progressDialog: ProgressDialog? = null

    lateinit var authListener: TokenResultListener
    private lateinit var authHelper:PhoneNumberAuthHelper

    private val loginModel by lazy { getActivityModel(this, LoginModel::class.java) }

    /**
     * Both callbacks are empty, so the outcome of accelerateLoginPage is ignored.
     */
    internal class PreLoginListener : PreLoginResultListener {
        override fun onTokenSuccess(vendor: String) {
        }

        override fun onTokenFailed(vendor: String, error: String) {
        }
    }

    private fun initMessageObservers(){
        // The bus keeps these observers active whatever this activity's state is (TravelApplication's
        // bus config); they are removed when it is destroyed.
        LiveEventBus.get("close_onekey_login_message",String::class.java).observe(this, Observer { OneKeyLoginHelper.closeLoginPage() })
        LiveEventBus.get("third_party_bind_message",String::class.java).observe(this, Observer {
            ARouter.getInstance().build("/account/thirdparty/bind").navigation(this)})
        LiveEventBus.get("close_one_key_login_activity_message",String::class.java).observe(this, Observer { finish() })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private  fun initAuthHelper(){
        authListener = object : TokenResultListener {
            override fun onTokenFailed(ret: String?) {
                dismissProgress()
                // Detaches the listener so later SDK callbacks no longer reach this activity.
                authHelper.setAuthListener(null)
            }

            override fun onTokenSuccess(ret: String?) {
                dismissProgress()
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Any other code only dismisses the dialog, leaving the activity open; a parse
                    // failure is printed and swallowed.
                    if ("600000" == tokenRet.code) {
                        val accessToken = tokenRet.token
                        MmkvStore.putString("key_token",accessToken)
                        ToastUtils.show("一键登录token已获取")
                        authHelper.setAuthListener(null)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        authHelper = PhoneNumberAuthHelper.getInstance(this, authListener)
        authHelper.reporter.setLoggerEnable(true)
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
    }

    private  fun  requestOneKeyAuth(){
        OneKeyLoginHelper.startLogin(this,loginModel,object : OneKeyLoginHelper.LoginListener{
            override fun onFailure(msg: String?) {
                ARouter.getInstance().build("/account/login/verify").navigation(this@OneKeyLoginActivity)
                finish()
            }

            // Coded failures are ignored here, so only onFailure leads to the verification screen.
            override fun onFailureWithCode(code: String?, msg: String?) {
            }
        })

    }

    private fun checkEnvAndPreLogin() {
        // Replaces authHelper using the application context; authListener must already be set by
        // initAuthHelper.
        authHelper = PhoneNumberAuthHelper.getInstance(applicationContext, authListener)
        authHelper.checkEnvAvailable()
        // Uses a 5000 ms timeout and shows the progress dialog until a token callback dismisses
        // it.
        requestLoginToken(5000)
    }

    /**
     * 预取号加速登录页面弹出
     * @param timeOut 超时时间
     */
    fun preLoginPage(timeOut: Int) {
        authHelper.accelerateLoginPage(timeOut, PreLoginListener())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called again after super, and a message is printed to standard output.
        finish()
        println("按下了back键 onBackPressed()")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_activity_onekey_default)
        initMessageObservers()
        requestOneKeyAuth()
        // Resets the flag after startLogin is called, and onDestroy resets it again.
        OneKeyLoginManager.oneKeyLoginCalled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        OneKeyLoginManager.oneKeyLoginCalled = false
        // Closes the helper's login page if it is still up when the activity goes away.
        OneKeyLoginHelper.closeLoginPage()
    }

    /**
     * 拉起授权页
     * @param timeOut 超时时间
     */
    fun requestLoginToken(timeOut: Int) {
        // The progress dialog is shown after the request starts, and the token callbacks dismiss
        // it.
        authHelper.getLoginToken(this, timeOut)
        showProgress("正在唤起授权页")
    }

    /**
     * Each call generates a new random account id. If building the object throws, the error is
     * printed and the initial empty string is returned.
     */
    fun buildExchangeJson(token: String): String? {
        var data: JSONObject
        var dataString: String? = ""
        try {
            data = JSONObject()
            data.put("account", UUID.randomUUID().toString())
            data.put("phoneNumber", "***********")
            data.put("token", token)
            dataString = data.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataString
    }

     fun dismissProgress() {
        // Does nothing if showProgress was never called.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }
     fun showProgress(progressMsg: String?) {
         if (progressDialog == null) {
             progressDialog = ProgressDialog(this)
             progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
         }
         progressDialog?.setMessage(progressMsg)
         // The user can cancel the dialog; the token request is not cancelled with it.
         progressDialog?.setCancelable(true)
         progressDialog?.show()
    }

    override fun initData() {
    }
}
