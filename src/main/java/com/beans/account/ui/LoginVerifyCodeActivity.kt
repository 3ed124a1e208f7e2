/*
 * Runs the SMS-code login screen: the user types a phone number, asks for a code, enters it on a
 * custom keypad, and is routed onward once LoginModel reports a login result. Button listeners and
 * the keypad callback write into the shared loginBySMSDto and call LoginModel. The observers in
 * observeViewModel then react to the model's LiveData by switching between the phone-entry and
 * code-entry layouts, running the resend countdown and navigating. protocolChecked gates both the
 * code request and WeChat login. onCreate must inflate the layout before setupListeners and
 * observeViewModel look up views.
 */
package com.beans.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.ShareManager
import com.bean.sdk_group.bean.SharePlatform
import com.beans.account.R
import com.beans.account.adapter.KeyboardAdapter
import com.beans.account.bean.LoginBySMSDto
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.account.model.LoginModel
import account.helper.KeyboardController
import account.helper.PhoneValidator
import account.helper.ThirdPartyLoginHelper
import app.config2.H5Urls
import com.beans.base.model.BaseModel
import com.beans.base.ui.BaseActivity
import app.base.util.DeviceIdUtils
import app.base.util.EmptyTextWatcher
import app.base.util.Gate
import app.util.KeyboardUtils
import app.base.util.getActivityModel
import app.base.util.makeToast
import com.beans.base.widget.FormatNumberEditText

import com.jeremyliao.liveeventbus.LiveEventBus
import ui.statusbar.StatusBarHelper

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

@Route(path = "/account/login/verify")
class LoginVerifyCodeActivity : BaseActivity(), Gate {

    /**
     * Resolved through getActivityModel on first access, so the keypad callback, click listeners
     * and observers all share one LoginModel instance.
     */
    private val mLoginModel: LoginModel by lazy {
        getActivityModel(this, LoginModel::class.java)
    }
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds shown on the resend label; startCountDown resets it to 60 and each tick decrements
     * it after displaying it.
     */
    private var remainingSeconds: Int = 60
    private lateinit var mInputVerifyCodeUtil: KeyboardController
    /**
     * Consent flag toggled by layout_permission; the code request and WeChat login both refuse to
     * proceed while it is false.
     */
    private var protocolChecked = false

    private fun initInputVerifyCode() {
        mInputVerifyCodeUtil = KeyboardController()
        mInputVerifyCodeUtil.setup(
            this,
            findViewById<RecyclerView>(R.id.recyclerview_input_code),
            findViewById<EditText>(R.id.et_send_code),
            object : KeyboardAdapter.KeyboardListener {
                // Fires when the keypad has a full code; the code is stored in the shared DTO
                // first, and the login request then reads the account and code back from it.
                override fun onComplete(code: String) {
                    loginBySMSDto.smsCode = code
                    mLoginModel.loginBySmsCode(
                        RequestLoginDto(3, loginBySMSDto.account, loginBySMSDto.smsCode)
                    )
                }
            }
        )
    }

