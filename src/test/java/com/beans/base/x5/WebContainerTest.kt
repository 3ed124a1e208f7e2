/*
 * Robolectric tests drive the web container as a page would. They open BaseWebActivity through the
 * /webview/main route, post LiveEventBus messages, and call the _dsbridge JavaScript interface
 * registered on the system WebView. open builds the route card, takes the intent that ARouter
 * started and sets up the activity. fragment and web reach the fragment by its tag and then its
 * system WebView, and call turns data into the bridge's JSON argument and parses the JSON reply.
 * Assertions read Robolectric shadow state (loaded and evaluated JavaScript, history, started
 * intents, toasts, content resolver inserts) along with server codes and MmkvStore values.
 */
package com.beans.base.x5

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.KeyEvent
import android.widget.TextView
import app.base.util.MmkvStore
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.account.model.LoginModel
import com.beans.base.ui.BaseWebActivity
import com.beans.base.widget.ChooseNavigationDialog
import com.beans.zijia.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.beans.zijia.testing.TestServer
import server.ApiServer
import java.io.ByteArrayOutputStream

/** The web container: BaseWebActivity + AbsWebViewFragment, driven as a page drives it through the bridge. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    companion object {
        /**
         * Supplies page URLs, SMS codes and the base for a shared image.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TestServer.server
        }
    }

    /**
     * Each activity built by open or by hand is added here so closeActivities closes it; tests
     * that close one early remove it first, so it is not closed twice.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    /**
     * A getter rather than a stored value, so each use returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val page get() = server.baseUrl() + "h5/page"

    /** ARouter is initialised once per JVM: routes started without a context go through this test's application. */
    @Before
    fun arouterOnThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)

    @After
    fun closeActivities() = controllers.forEach { it.close() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails through assertTrue once 5 s have passed; each round idles the main looper and then
     * sleeps 20 ms.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue(System.currentTimeMillis() < end)
            idle(); Thread.sleep(20)
        }
    }

    /**
     * Pops the next intent off the application's started-activity queue. Each call consumes one,
     * so two calls in a row see two different intents.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Opens /webview/main through ARouter as the app does and starts the activity it asked for. */
    private fun open(url: String, title: String? = null, publish: Boolean = false, multi: Boolean = false): BaseWebActivity {
        val card = ARouter.getInstance().build("/webview/main").withString("COM_URL", url)
        if (title != null) card.withString("COM_TITLE", title)
        // Both flags are sent as string extras whose value equals their key, and a false flag
        // leaves its extra out.
        if (publish) card.withString("register_publish", "register_publish")
        if (multi) card.withString("choose_picture_multi", "choose_picture_multi")
        // navigation() is given no context, so it starts the activity through the application set
        // in arouterOnThisApp.
        card.navigation()
        val intent = nextStarted()!!
        assertEquals(BaseWebActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(BaseWebActivity::class.java, intent).also { controllers.add(it) }.setup().get()
        idle()
        return a
    }

    /**
     * Finds the fragment by its tag; the cast throws if something else holds that tag.
     */
    private fun fragment(a: BaseWebActivity) = a.supportFragmentManager.findFragmentByTag("web_fragment") as AbsWebViewFragment
    private fun web(a: BaseWebActivity) = fragment(a).webView.systemWebView
    private fun titleOf(a: BaseWebActivity) = a.findViewById<TextView>(R.id.tv_title_center).text.toString()

    /** A page's `dsBridge.call("NativeController.<method>", data[, callback])`. */
    private fun call(a: BaseWebActivity, method: String, data: Any?, cb: String? = null): JSONObject {
        // A null argument becomes JSONObject.NULL, so the argument always has a data key.
        val args = JSONObject().put("data", data ?: JSONObject.NULL)
        // _dscbstub names the page's callback. Asynchronous methods answer by evaluating
        // JavaScript that mentions this name, which is what the tests wait for.
        if (cb != null) args.put("_dscbstub", cb)
        val bridge = shadowOf(web(a)).getJavascriptInterface("_dsbridge") as X5WebView.BridgeEndpoint
        // Bare names go to the NativeController namespace, while names that already contain a dot,
        // such as _dsb.dsinit, are sent as given.
        val ret = JSONObject(bridge.call(if (method.contains('.')) method else "NativeController.$method", args.toString()))
        // Idles so that work the bridge posted to the main thread has run before the test asserts.
        idle()
        return ret
    }

    private fun login(phone: String): String {
        // Uses LoginModel directly, without an activity, and returns the token once MmkvStore
        // holds one.
        val model = LoginModel()
        model.getSMSCodeForLogin(RequestCodeDto(phone))
        waitFor { server.lastCode(phone) != null }
        model.loginBySmsCode(RequestLoginDto(3, phone, server.lastCode(phone)))
        waitFor { !MmkvStore.getString("key_token").isNullOrEmpty() }
        return MmkvStore.getString("key_token")!!
    }

    @Test
    fun pageScreenLoadsUrlWithTitleAndBackStepsThroughHistory() {
        val a = open(page, "活动详情")
        val wv = web(a)
        assertEquals(page, shadowOf(wv).lastLoadedUrl)
        assertEquals("活动详情", titleOf(a))
        // With two history entries the first back click calls goBack once and keeps the screen;
        // the next click finishes it.
        shadowOf(wv).pushEntryToHistory(page)
        shadowOf(wv).pushEntryToHistory("$page/next")
        a.findViewById<android.view.View>(R.id.img_left).performClick()
        assertEquals(1, shadowOf(wv).goBackInvocations)
        assertFalse(a.isFinishing)
        a.findViewById<android.view.View>(R.id.img_left).performClick()
        assertTrue(a.isFinishing)
        // A weixin: URL is taken over: the WebView doesn't load it, and an intent carrying the URL
        // as data is started.
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "weixin://wap/pay?prepayid=1"))
        assertEquals("weixin://wap/pay?prepayid=1", nextStarted()!!.dataString)
        // The app's own page URLs return false, so the WebView loads them itself.
        assertFalse(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "$page/other"))
        // no app for the scheme: the page stays and the screen goes on
        shadowOf(app).checkActivities(true)
        assertTrue(shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "alipays://platformapi/startapp?appId=1"))
    }

    @Test
    fun pageTitleRuleAndLocalStorageAfterLoadAndRefresh() {
        val token = login("13800001111")
        val a = open(page)
        val wv = web(a)
        shadowOf(wv).performSuccessfulPageLoadClientCallbacks()
        // The successful-load callbacks followed by loadUrl make the fragment run its after-load
        // steps for an own-site page.
        fragment(a).loadUrl(page)
        idle()
        // the title the page reports is its URL here: kept out of the bar
        assertEquals("", titleOf(a))
        val js = shadowOf(wv).lastEvaluatedJavascript
        // The token is written with JSONObject.quote, so it appears as a quoted JavaScript string
        // literal.
        assertTrue(js, js.contains("localStorage.setItem('token'," + JSONObject.quote(token) + ")"))
        assertTrue(js, js.contains("localStorage.setItem('user',") && js.contains("13800001111"))

        val titles = LiveEventBus.get("key_online_title", JsBean::class.java)
        titles.post(JsBean("自驾路线", "", "", false, ""))
        assertEquals("自驾路线", titleOf(a))
        // None of the empty title, the URL-like title or 爱车 replaces 自驾路线 in the bar.
        for (t in listOf("", "https://h5.example/a", "爱车")) titles.post(JsBean(t, "", "", false, ""))
        assertEquals("自驾路线", titleOf(a))

        // Each refresh_webview_message causes exactly one reload.
        val reloads = shadowOf(wv).reloadInvocations
        LiveEventBus.get("refresh_webview_message", String::class.java).post("refresh_webview_message")
        assertEquals(reloads + 1, shadowOf(wv).reloadInvocations)

        // a page of another site gets neither the user's data nor the bridge; file URLs stay closed
        wv.evaluateJavascript("0", null)
        fragment(a).loadUrl("https://other.example/page")
        idle()
        LiveEventBus.get("refresh_webview_message", String::class.java).post("refresh_webview_message")
        assertEquals("0", shadowOf(wv).lastEvaluatedJavascript)
        // For the other site the bridge refuses userInfo with code -1.
        assertEquals(-1, call(a, "userInfo", null).getInt("code"))
        assertFalse(wv.settings.allowFileAccess || wv.settings.allowFileAccessFromFileURLs || wv.settings.allowUniversalAccessFromFileURLs)
    }

    @Test
    fun closeAndGoHomeMessagesReturnHome() {
        for (key in listOf("close_base_webview_message", "go_home_from_web_view_message")) {
            val a = open(page, "t")
            LiveEventBus.get(key, String::class.java).post(key)
            assertTrue(key, a.isFinishing)
            assertEquals("com.beans.zijia.ui.MainActivity", nextStarted()!!.component!!.className)
            // Removes and closes this iteration's controller so the next round's nextStarted sees
            // only its own intents.
            controllers.removeAt(controllers.size - 1).close()
        }
        val a = open(page, "t")
        // A null title message finishes the screen.
        LiveEventBus.get("key_online_title", JsBean::class.java).post(null)
        assertTrue(a.isFinishing)
    }

    @Test
    fun bridgeAnswersWithAppAndUserData() {
        val a = open(page, "t")
        // Unknown methods answer with code -1 instead of throwing.
        assertEquals(-1, call(a, "noSuchMethod", null).getInt("code"))
        val has = JSONObject().put("name", "NativeController.pushViewController")
        // `has` is changed in place by put, so the second call asks about the same method as
        // synchronous. pushViewController is reported as asynchronous only.
        assertTrue(call(a, "_dsb.hasNativeMethod", has.put("type", "asyn")).getBoolean("data"))
        assertFalse(call(a, "_dsb.hasNativeMethod", has.put("type", "syn")).getBoolean("data"))
        val info = call(a, "appInfo", null)
        assertEquals(0, info.getInt("code"))
        assertEquals("android", info.getJSONObject("data").getString("source"))
        assertEquals("1.0.0", info.getJSONObject("data").getString("client-version"))
        assertFalse(call(a, "isLogin", null).getBoolean("data"))

        val token = login("13800002222")
        // isLogin follows the login done after the page opened; the page does not need to be
        // reopened.
        assertTrue(call(a, "isLogin", null).getBoolean("data"))
        val user = call(a, "userInfo", null).getJSONObject("data")
        assertEquals(token, user.getString("token"))
        assertTrue(user.getString("userInfo").contains("13800002222"))
        assertEquals(ui.statusbar.StatusBarHelper.getStatusBarHeight(a), call(a, "getStatusBarHeight", null).getInt("data"))
        // getDetailID returns the JSON stored under key_detail_item.
        MmkvStore.putString("key_detail_item", "{\"id\":\"42\"}")
        assertEquals("42", call(a, "getDetailID", null).getJSONObject("data").getString("id"))
        for (m in listOf("hideNavigationBar", "showNavigationBar")) assertEquals(0, call(a, m, null).getInt("code"))

        // mallLocationInfo answers later through the cbLocation callback, and the test waits for a
        // script naming it that contains province.
        call(a, "mallLocationInfo", null, "cbLocation")
        waitFor { shadowOf(web(a)).lastEvaluatedJavascript?.contains("cbLocation") == true }
        assertTrue(shadowOf(web(a)).lastEvaluatedJavascript.contains("province"))

        // clearCache answers with an empty object, clears the WebView cache and removes the token
        // from localStorage.
        assertEquals("{}", call(a, "clearCache", null).getJSONObject("data").toString())
        assertTrue(shadowOf(web(a)).wasClearCacheCalled())
        assertTrue(shadowOf(web(a)).lastEvaluatedJavascript.contains("removeItem('token')"))

        // clearUserInfo logs out without starting a screen, while logout also starts MainActivity.
        call(a, "clearUserInfo", null)
        assertFalse(call(a, "isLogin", null).getBoolean("data"))
        login("13800003333")
        call(a, "logout", null)
        assertFalse(call(a, "isLogin", null).getBoolean("data"))
        assertEquals("com.beans.zijia.ui.MainActivity", nextStarted()!!.component!!.className)
    }

    @Test
    fun bridgeCallsOpenScreens() {
        val a = open(page, "t")
        call(a, "jumpToWebView", "$page/2")
        nextStarted()!!.let {
            assertEquals(BaseWebActivity::class.java.name, it.component!!.className)
            assertEquals("$page/2", it.getStringExtra("COM_URL"))
        }
        // pushViewController answers code 0 right away, starts a BaseWebActivity with the title
        // and page, and also calls the cbPush callback.
        val push = call(a, "pushViewController", JSONObject().put("title", "详情").put("page", "$page/3"), "cbPush")
        assertEquals(0, push.getInt("code"))
        nextStarted()!!.let {
            assertEquals(BaseWebActivity::class.java.name, it.component!!.className)
            assertEquals("$page/3", it.getStringExtra("COM_URL"))
            assertEquals("详情", it.getStringExtra("COM_TITLE"))
        }
        assertTrue(shadowOf(web(a)).lastEvaluatedJavascript.contains("cbPush"))

        // All three methods open BasicInfoActivity with their own jump_source. The draft id is
        // passed on except for create_new, where draft_id is absent.
        for ((method, source) in listOf("jumpToActivityFromDraftBox" to "from_draftbox",
                "jumpToActivityFromStrategy" to "from_strategy", "jumpToCreateNewActivity" to "create_new")) {
            call(a, method, "d1")
            val it = nextStarted()!!
            assertEquals("com.beans.recommand.ui.BasicInfoActivity", it.component!!.className)
            assertEquals(source, it.getStringExtra("jump_source"))
            assertEquals(if (source == "create_new") null else "d1", it.getStringExtra("draft_id"))
        }

        // Clears these OneKeyLoginManager fields so that state left by earlier tests cannot affect
        // whether presentLogin opens the login screen.
        account.login.OneKeyLoginManager.oneKeyLoginCalled = false
        account.login.OneKeyLoginManager.lastLoginTime = 0
        call(a, "presentLogin", null)
        assertEquals("com.beans.account.ui.OneKeyLoginActivity", nextStarted()!!.component!!.className)

        // Index 1 of a two-image list: the preview must start at position 1 and carry both images.
        val preview = JSONObject().put("index", 1).put("imgList", JSONArray()
            .put(JSONObject().put("imageUrl", "$page/a.jpg")).put(JSONObject().put("imageUrl", "$page/b.jpg")))
        call(a, "previewImage", preview)
        nextStarted()!!.let {
            assertEquals(1, it.getIntExtra("position", -1))
            assertEquals(2, it.getParcelableArrayListExtra<android.os.Parcelable>("previewSelectList")!!.size)
        }

        // popToRootViewController starts MainActivity but keeps this page, while goHomeFromWebView
        // also finishes it.
        call(a, "popToRootViewController", null)
        assertEquals("com.beans.zijia.ui.MainActivity", nextStarted()!!.component!!.className)
        assertFalse(a.isFinishing)
        call(a, "goHomeFromWebView", null)
        assertTrue(a.isFinishing)
        assertEquals("com.beans.zijia.ui.MainActivity", nextStarted()!!.component!!.className)

        // A fresh page is opened for each method, since each one must finish its own page.
        for (m in listOf("close", "goBackFromWebView")) {
            val b = open(page, "t")
            call(b, m, null)
            assertTrue(m, b.isFinishing)
        }
    }

    @Test
    fun hardwareBackAsksThePageAfterItsBridgeIsReady() {
        val a = open(page, "t")
        // A back press before the bridge is ready neither finishes the screen nor asks the page.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(a.isFinishing)
        assertNull(shadowOf(web(a)).lastEvaluatedJavascript?.takeIf { it.contains("clickBackBtn") })
        // Once the page reports _dsb.dsinit, native evaluates a call for clickBackBtn without
        // another key press.
        call(a, "_dsb.dsinit", null)
        assertTrue(shadowOf(web(a)).lastEvaluatedJavascript.contains("\"method\":\"clickBackBtn\""))
    }

    @Test
    fun draftReleaseShowsLoadingAndRelaysOnlyWhenRegistered() {
        val relayed = ArrayList<Any?>()
        val relay = androidx.lifecycle.Observer<Any?> { relayed.add(it) }
        LiveEventBus.get<Any?>("jump_to_draft_release_message").observeForever(relay)
        try {
            val plain = open(page, "t")
            // Without register_publish, draftRelease relays nothing on the bus.
            call(plain, "draftRelease", "d7")
            assertTrue(relayed.isEmpty())
            // Closes the plain page, the only controller so far, before opening the one with
            // publish.
            controllers.removeAt(0).close()
            val a = open(page, "t", publish = true)
            call(a, "draftRelease", "d7")
            assertEquals(listOf<Any?>("d7"), relayed)
            // With the flag set, the draft id is relayed and a loading dialog shows until
            // hide_loading_view_message is posted.
            assertNotNull(a.loadingDialog)
            LiveEventBus.get("hide_loading_view_message", String::class.java).post("x")
            assertNull(a.loadingDialog)
        } finally {
            LiveEventBus.get<Any?>("jump_to_draft_release_message").removeObserver(relay)
        }
    }

    @Test
    fun mapNavigationOpensInstalledMapAppOrSaysNotInstalled() {
        // Installs the package that the tv_gaode option targets, so that option starts a view
        // intent for it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val a = open(page, "t")
        assertEquals(0, call(a, "mapNavigation", JSONObject().put("lat", 30.5).put("lng", 114.3)).getInt("code"))
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<ChooseNavigationDialog<*>>().single()
        dialog.requireView().findViewById<TextView>(R.id.tv_gaode).performClick()
        val nav = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, nav.action)
        assertEquals("com.autonavi.minimap", nav.`package`)
        // lat and lng from the call become dlat and dlon in the intent's data, and the dialog is
        // dismissed after the choice.
        assertTrue(nav.dataString, nav.dataString!!.contains("dlat=30.5&dlon=114.3"))
        idle()
        assertFalse(dialog.isAdded)

        // A call without coordinates falls back to fixed ones, 31.23224 and 121.46902.
        call(a, "mapNavigation", JSONObject())
        a.supportFragmentManager.fragments.filterIsInstance<ChooseNavigationDialog<*>>().single()
            .requireView().findViewById<TextView>(R.id.tv_gaode).performClick()
        assertTrue(nextStarted()!!.dataString!!.contains("dlat=31.23224&dlon=121.46902"))
        idle()

        call(a, "mapNavigation", JSONObject().put("lat", 30.5).put("lng", 114.3))
        a.supportFragmentManager.fragments.filterIsInstance<ChooseNavigationDialog<*>>().single()
            .requireView().findViewById<TextView>(R.id.tv_baidu).performClick()
        idle()
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
    }

    @Test
    fun shareToWechatAndCopyLinkFromPage() {
        // Installs WeChat's package so shareContent sends to it instead of refusing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val a = open(page, "t")
        val share = JSONObject().put("type", "1").put("title", "自驾游").put("desc", "一起走")
            .put("imageUrl", "").put("path", "$page/share")
        // A type "1" share starts ACTION_SEND to WeChat with the title, description and link in
        // EXTRA_TEXT, and echoes the title back in data.
        assertEquals("自驾游", call(a, "shareContent", share.toString()).getJSONObject("data").getString("title"))
        val sent = nextStarted()!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("自驾游") && text.contains("一起走") && text.contains("$page/share"))

        val pic = server.baseUrl() + "placeholder/120x120/ff8800.png"
        // A type "0" share with an image from the server starts its intent later, so the test
        // polls nextStarted until the intent appears.
        call(a, "shareContent", share.put("type", "0").put("imageUrl", pic).toString())
        var withPicture: Intent? = null
        waitFor { withPicture = nextStarted(); withPicture != null }
        assertEquals("com.tencent.mm", withPicture!!.`package`)

        // copyUrl puts the URL on the clipboard as the first item, shows has_copied and reports
        // isSuccess.
        val copied = call(a, "copyUrl", JSONObject().put("url", "$page/copy"))
        assertTrue(copied.getJSONObject("data").getBoolean("isSuccess"))
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("$page/copy", clip.getItemAt(0).text.toString())
        assertEquals(a.getString(R.string.has_copied), ShadowToast.getTextOfLatestToast())

        // a message with only type and title still shares
        call(a, "shareContent", JSONObject().put("type", "0").put("title", "只有标题").toString())
        assertTrue(nextStarted()!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("只有标题"))
    }

    @Test
    fun saveBase64ImageAsksPermissionFirstThenSaves() {
        val a = open(page, "t")
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val resolver = shadowOf(a.contentResolver)
        val out = ByteArrayOutputStream()
        // Robolectric gives the first inserted image row this URI, so the saved bytes are written
        // into out.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), out)
        val data = JSONObject().put("url", "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
        // The call reports success right away, but it only requests WRITE_EXTERNAL_STORAGE with
        // code 100; nothing is inserted yet.
        assertTrue(call(a, "saveImageToPhonesAlbum", data).getJSONObject("data").getBoolean("isSuccess"))
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(100, asked.requestCode)
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        assertTrue(resolver.insertStatements.isEmpty())

        // A denial saves nothing. A grant for the same request code saves exactly one image/jpeg
        // row holding the decoded bytes.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(resolver.insertStatements.isEmpty())
        a.onRequestPermissionsResult(100, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("image/jpeg", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(bytes.toList(), out.toByteArray().toList())
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun travelNotesPagesChooseSeveralPicturesOtherPagesOne() {
        // Granting the camera permission lets the chooser offer a camera intent next to the
        // picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        for (multi in listOf(true, false)) {
            val a = open(page, "游记", multi = multi)
            shadowOf(web(a)).webChromeClient!!.onShowFileChooser(web(a), { }, null)
            val pick = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_PICK, pick.action)
            // The default passed is !multi, so a missing EXTRA_ALLOW_MULTIPLE fails the check
            // either way.
            assertEquals(multi, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !multi))
        }

        // the camera app saves to the output file and answers with an empty intent
        val a = open(page, "游记")
        var chosen: Array<Uri>? = null
        shadowOf(web(a)).webChromeClient!!.onShowFileChooser(web(a), { chosen = it }, null)
        val chooser = shadowOf(a).nextStartedActivity
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        // An OK result with an empty intent must hand the camera's EXTRA_OUTPUT URI to the page's
        // callback as the only choice.
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, Intent())
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), chosen!!.single())
    }

    @Test
    fun locationAnswerAfterThePageClosedIsDropped() {
        val a = open(page, "t")
        // The location request is still pending when the activity is destroyed; the test passes
        // only if idling through the late answer throws nothing.
        fragment(a).locationInfo()
        controllers.removeAt(0).pause().stop().destroy()
        idle()
    }

    @Test
    fun onlyTheVisiblePageActsOnPageEvents() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // The storage permission is granted up front, so saveImageToPhonesAlbum saves directly.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val lower = open(page, "列表")
        call(lower, "jumpToWebView", "$page/2")
        // The lower page is paused before the top one resumes and stopped after it, which is the
        // order the system uses.
        controllers[0].pause()
        val top = Robolectric.buildActivity(BaseWebActivity::class.java, nextStarted()).also { controllers.add(it) }.setup().get()
        controllers[0].stop()
        idle()

        // The title message changes only the visible page; the stopped page keeps its own title.
        LiveEventBus.get("key_online_title", JsBean::class.java).post(JsBean("详情", "", "", false, ""))
        assertEquals("详情", titleOf(top))
        assertEquals("列表", titleOf(lower))
        call(top, "shareContent", JSONObject().put("type", "0").put("title", "t").put("imageUrl", "").put("path", page).toString())
        assertNotNull(nextStarted())
        // A single share intent is started, not one for each open page.
        assertNull(nextStarted())
        val toasts = ShadowToast.shownToastCount()
        call(top, "copyUrl", JSONObject().put("url", page))
        call(top, "saveImageToPhonesAlbum", JSONObject().put("url", Base64.encodeToString(byteArrayOf(9, 9), Base64.NO_WRAP)))
        assertEquals(1, shadowOf(top.contentResolver).insertStatements.size)
        // Copy and save each toast once, and the save inserts one row, so the stopped page did not
        // act on either call.
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
    }
}
