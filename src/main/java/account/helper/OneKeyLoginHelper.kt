/*
 * Coordinates one-tap phone login through PhoneNumberAuthHelper and a LoginModel. init must run
 * first, since it stores the Application and creates the lateinit token listener. startLogin
 * stores the activity, model and listener, observes the model's login result, shows the auth page
 * and requests a token. A token callback with code 600000 sends the token to the model through
 * loginBySmsCode. LoginObserver then closes the page, finishes the activity, and clears the stored
 * activity and model; on a null result it also opens the verify route.
 */
package account.helper

import account.R
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.bean.SharePlatform
import com.beans.account.bean.LoginSuccessBean
import com.beans.account.bean.RequestLoginDto
import com.beans.account.model.LoginModel
import com.hjq.toast.ToastUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import org.json.JSONObject
import java.util.UUID

object OneKeyLoginHelper {

    /**
     * These fields form state that the token callbacks and LoginObserver read after startLogin has
     * filled them.
     */
    private var application: Application? = null
    private var authHelper: PhoneNumberAuthHelper? = null
    private var pageLoader: BaseLoginConfig? = null
    private lateinit var tokenListener: TokenResultListener
    private var loginModel: LoginModel? = null
    private var listener: LoginListener? = null
    private var currentActivity: Activity? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Without this call first, startLogin reads the uninitialized tokenListener and throws
     * UninitializedPropertyAccessException.
     */
    fun init(application: Application) {
        this.application = application
        initAuth()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initAuth() {
        tokenListener = CheckTokenListener()
        authHelper = PhoneNumberAuthHelper.getInstance(this.application, tokenListener)
        authHelper?.reporter?.setLoggerEnable(true)
        authHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
    }

    fun checkEnvironment() {
        authHelper?.checkEnvAvailable(2)
    }

    /**
     * Throws NullPointerException unless startLogin has stored a model that LoginObserver has not
     * yet cleared.
     */
    fun doOauthVerify(activity: Activity) {
        ThirdPartyLoginHelper.doOauthVerify(
            activity,
            SharePlatform.WECHAT, loginModel!!
        )
    }

    /**
     * startLogin fetches the helper again and creates a new page config, so a login can still
     * start after reset.
     */
    fun reset() {
        authHelper = null
        pageLoader = null
    }

    fun startLogin(activity: Activity, loginModel: LoginModel, listener: LoginListener) {
        this.currentActivity = activity
        this.loginModel = loginModel
        this.listener = listener
        // Order: observe the result, get the helper, build page config 0, check the environment,
        // show the page, then request a token with timeout 5000.
        observeLoginResult()
        authHelper = PhoneNumberAuthHelper.getInstance(this.application, tokenListener)
        pageLoader = BaseLoginConfig.create(0, activity, authHelper)
        authHelper?.checkEnvAvailable()
        pageLoader?.show()
        requestLoginToken(5000)
    }


    private fun observeLoginResult() {
        loginModel?.loginResult?.let {
            // The activity must be a LifecycleOwner, or this cast throws ClassCastException.
            it.observe(currentActivity as LifecycleOwner, LoginObserver)
        }
    }

    fun requestLoginToken(overtime: Int) {
        authHelper?.getLoginToken(application, overtime)
        showToast("正在唤起授权页")
    }

    fun showToast(message: String?) {

    }

    fun onAuthStart() {}

    /**
     * Requires pageLoader to be a CustomXmlConfig; any other config type makes the cast throw.
     */
    fun closeLoginPage() {
        if (pageLoader != null) {
            (pageLoader as CustomXmlConfig).close()
        }
    }

    /**
     * Produces {"account":<random UUID>,"phoneNumber":<fixed string>,"token":token}; if building
     * throws, it returns the initial empty string.
     */
    fun buildLoginJson(token: String): String? {
        var json: String? = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("account", UUID.randomUUID().toString())
            jsonObject.put("phoneNumber", "***********")
            jsonObject.put("token", token)
            json = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * The model is sent a RequestLoginDto whose first argument is 4, whose last is the gateway
     * token and whose other arguments are null; LoginObserver receives the result.
     */
    fun loginBySmsCode(token: String?) {
        loginModel?.loginBySmsCode(
            RequestLoginDto(4, null, null, null, null, null, null, token)
        )
    }

    /**
     * Returns the "msg" field, or "" when it is absent (optString's default) or the input is not
     * valid JSON.
     */
    private fun parseMessage(s: String?): String {
        var fromError = ""
        try {
            val json = JSONObject(s)
            fromError = json.optString("msg")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fromError
    }

    class CheckTokenListener : TokenResultListener {
        override fun onTokenSuccess(s: String?) {
            onAuthStart()
            try {
                val tokenRet = TokenRet.fromJson(s)
                // Only code 600000 leads to a login request; other codes and parse exceptions in
                // this callback are dropped.
                if (tokenRet.code == "600000") {
                    loginBySmsCode(tokenRet.token)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(s: String?) {
            onAuthStart()
            try {
                val tokenRet = TokenRet.fromJson(s)
                // 700000 closes the page, 600001 is ignored, and any other code reaches
                // listener.onFailure with the SDK message.
                if (tokenRet.code == "700000") {
                    closeLoginPage()
                } else if (tokenRet.code != "600001") {
                    listener?.let {
                        listener?.onFailure(tokenRet.msg)
                    }
                }
            } catch (ex: Exception) {}
            // Runs even when parsing failed, so the auth listener is detached after every failure
            // callback.
            authHelper?.setAuthListener(null)
        }
    }

    interface LoginListener {
        fun onFailure(message: String?)
        fun onFailureWithCode(errorCode: String?, message: String?)
    }

    private object LoginObserver : Observer<LoginSuccessBean?> {
        override fun onChanged(bean: LoginSuccessBean?) {
            // In this branch a null currentActivity throws NullPointerException, so a second
            // delivery after the fields were cleared fails.
            if (bean == null) {
                currentActivity?.let {
                    ToastUtils.show(it.resources.getString(R.string.ac_onekey_login_failed))
                    authHelper?.setAuthListener(null)
                    authHelper?.quitLoginPage()
                    loginModel = null
                    // The navigation and finish use currentActivity before it is set to null
                    // below.
                    ARouter.getInstance().build("/account/login/verify")
                        .navigation(currentActivity)
                    (currentActivity as Activity).finish()
                    currentActivity = null
                } ?: throw NullPointerException()
            } else {
                authHelper?.setAuthListener(null)
                authHelper?.quitLoginPage()
                (currentActivity as Activity).finish()
                currentActivity = null
                loginModel = null
            }
        }

    }
}
