/*
 * Robolectric tests check the app's network layer on two paths: the coroutine path through
 * AccountModel.getUserInfo and callBack, and the Rx path through BindPushModel. They cover how
 * results, token-invalid codes and other error codes reach callers. setUp creates a fresh
 * FragmentActivity for getActivityModel and starts counting access_token_is_invalid events.
 * tearDown removes that observer and then closes the activity. login runs LoginModel's real SMS
 * flow, so later requests carry a token the server knows. waitFor polls while idling the main
 * looper because replies arrive off the main thread and are posted back to it.
 */
package com.beans.base.net

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.base.util.MmkvStore
import app.base.util.getActivityModel
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.account.bean.UserQueryReq
import com.beans.account.model.AccountModel
import com.beans.account.model.LoginModel
import com.beans.base.bean.BaseBean
import com.beans.base.rx.callBack
import com.beans.zijia.push.BindPushModel
import com.beans.zijia.push.RequestBindPushCodeDto
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import retrofit2.http.GET
import server.ApiServer
import com.beans.zijia.testing.TestServer

/** The network layer against the server stand-in: NetService, interceptors, BaseObserver (Rx) and callBack (coroutines). */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    companion object {
        /**
         * Assigned once per class in startServer and read by login and by the assertions that
         * check server-side results.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TestServer.server
        }
    }

    /**
     * Declares a path the server does not serve, so calling it produces an HTTP error response
     * whose body callBack must parse.
     */
    interface MissingApi {
        @GET("/api/v1.0/no/such/path")
        suspend fun missing(): BaseBean<Any>
    }

    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    private var tokenInvalidEvents = 0
    /**
     * A single observer instance, so removeObserver in tearDown removes exactly what setUp
     * registered and the count doesn't leak into other tests.
     */
    private val countTokenInvalid = androidx.lifecycle.Observer<Any> { tokenInvalidEvents++ }

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        LiveEventBus.get<Any>("access_token_is_invalid").observeForever(countTokenInvalid)
    }

    @After
    fun tearDown() {
        LiveEventBus.get<Any>("access_token_is_invalid").removeObserver(countTokenInvalid)
        controller.close()
    }

    /**
     * Each round idles the main looper so LiveData values posted from background threads get
     * applied, then sleeps 20 ms. It gives up after 5 s with an AssertionError naming what. The
     * final idle runs callbacks posted just as the condition became true.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in through the app's SMS login; returns the user id the server issued the token for. */
    private fun login(phone: String): String {
        val model = getActivityModel(activity, LoginModel::class.java)
        model.getSMSCodeForLogin(RequestCodeDto(phone))
        // server.lastCode would still be null before the send result arrives, so the test waits
        // for code "000000" before reading it.
        waitFor("sms") { model.sendSuccess.value?.code == "000000" }
        // Uses login_type 3 with the code read back from the server, as the app's SMS login does.
        model.loginBySmsCode(RequestLoginDto(login_type = 3, phone = phone, code = server.lastCode(phone)))
        waitFor("login") { model.loginResult.value != null }
        // The !! makes the test fail right here if the stored token is one the server never
        // issued.
        return server.userIdForToken(MmkvStore.getString("key_token"))!!
    }

    @Test
    fun successReachesCallerWithTokenHeaderOnBothPaths() {
        val userId = login("13300000001")

        val account = getActivityModel(activity, AccountModel::class.java)
        // An empty query must return the logged-in user, which shows the token was sent on the
        // coroutine path.
        account.getUserInfo(UserQueryReq(""))
        waitFor("user info") { account.userInfo.value != null }
        assertEquals(userId, account.userInfo.value!!.userId)

        val push = getActivityModel(activity, BindPushModel::class.java)
        // On the Rx path the server files the device under the user id taken from the request's
        // token, which checks the token header there too.
        push.bindPushMessage(RequestBindPushCodeDto(1, "device-1", "android"))
        waitFor("bind") { push.sendSuccess.value != null }
        assertEquals(true, push.sendSuccess.value)
        assertEquals(listOf("device-1"), server.pushDevices(userId))
        // A successful call posts no token-invalid event and shows no toast.
        assertEquals(0, tokenInvalidEvents)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tokenInvalidCodePostsEventOnBothPathsWithoutToast() {
        // A token the server doesn't know makes both paths receive the token-invalid code.
        MmkvStore.putString("key_token", "expired-token")

        val account = getActivityModel(activity, AccountModel::class.java)
        account.getUserInfo(UserQueryReq(""))
        // The first event comes from the coroutine path, and userInfo stays null because no result
        // is delivered.
        waitFor("coroutine token event") { tokenInvalidEvents == 1 }
        assertNull(account.userInfo.value)

        val push = getActivityModel(activity, BindPushModel::class.java)
        push.bindPushMessage(RequestBindPushCodeDto(1, "device-2", "android"))
        // The second event comes from the Rx path, which also reports false through sendSuccess.
        waitFor("rx token event") { tokenInvalidEvents == 2 && push.sendSuccess.value != null }
        assertEquals(false, push.sendSuccess.value)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherCodeReachesErrorHandlingAndToastsDescription() {
        val login = getActivityModel(activity, LoginModel::class.java)
        // "123" is rejected by the server with BAD_REQUEST. The code reaches the caller and the
        // server's description is shown as a toast.
        login.getSMSCodeForLogin(RequestCodeDto("123"))
        waitFor("sms") { login.sendSuccess.value != null }
        assertEquals(ApiServer.BAD_REQUEST, login.sendSuccess.value!!.code)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        login("13300000002")
        val push = getActivityModel(activity, BindPushModel::class.java)
        // A null device id makes the server refuse the bind. The toast may appear after
        // sendSuccess is set, so the test waits for it separately.
        push.bindPushMessage(RequestBindPushCodeDto(1, null, "android"))
        waitFor("bind") { push.sendSuccess.value != null }
        assertEquals(false, push.sendSuccess.value)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "缺少推送设备号" }
        assertEquals(0, tokenInvalidEvents)
    }

    @Test
    fun httpErrorBodyIsParsedSilently() {
        val api = NetService.getRetrofitService(MissingApi::class.java)
        // callBack awaits the Deferred. The error body becomes a BaseBean with code "500" and the
        // server's description, and shows no toast and posts no token event.
        val result = runBlocking { CoroutineScope(Dispatchers.IO).async { api.missing() }.callBack() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("500", result.code)
        assertEquals("no such endpoint: /api/v1.0/no/such/path", result.description)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(0, tokenInvalidEvents)
    }

    @Test
    fun failureWithoutMessageIsToastedNotTakenForCancel() {
        // A NullPointerException has no message. It must still produce code "error" and the fixed
        // toast instead of being treated as a cancellation.
        val result = runBlocking { CoroutineScope(Dispatchers.IO).async<BaseBean<Any>> { throw NullPointerException() }.callBack() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("error", result.code)
        assertEquals("the error message is undefine", ShadowToast.getTextOfLatestToast())
    }
}
