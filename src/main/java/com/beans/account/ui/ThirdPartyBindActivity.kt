/*
 * Runs the screen that ties a phone number to a third-party sign-in by SMS code. The user types an
 * 11-digit number, taps the get-code button, and the click asks `loginModel` for a code. When
 * `sendSuccess` reports success, the screen swaps to the code-entry layout and starts a 60-second
 * resend countdown. The `KeyboardController` collects the code and sends a login request that
 * carries the stored third-party data. Observers on `loginResult` then route to gender choice or
 * home. `loginBySMSDto` is the shared state that the click handlers and keyboard callback fill in
 * and read.
 */
package com.beans.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.ShareManager
import com.bean.sdk_group.bean.SharePlatform
import com.beans.account.adapter.KeyboardAdapter
import com.beans.account.bean.LoginBySMSDto
import com.beans.account.bean.LoginSuccessBean
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.account.bean.ThirdInfo
import com.beans.account.model.LoginModel
import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.ui.BaseActivity
import com.hjq.toast.ToastUtils
import account.R
import com.jeremyliao.liveeventbus.LiveEventBus
import account.helper.KeyboardController
import account.helper.ThirdPartyLoginHelper
import app.base.util.DeviceIdUtils
import app.base.util.EmptyTextWatcher
import app.base.util.Gate
import app.base.util.JsonUtils
import app.util.KeyboardUtils
import app.base.util.MmkvStore
import app.base.util.getActivityModel
import app.base.util.makeToast
import ui.statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.ac_third_party_bind.*
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

@Route(path = "/account/thirdparty/bind")
class ThirdPartyBindActivity : BaseActivity(), Gate {

    /**
     * Scoped to this activity and shared by every request and observer here, so results of calls
     * made from click handlers reach the observers set up in `observeViewModel`.
     */
    private val loginModel: LoginModel by lazy { getActivityModel(this, LoginModel::class.java) }

    /**
     * Built on the first `startCountDown` call and reused afterwards. A resend tap cancels it, and
     * the next successful send starts it again.
     */
    private var timer: CountDownTimer? = null
    /**
     * The number shown on the next tick. `onTick` shows it and then decrements it, so the first
     * tick shows 60, the next 59, and so on.
     */
    private var secondsLeft: Int = 60
    /**
     * Holds the phone number and code being entered. It is `lateinit` and assigned in `initViews`,
     * which runs before any listener can fire.
     */
    private lateinit var loginBySMSDto: LoginBySMSDto

    private lateinit var inputVerifyCodeUtil: KeyboardController

    /**
     * Builds a `ColorStateList` from the selector XML so the button text color follows its state.
     * On an XML or IO error it only logs, and the current color stays.
     */
    @SuppressLint("ResourceType")
    private fun loadVerifyCodeColor() {
        val resources: Resources = this.resources
        val xml: XmlResourceParser =
            resources.getXml(R.drawable.ac_selector_verify_code_text_color)

        var colorList: ColorStateList? = null

        try {
            colorList = ColorStateList.createFromXml(resources, xml)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (colorList != null) {
            val tv_get_verify_code = findViewById<TextView>(R.id.tv_get_verify_code)
            tv_get_verify_code.setTextColor(colorList)
        }
    }

    /**
     * Counts down 60 seconds in 1000 ms steps, and `onFinish` replaces the number with the resend
     * prompt.
     */
    private fun startCountDown() {
        secondsLeft = 60
        if (timer == null) {
            timer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onFinish() {
                    val tv_sended_timer = findViewById<TextView>(R.id.tv_sended_timer)
                    tv_sended_timer.text = getString(R.string.ac_send_code_again_ext)
                }

                override fun onTick(millisUntilFinished: Long) {
                    val tv_sended_timer = findViewById<TextView>(R.id.tv_sended_timer)
                    tv_sended_timer.text = getString(R.string.ac_send_code_again, secondsLeft.toString())
                    secondsLeft -= 1
                }
            }
        }
        // Calling `start` on the reused timer restarts the full 60 seconds.
        timer?.start()
    }

    private fun initVerifyCodeInput() {
        inputVerifyCodeUtil = KeyboardController()

        inputVerifyCodeUtil.setup(this, recyclerview_input_code, et_send_code, object : KeyboardAdapter.KeyboardListener {
            override fun onComplete(code: String) {
                // The finished code is stored first so the request below reads it from the DTO.
                loginBySMSDto.smsCode = code

                // Third-party account data kept in `MmkvStore` under this key is parsed and passed
                // as the last field of the login request.
                val thirdInfo = JsonUtils.fromJsonNonNull(
                        MmkvStore.getString("key_thirdparty_info"),
                        ThirdInfo::class.java
                )

                // Nothing is returned here. The outcome arrives through `status` and `loginResult`
                // in `observeViewModel`.
                loginModel.loginBySmsCode(
                        RequestLoginDto(
                                5,
                                loginBySMSDto.account,
                                loginBySMSDto.smsCode,
                                null, 2, thirdInfo
                        )
                )
            }
        })
    }