    private fun setupProtocolText() {
        val dbzjLabel = getString(R.string.dbzj_protect_protocol)
        val personalLabel = getString(R.string.personal_protect_protocol)
        val fullText = getString(R.string.read_agree_protocol) + dbzjLabel + personalLabel

        val ssb = android.text.SpannableString(fullText)

        // indexOf returns the first occurrence, so if a label's text also appeared inside the
        // leading prompt string, the span would land on the prompt instead.
        val dbzjStart = ssb.indexOf(dbzjLabel)
        val personalStart = ssb.indexOf(personalLabel)

        ssb.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                ARouter.getInstance().build("/custom/webview/main")
                    .withString("COM_URL", H5Urls.serviceAgreementUrl)
                    .withString("COM_TITLE", getString(R.string.dbzj_protect_protocol_ext))
                    .navigation(this@LoginVerifyCodeActivity)
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.text_color_green, null)
            }
        }, dbzjStart, dbzjStart + dbzjLabel.length, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        ssb.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                ARouter.getInstance().build("/custom/webview/main")
                    .withString("COM_URL", H5Urls.userAgreementUrl)
                    .withString("COM_TITLE", getString(R.string.personal_protect_protocol_ext))
                    .navigation(this@LoginVerifyCodeActivity)
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.text_color_green, null)
            }
        }, personalStart, personalStart + personalLabel.length, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val tvProtocol = findViewById<TextView>(R.id.tv_protocol)
        tvProtocol.text = ssb
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so without
        // this line neither agreement link would open.
        tvProtocol.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }


    override fun isEnabled() = true

    override fun initData() {
    }

    /**
     * Assigned in setupListeners and filled in over time: the text watcher updates account on
     * every edit and the keypad callback sets smsCode; the device id is fixed when the object is
     * created.
     */
    private lateinit var loginBySMSDto: LoginBySMSDto

    private fun setupListeners() {
        // The keypad listener only reads loginBySMSDto when a code completes, so assigning the DTO
        // on the next line is early enough.
        initInputVerifyCode()
        loginBySMSDto = LoginBySMSDto("", "", "", DeviceIdUtils.getUniqueDeviceId(this))
        findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).addTextChangedListener(object :
            EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Reaching exactly 11 digits enables and restyles the request button and hides the
                // soft keyboard; shorter input leaves the button as it was, and the click handler
                // repeats the length check.
                if (findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).phone.length == 11) {
                    findViewById<TextView>(R.id.tv_get_verify_code).isClickable = true
                    findViewById<TextView>(R.id.tv_get_verify_code).setBackgroundResource(R.drawable.ac_selector_verify_code)
                    setVerifyCodeTextColor()
                    KeyboardUtils.hideKeyboard(this@LoginVerifyCodeActivity)
                }
                loginBySMSDto.account = findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).phone
                findViewById<ImageView>(R.id.imageview_delete)
                    .visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        findViewById<ImageView>(R.id.imageview_delete)
            .setOnClickListener {
                // Clearing the text triggers the watcher above, which resets account and hides
                // this delete icon.
                findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).setText("")
                findViewById<TextView>(R.id.tv_get_verify_code)
                    .setBackgroundResource(R.drawable.ac_bg_verify_code_normal)
                findViewById<TextView>(R.id.tv_get_verify_code)
                    .setTextColor(Color.parseColor("#979797"))
            }
        findViewById<TextView>(R.id.tv_get_verify_code).setOnClickListener {
            // TextUtils.isEmpty is true for null, so the !! on the later conditions is reached
            // only for a non-null account. For example, a 10-digit value fails the length test,
            // and an 11-digit value is then checked by PhoneValidator.isMobile.
            if (TextUtils.isEmpty(loginBySMSDto.account)
                || (loginBySMSDto.account != null && loginBySMSDto.account!!.length < 11)
                || PhoneValidator.isMobile(loginBySMSDto.account!!).not()) {
                makeToast("请输入正确的手机号码！", this@LoginVerifyCodeActivity, 0)
                return@setOnClickListener
            }
            if (!protocolChecked) {
                com.hjq.toast.ToastUtils.show(getString(R.string.please_read_protocol))
                return@setOnClickListener
            }
            mLoginModel.getSMSCodeForLogin(RequestCodeDto(loginBySMSDto.account))
        }
        findViewById<LinearLayout>(R.id.layout_permission).setOnClickListener {
            // The icon is chosen from the state before the flip: unchecked shows the checked
            // image, then the flag is inverted.
            if (!protocolChecked) {
                findViewById<ImageView>(R.id.imageview_permission)
                    .setImageResource(R.mipmap.ac_icon_permission_right)
            } else {
                findViewById<ImageView>(R.id.imageview_permission)
                    .setImageResource(R.drawable.ac_bg_permission)
            }
            protocolChecked = !protocolChecked
        }
        findViewById<ImageView>(R.id.btn_go_back).setOnClickListener {
            // When the code-entry layout is showing, back returns to phone entry instead of
            // closing the screen.
            if (hideInputCodeLayout()) return@setOnClickListener
            finish()
        }
        findViewById<ImageView>(R.id.imageview_wx)
            .setOnClickListener {
                if (!protocolChecked) {
                    com.hjq.toast.ToastUtils.show(getString(R.string.please_read_protocol))
                    return@setOnClickListener
                }
                loginByWechat()
            }
        setupProtocolText()
    }

    /**
     * Reverses the layout switch made on a successful send and returns true only if the code-entry
     * layout was visible. Both the toolbar back button and the hardware back key use this result
     * to decide whether to consume the press.
     */
    private fun hideInputCodeLayout(): Boolean {
        if (findViewById<RelativeLayout>(R.id.layout_input_code).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.layout_input_code).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.layout_input_verify).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_bottom_permission).visibility = View.VISIBLE
            return true
        }
        return false
    }

    private fun observeViewModel() {
        mLoginModel.status.observe(this, Observer {
            when (it) {
                // Every status other than UI_LOADING hides the indicator, which also closes the
                // one that loginByWechat opens.
                BaseModel().UI_LOADING -> showLoading()
                else -> hideLoading()
            }
        })
        mLoginModel.loginResult.observe(this, Observer {
            it?.apply {
                // interest_flag equal to 1 sends the user to gender selection, and return@Observer
                // skips the home route; a null result is ignored by the ?.apply.
                if (it.user_info?.interest_flag == 1) {
                    ARouter.getInstance().build("/account/chooseGender")
                        .navigation(this@LoginVerifyCodeActivity)
                    return@Observer
                }
                ARouter.getInstance().build("/home/main")
                    .navigation(this@LoginVerifyCodeActivity)
            }
        })
        mLoginModel.sendSuccess.observe(this@LoginVerifyCodeActivity, Observer {
            it.apply {
                try {
                    // Only a response whose code matches this literal parses data as JSON and
                    // switches to code entry. Any other code shows its msg and resets the timer
                    // label.
                    if ("000000" == it.code) {
                        val jsonObject = org.json.JSONObject(it.data.toString())
                        com.hjq.toast.ToastUtils.show(jsonObject.optString("msg"))
                        findViewById<RelativeLayout>(R.id.layout_input_code).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_input_verify).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.layout_bottom_permission).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_sended_to_phone).text =
                            getString(R.string.ac_already_send_to, loginBySMSDto.account)
                        // Each successful send restarts the 60-second countdown and rebinds the
                        // resend listener. Resending cancels the running timer, and the next
                        // success starts it again from 60.
                        startCountDown()
                        findViewById<TextView>(R.id.tv_sended_timer).setOnClickListener {
                            countDownTimer?.cancel()
                            mLoginModel.getSMSCodeForLogin(RequestCodeDto(loginBySMSDto.account))
                        }
                    } else {
                        com.hjq.toast.ToastUtils.show(it.msg)
                        findViewById<TextView>(R.id.tv_sended_timer)
                            .text = getString(R.string.ac_send_code_again_ext)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Any message on this bus key opens the third-party bind screen; the payload string is not
        // read.
        LiveEventBus.get("third_party_bind_message", String::class.java).observe(this, Observer {
            ARouter.getInstance().build("/account/thirdparty/bind")
                .navigation(this)
        })
    }

    /**
     * getXml is called with a drawable id, which lint flags as a resource-type mismatch; the
     * selector file is parsed as a ColorStateList instead.
     */
    @SuppressLint("ResourceType")
    private fun setVerifyCodeTextColor() {
        val xml = resources.getXml(R.drawable.ac_selector_verify_code_text_color)
        try {
            val colorStateList = ColorStateList.createFromXml(resources, xml)
            colorStateList?.let {
                findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(it)
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun startCountDown() {
        remainingSeconds = 60
        // The timer is built once and reused. Because CountDownTimer fires onTick immediately on
        // start, the label reads 60, then 59, and so on, with onFinish replacing it after roughly
        // 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_sended_timer)
                        .text = getString(R.string.ac_send_code_again_ext)
                }

                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_sended_timer)
                        .text = getString(R.string.ac_send_code_again, (remainingSeconds).toString())
                    remainingSeconds--
                }
            }
        }
        countDownTimer?.start()
    }

    override fun initStatusBar() {
        StatusBarHelper.setLightMode(this, true)
        StatusBarHelper.setTranslucent(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also forwarded to ShareManager after the base handling.
        ShareManager.onResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and display on non-secure screens while phone numbers and
        // codes are visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.ac_login_verify_code)
        setupListeners()
        observeViewModel()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The hardware back key follows the same rule as btn_go_back: the press is consumed only
        // when it closes the code-entry layout.
        if (keyCode == KeyEvent.KEYCODE_BACK && hideInputCodeLayout()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loginByWechat() {
        // The loading indicator shown here is hidden by the status observer once
        // mLoginModel.status changes to any non-loading value.
        showLoading()
        ThirdPartyLoginHelper.doOauthVerify(this@LoginVerifyCodeActivity,
            SharePlatform.WECHAT, mLoginModel)
    }
}
