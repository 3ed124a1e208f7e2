/*
 * Robolectric tests that drive the account flows end to end against the test ApiServer: the login
 * gate in OneKeyLoginManager, the SMS verify-code screen, one-key login, WeChat binding and the
 * protocol links. Each test builds its screens through verifyScreen or Robolectric.buildActivity
 * and adds the controllers to controllers so that closeActivities closes them afterwards. Screen
 * changes are checked through the intents nextStarted returns. Server-side results are read back
 * with server.lastCode and server.userIdForToken, and the local session with MmkvStore keys. setUp
 * runs resetGate before every test, so each test begins from the same gate state.
 */
package com.beans.account

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import account.helper.OneKeyLoginHelper
import account.login.OneKeyLoginManager
import app.base.util.MmkvStore
import app.common.callback.SimpleActionListener
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import app.config2.H5Urls
import com.beans.account.ui.ChooseGenderActivity
import com.beans.account.ui.CustomWebViewActivity
import com.beans.account.ui.LoginVerifyCodeActivity
import com.beans.account.ui.OneKeyLoginActivity
import com.beans.account.ui.ThirdPartyBindActivity
import com.beans.base.widget.FormatNumberEditText
import com.beans.zijia.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.beans.zijia.testing.TestServer
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /**
         * The server is set once per class in startServer and read by every test; reading it
         * before that throws UninitializedPropertyAccessException.
         */
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Within this file each test uses its own phone numbers, so a lastCode lookup never
            // sees a code that another test requested.
            server = TestServer.server
        }
    }

    /**
     * Every controller added here is closed after the test. The first one-key screen in
     * oneKeyPageClosesAfterResetAndAClosedScreenLeavesTheBus is left out on purpose and destroyed
     * by hand.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() = resetGate()

    /**
     * Controllers close in the order they were added. forEach catches nothing, so if one close
     * throws, the rest stay open.
     */
    @After
    fun closeActivities() = controllers.forEach { it.close() }

    /**
     * setup() runs the screen through create, start, resume and visible, so its views are laid out
     * before the test clicks them.
     */
    private fun verifyScreen(): LoginVerifyCodeActivity =
        Robolectric.buildActivity(LoginVerifyCodeActivity::class.java).also { controllers.add(it) }.setup().get()

    /**
     * Fills the phone field, clicks the get-code button and idles the main looper, so any toast
     * the click posts has been shown before the caller asserts. The server's reply can still be
     * pending, which is why callers poll with idleUntil.
     */
    private fun LoginVerifyCodeActivity.send(phone: String) {
        findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).setText(phone)
        findViewById<View>(R.id.tv_get_verify_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clears the field first so the digits of an earlier attempt don't prefix the new code. It
     * then appends one character at a time, so text watchers see each length as typing would; the
     * short-code check below shows that only the full length submits.
     */
    private fun LoginVerifyCodeActivity.type(code: String) {
        val et = findViewById<EditText>(R.id.et_send_code)
        et.setText("")
        code.forEach { et.append(it.toString()) }
    }

    @Test
    fun gateOpensLoginThenProfileThenRunsTheAction() {
        var ran = 0
        val action = object : SimpleActionListener { override fun onComplete() { ran++ } }
        // With nobody logged in, the gate opens OneKeyLoginActivity instead of running the action.
        OneKeyLoginManager.login(action)
        assertEquals("com.beans.account.ui.OneKeyLoginActivity", nextStarted().target())
        // A second call right away starts nothing within 300 ms, so the gate does not stack a
        // second login screen while one is open.
        OneKeyLoginManager.login(action)
        assertNull(nextStarted(300))

        // For this user the gate opens ChooseGenderActivity and holds the action back, so ran
        // stays 0.
        loginAs(server, "13900000021")
        OneKeyLoginManager.login(action)
        assertEquals("com.beans.account.ui.ChooseGenderActivity", nextStarted().target())
        assertEquals(0, ran)

        // For this user the action runs exactly once, during the call itself, and no screen is
        // started.
        loginAs(server, "13800000001")
        OneKeyLoginManager.login(action)
        assertEquals(1, ran)
        assertNull(nextStarted(300))
    }

    @Test
    fun sendIsRefusedForBadNumbersAndUntickedProtocol() {
        val a = verifyScreen()
        // The three rejected inputs are an empty number, a 7-digit number and an 11-digit number
        // starting with 12. Each must show the same toast, and the toast is reset so the next
        // round can't pass on a stale one.
        for (bad in listOf("", "1380013", "12800138000")) {
            a.send(bad)
            assertEquals(bad, "请输入正确的手机号码！", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        // This number is valid, but layout_permission was never clicked in this test, so sending
        // is refused with please_read_protocol.
        a.send("13900000022")
        assertEquals(a.getString(R.string.please_read_protocol), ShadowToast.getTextOfLatestToast())
        // The sleep gives any request that slipped out 200 ms to reach the server before the test
        // checks that no code was recorded.
        Thread.sleep(200)
        listOf("13800138000", "12800138000", "13900000022").forEach { assertNull(server.lastCode(it)) }
    }

    @Test
    fun smsCodeLogsInStoresTokenAndGoesToChooseGender() {
        var status: Boolean? = null
        // observeForever has no lifecycle to end it, so the finally block must remove the observer
        // or it would keep writing status in later tests.
        val observer = androidx.lifecycle.Observer<Boolean> { status = it }
        LiveEventBus.get("login_status", Boolean::class.java).observeForever(observer)
        try {
            val a = verifyScreen()
            val phone = "13900000023"
            // Ticking the protocol first is required; without it send stops at the protocol toast,
            // as the previous test shows.
            a.findViewById<View>(R.id.layout_permission).performClick()
            a.send(phone)
            // The code request is answered off the main thread, and the input-code layout only
            // becomes visible after the reply, so the test polls for it.
            assertTrue(idleUntil { a.findViewById<View>(R.id.layout_input_code).visibility == View.VISIBLE })
            val code = server.lastCode(phone)!!
            assertEquals(a.getString(R.string.ac_already_send_to, phone),
                a.findViewById<TextView>(R.id.tv_sended_to_phone).text.toString())
            val timer = a.findViewById<TextView>(R.id.tv_sended_timer)
            // The countdown starts at 60. Advancing the main looper by 2 s of virtual time brings
            // it to 58, so it ticks once per second on that looper.
            assertEquals(a.getString(R.string.ac_send_code_again, "60"), timer.text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(a.getString(R.string.ac_send_code_again, "58"), timer.text.toString())

            // Picks a code that is sure to differ from the real one: 111111 if the server's code
            // is 000000, otherwise 000000.
            val wrong = if (code == "000000") "111111" else "000000"
            a.type(wrong)
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
            assertFalse(userServiceLoggedIn())

            // A code one character short must not log in even after 100 ms, so submitting waits
            // for the full length.
            a.type(code.dropLast(1))
            Thread.sleep(100)
            assertFalse(userServiceLoggedIn())
            // type clears the field first, so the full code replaces the partial one instead of
            // being appended to it.
            a.type(code)
            assertEquals("com.beans.account.ui.ChooseGenderActivity", nextStarted().target())
            val token = MmkvStore.getString("key_token")
            // The stored user id must equal the id the server recorded for the stored token, so
            // both came from the same login reply.
            assertEquals(server.userIdForToken(token), MmkvStore.getString("key_user_id"))
            assertTrue(MmkvStore.getString("key_user_bean")!!.contains("interest_flag"))
            assertEquals(true, status)

            // Back from the code step returns to the phone-entry layout instead of finishing; only
            // btn_go_back finishes the screen.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_input_verify).visibility)
            assertFalse(a.isFinishing)
            a.findViewById<View>(R.id.btn_go_back).performClick()
            assertTrue(a.isFinishing)
        } finally {
            LiveEventBus.get("login_status", Boolean::class.java).removeObserver(observer)
        }
    }

    @Test
    fun smsLoginOfUserWithInterestsGoesHome() {
        val a = verifyScreen()
        a.findViewById<View>(R.id.layout_permission).performClick()
        a.send("13800000002")
        assertTrue(idleUntil { a.findViewById<View>(R.id.layout_input_code).visibility == View.VISIBLE })
        a.type(server.lastCode("13800000002")!!)
        // This user's login goes to MainActivity instead of gender selection, and the server's id
        // for the user, 20002, is stored.
        assertEquals("com.beans.zijia.ui.MainActivity", nextStarted().target())
        assertEquals("20002", MmkvStore.getString("key_user_id"))
    }

    /**
     * Used after a failed step to assert that no session was created.
     */
    private fun userServiceLoggedIn() = userService().isLogin

    @Test
    fun oneKeyLoginStoresServerTokenAndFailureFallsBackToSmsLogin() {
        // A null action exercises only the gate's screen opening.
        OneKeyLoginManager.login(null)
        val open = nextStarted()!!
        // Builds the one-key screen from the intent the gate started, as the system would. The
        // screen finishes itself once login is done.
        val a = Robolectric.buildActivity(OneKeyLoginActivity::class.java, open).also { controllers.add(it) }.setup().get()
        assertTrue(idleUntil { a.isFinishing })
        assertEquals(server.userIdForToken(MmkvStore.getString("key_token")), MmkvStore.getString("key_user_id"))

        // Clears the stored token and resets the gate so that the second attempt starts logged
        // out.
        MmkvStore.putEmpty("key_token")
        resetGate()
        // With onekey.phone set to "123" the attempt fails: the screen starts
        // LoginVerifyCodeActivity, finishes and toasts ac_onekey_login_failed. The finally block
        // clears the property so later tests don't inherit it.
        System.setProperty("onekey.phone", "123")
        try {
            val b = Robolectric.buildActivity(OneKeyLoginActivity::class.java).also { controllers.add(it) }.setup().get()
            assertEquals(LoginVerifyCodeActivity::class.java.name, nextStarted().target())
            assertTrue(b.isFinishing)
            assertEquals(b.getString(R.string.ac_onekey_login_failed), ShadowToast.getTextOfLatestToast())
            assertFalse(userServiceLoggedIn())
        } finally {
            System.clearProperty("onekey.phone")
        }
    }

    @Test
    fun oneKeyPageClosesAfterResetAndAClosedScreenLeavesTheBus() {
        // The application sets the helper up on a background thread; the reset comes after that.
        assertTrue(idleUntil { org.robolectric.util.ReflectionHelpers.getStaticField<Any?>(OneKeyLoginHelper::class.java, "authHelper") != null })
        // Runs only after authHelper exists, so the reset is not undone by the background setup
        // that the comment above describes.
        OneKeyLoginHelper.reset()
        // This controller is not added to controllers; it is destroyed by hand below, and only
        // created, never resumed.
        val first = Robolectric.buildActivity(OneKeyLoginActivity::class.java).create()
        LiveEventBus.get("close_onekey_login_message", String::class.java).post("close_onekey_login_message")
        // Posting close_onekey_login_message must not log anyone in within 1500 ms.
        assertFalse(idleUntil(1500) { userServiceLoggedIn() })

        // After the first screen is destroyed, the close message finishes only the second one. The
        // first stays unfinished, so a destroyed screen no longer reacts to the bus.
        first.destroy()
        val second = Robolectric.buildActivity(OneKeyLoginActivity::class.java).also { controllers.add(it) }.create()
        LiveEventBus.get("close_one_key_login_activity_message", String::class.java).post("close_one_key_login_activity_message")
        assertTrue(idleUntil { second.get().isFinishing })
        assertFalse(first.get().isFinishing)
    }

    @Test
    fun wechatLoginOfUnboundUserBindsPhoneThenLogsInDirectly() {
        val a = verifyScreen()
        a.findViewById<View>(R.id.layout_permission).performClick()
        // WeChat is not installed at this point, so the click only shows a toast.
        a.findViewById<View>(R.id.imageview_wx).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先安装", ShadowToast.getTextOfLatestToast())

        // Registers WeChat's package with the shadow package manager so the app's installed check
        // passes.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        a.findViewById<View>(R.id.imageview_wx).performClick()
        val bindIntent = nextStarted()
        // A WeChat account not yet bound to a phone is sent to ThirdPartyBindActivity, and nobody
        // is logged in yet.
        assertEquals(ThirdPartyBindActivity::class.java.name, bindIntent.target())
        assertFalse(userServiceLoggedIn())

        val bind = Robolectric.buildActivity(ThirdPartyBindActivity::class.java, bindIntent).also { controllers.add(it) }.setup().get()
        val phone = "13900000041"
        bind.findViewById<FormatNumberEditText>(R.id.et_login_by_verify_code).setText(phone)
        bind.findViewById<View>(R.id.tv_get_verify_code).performClick()
        assertTrue(idleUntil { bind.findViewById<View>(R.id.layout_input_code).visibility == View.VISIBLE })
        val et = bind.findViewById<EditText>(R.id.et_send_code)
        // Appends the code one character at a time, like type, to trigger submission on the bind
        // screen.
        server.lastCode(phone)!!.forEach { et.append(it.toString()) }
        assertEquals(ChooseGenderActivity::class.java.name, nextStarted().target())
        val userId = server.userIdForToken(MmkvStore.getString("key_token"))
        assertEquals(userId, MmkvStore.getString("key_user_id"))

        // With the token cleared, a second WeChat click for the now-bound account logs in without
        // a bind screen, and the new token maps to the same user id.
        MmkvStore.putEmpty("key_token")
        a.findViewById<View>(R.id.imageview_wx).performClick()
        assertEquals(ChooseGenderActivity::class.java.name, nextStarted().target())
        assertEquals(userId, server.userIdForToken(MmkvStore.getString("key_token")))
    }

    @Test
    fun protocolLinksOpenTheAgreementPage() {
        val a = verifyScreen()
        val tv = a.findViewById<TextView>(R.id.tv_protocol)
        val spans = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        // Exactly two clickable spans: the first opens serviceAgreementUrl and the second
        // userAgreementUrl.
        assertEquals(2, spans.size)
        spans[0].onClick(tv)
        val open = nextStarted()!!
        assertEquals(CustomWebViewActivity::class.java.name, open.target())
        assertEquals(H5Urls.serviceAgreementUrl, open.getStringExtra("COM_URL"))
        spans[1].onClick(tv)
        assertEquals(H5Urls.userAgreementUrl, nextStarted()!!.getStringExtra("COM_URL"))

        val pageController = Robolectric.buildActivity(CustomWebViewActivity::class.java, open).also { controllers.add(it) }.setup()
        // After recreate, fl_container must hold exactly one fragment, page.webFragment, so
        // recreation does not stack a second web fragment.
        pageController.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = pageController.get()
        assertEquals(a.getString(R.string.dbzj_protect_protocol_ext), page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf(page.webFragment), page.supportFragmentManager.fragments.filter { it.id == R.id.fl_container })
        page.findViewById<View>(R.id.imageview_custom_web_back).performClick()
        assertTrue(page.isFinishing)
    }
}