    private fun initViews() {
        initVerifyCodeInput()

        // Starts with empty account and code fields plus this device's unique id.
        loginBySMSDto = LoginBySMSDto("", "", "", DeviceIdUtils.getUniqueDeviceId(this))

        et_login_by_verify_code.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Only an entry of exactly 11 characters makes the button clickable, restyles it,
                // and hides the soft keyboard.
                if(et_login_by_verify_code.getPhone().length == 11) {
                    tv_get_verify_code.setClickable(true)

                    tv_get_verify_code.setBackgroundResource(R.drawable.ac_selector_verify_code)
                    loadVerifyCodeColor()

                    KeyboardUtils.hideKeyboard(this@ThirdPartyBindActivity)
                }

                // The account is refreshed on every edit, so the get-code click always checks the
                // latest number.
                loginBySMSDto.account = et_login_by_verify_code.getPhone()

                val show_delete = s.length > 0

                imageview_delete.visibility = if (show_delete) View.VISIBLE else View.GONE
            }
        })

        // Clearing the text also fires `afterTextChanged`, which empties the account and hides
        // this delete icon. This handler then restores the normal background and a fixed text
        // color.
        imageview_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                et_login_by_verify_code.setText("")
                tv_get_verify_code.setBackgroundResource(R.drawable.ac_bg_verify_code_normal)
                tv_get_verify_code.setTextColor(Color.parseColor("#979797"))
            }
        })

        tv_get_verify_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Guards the request. An empty account, or one shorter than 11 characters (for
                // example 7 digits), shows a toast and sends nothing.
                if (TextUtils.isEmpty(loginBySMSDto.account)
                        || loginBySMSDto.account!!.length < 11
                ) {
                    makeToast("请输入正确的手机号码！", this@ThirdPartyBindActivity, 0)
                    return
                }

                // The reply is handled by the `sendSuccess` observer.
                loginModel.getSMSCodeForLogin(
                        RequestCodeDto(
                                loginBySMSDto.account
                        )
                )
            }
        })

        // Posts the same close event as the hardware back key before finishing.
        btn_go_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LiveEventBus.get<String>("close_one_key_login_activity_message")
                    .post("close_one_key_login_activity_message")

                finish()
            }
        })
    }

    private fun observeViewModel() {
        loginModel.status.observe(this, object: Observer<Int?> {
            override fun onChanged(it: Int?) {
                // Any value other than `UI_LOADING`, null included, hides the loading indicator.
                if (it == BaseModel().UI_LOADING) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        })

        loginModel.loginResult.observe(this, object: Observer<LoginSuccessBean?> {
            override fun onChanged(it: LoginSuccessBean?) {
                if (it != null) {
                    // An `interest_flag` of 1 goes to gender choice, and anything else goes to
                    // home. This activity does not finish itself here.
                    if (it?.user_info?.interest_flag == 1) {
                        ARouter.getInstance().build("/account/chooseGender").navigation(this@ThirdPartyBindActivity)
                    } else {
                        ARouter.getInstance().build("/home/main").navigation(this@ThirdPartyBindActivity)
                    }
                }
            }
        })

        loginModel.sendSuccess.observe(this, object: Observer<BaseBean<String>> {
            override fun onChanged(it: BaseBean<String>) {
                try {
                    // Only this code counts as success. `data` is parsed as JSON and its `msg` is
                    // shown. If the text is not valid JSON, the constructor throws, the catch
                    // below logs it, and the layout is not switched.
                    if ("000000" == it.code) {
                        val jsonObject = JSONObject(it.data.toString())
                        ToastUtils.show(jsonObject.optString("msg"))

                        // Shows the code-entry layout and hides the phone-entry one.
                        val layout_input_code = findViewById<RelativeLayout>(R.id.layout_input_code)
                        layout_input_code.visibility = View.VISIBLE

                        val layout_input_verify = findViewById<LinearLayout>(R.id.layout_input_verify)
                        layout_input_verify.visibility = View.INVISIBLE

                        val tv_sended_to_phone = findViewById<TextView>(R.id.tv_sended_to_phone)
                        tv_sended_to_phone.text = getString(R.string.ac_already_send_to, loginBySMSDto.account)

                        startCountDown()

                        // Set again on every successful send. A tap stops the countdown and
                        // requests a new code, and the next success restarts the timer.
                        tv_sended_timer.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(v: View) {
                                timer?.cancel()

                                loginModel.getSMSCodeForLogin(RequestCodeDto(loginBySMSDto.account))
                            }
                        })
                    } else {
                        // On failure the server message is shown and the timer text resets to the
                        // resend prompt.
                        ToastUtils.show(it.msg)

                        val tv_sended_timer = findViewById<TextView>(R.id.tv_sended_timer)
                        tv_sended_timer.text = getString(R.string.ac_send_code_again_ext)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun initStatusBar() {
        StatusBarHelper.setLightMode(this, true)
        StatusBarHelper.setTransparent(this)
    }

    /**
     * Starts WeChat authorization through `ThirdPartyLoginHelper` with the shared `loginModel`.
     */
    fun loginWithWechat() {
        ThirdPartyLoginHelper.doOauthVerify(this, SharePlatform.WECHAT,
                loginModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes activity results to `ShareManager` so it can finish any authorization it started.
        ShareManager.onResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) //禁止截屏

        // The layout must be set before `initViews`, because the synthetic view references resolve
        // against it.
        setContentView(R.layout.ac_third_party_bind)
        initViews()
        observeViewModel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Posts the close event and then lets default handling run, so back still finishes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveEventBus.get<String>("close_one_key_login_activity_message")
                .post("close_one_key_login_activity_message")
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
