/*
 * Robolectric tests drive the home recommend screen of MainActivity against a local API server and
 * check what it shows and which pages it opens. RecTesting posts JSON to that server with OkHttp
 * to compute the expected feed sizes and titles, and logs in by SMS code, storing the token in
 * MmkvStore where the app reads it. RecTesting also pumps the main looper in bounded waits and
 * reads the activity starts that the shadow application records. Each test begins logged out,
 * starts MainActivity, waits for four subject tabs, then clicks views and compares the recorded
 * start intents.
 */
package com.beans.recommand

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import account.login.OneKeyLoginManager
import app.base.util.MmkvStore
import app.config2.H5Urls
import com.bean.sdk_group.MapManager
import com.bean.sdk_group.bean.MapAddressLocation
import com.beans.base.ui.BaseWebActivity
import com.beans.recommand.ui.RecommendChildFragment
import com.beans.recommand.ui.RecommendFragment
import com.beans.zijia.R
import com.beans.zijia.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import com.beans.zijia.testing.TestServer
import server.ApiServer

/** Helpers shared by this package's tests: server, login through the server, bounded waits. */
object RecTesting {
    /** The run's one server stand-in (the app reads its base URLs once per process). */
    val server: ApiServer get() = TestServer.server

    /**
     * Polls cond for up to 5000 ms and idles the main looper between checks, so posted callbacks
     * and network results get delivered. It ends with one more idle, so work queued by the step
     * that made cond true also runs. If cond is true at the first check, nothing sleeps and the
     * looper idles once.
     */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            // The deadline is checked before each idle, so when time runs out the wait fails with
            // the given label instead of looping on.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A blocking call on the test thread, not on the looper. It throws if the response has no body
     * or the body is not a JSON object.
     */
    private fun post(path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** The titles of the server's feed page for the given request body. */
    fun feedTitles(json: String) = post("api/v1.0/app/home/querySubjectContent", json)
        .getAsJsonObject("data").getAsJsonArray("content").map { it.asJsonObject.get("title").asString }

    /** How many feed items the server lists for a subject in its first page of the given size. */
    fun feedSize(typeId: String, pageSize: Int) = post("api/v1.0/app/home/querySubjectContent",
        """{"typeId":"$typeId","pageIndex":"1","pageSize":"$pageSize"}""").getAsJsonObject("data").getAsJsonArray("content").size()

    /** Logs in by SMS code at the server and stores the token as the app's login does; returns the user id. */
    fun login(phone: String = "13800000001"): String {
        // The server only issues a code after sendSMS, so lastCode must be read after this call.
        // The login below sends that code with login_type 3.
        post("api/user/v1/sendSMS", """{"phone":"$phone"}""")
        val data = post("api/user/v1/login", """{"login_type":3,"phone":"$phone","code":"${server.lastCode(phone)}"}""")
            .getAsJsonObject("data")
        val token = data.get("token").asString
        // key_token is the key that saveDraft reads and logout blanks, so screens resumed after
        // this call see a logged-in user.
        MmkvStore.putString("key_token", token)
        return server.userIdForToken(token)
    }

    /** ARouter is initialised once per JVM: routes started without a context go through this test's application. */
    fun arouterOnThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())

    /**
     * Run before every test through loggedOut, so each test starts without a token.
     */
    fun logout() = MmkvStore.putEmpty("key_token")

    /** Saves a draft at the server as the logged-in user (what the draft box lists); returns its id. */
    fun saveDraft(info: Any): String = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "api/v1.0/app/activity/draft")
            .header("token", MmkvStore.getString("key_token")!!)
            .post(("{\"draftContent\":" + com.google.gson.Gson().toJson(info) + "}").toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("data").asString }

    /**
     * Pops one recorded activity start and returns null when none is queued. Tests call it once
     * before a click to throw away an earlier start, so the next call returns the intent from that
     * click.
     */
    fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class RecommendTest {
    /**
     * Touching TestServer.server before any test makes sure the server exists before an activity
     * is built.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /**
     * Every activity built by startHome is kept here so closeActivities can tear it down after the
     * test.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun loggedOut() {
        // ARouter keeps its context across tests, so it is pointed at this test's application
        // before routes fire.
        RecTesting.arouterOnThisApp()
        RecTesting.logout()
    }

    @After
    fun closeActivities() = controllers.forEach { it.close() }

    private fun startHome(): Pair<MainActivity, RecommendFragment> {
        // Stored before setup, so MainActivity finds the flag already true while it is being
        // created.
        MmkvStore.putBoolean("key_protocol", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()
        // single() fails the test unless exactly one RecommendFragment is attached.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        // The pager adapter reaches 4 pages only after the subject tabs have loaded, so the tests
        // below can rely on them.
        RecTesting.waitFor("subject tabs") { fragment.mBinding.viewPager.adapter?.count == 4 }
        return main to fragment
    }

    /**
     * Only the child on the selected tab is resumed, so this returns the current tab's feed. first
     * throws if no child is resumed yet.
     */
    private fun child(fragment: RecommendFragment): RecommendChildFragment =
        fragment.childFragmentManager.fragments.filterIsInstance<RecommendChildFragment>()
            .first { it.isResumed }

    @Test
    fun recommendTabShowsBannerGridTabsAndSubjectFeed() {
        val (_, fragment) = startHome()
        val view = fragment.requireView()
        assertEquals(3, view.findViewById<Banner<*, *>>(R.id.recommend_banner).realCount)
        // one row of three tiles; each opens its page, the travel-notes tile with multi-picture choice
        val grid = view.findViewById<RecyclerView>(R.id.recyclerView_subject)
        assertEquals(3, grid.adapter!!.itemCount)
        // Clears one pending start, clicks the tile's image and returns the start that the click
        // caused.
        fun tap(at: Int): Intent {
            RecTesting.startedIntent()
            grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<ImageView>(R.id.imageview_subject).performClick()
            return RecTesting.startedIntent()!!
        }
        // Position 2 is the travel-notes tile. Only that tile carries the multi-picture extra, as
        // the checks on plans show.
        val notes = tap(2)
        assertEquals(BaseWebActivity::class.java.name, notes.component!!.className)
        assertEquals(H5Urls.selectGroupUrl, notes.getStringExtra("COM_URL"))
        assertEquals("choose_picture_multi", notes.getStringExtra("choose_picture_multi"))
        val plans = tap(0)
        assertEquals(H5Urls.planListUrl, plans.getStringExtra("COM_URL"))
        assertEquals(null, plans.getStringExtra("choose_picture_multi"))
        // the banner shown first links to its page
        val banner = view.findViewById<Banner<*, *>>(R.id.recommend_banner)
        // The banner's ViewPager2 holds its pages in a RecyclerView as its first child.
        // currentItem is an adapter position in that RecyclerView.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        assertEquals(H5Urls.planListUrl, RecTesting.startedIntent()!!.getStringExtra("COM_URL"))
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("推荐", "附近", "露营", "自驾游"), (0 until 4).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(4, view.findViewById<TabLayout>(R.id.tabLayout).tabCount)

        // first tab: the whole feed, a page of 10; load-more adds page 2
        val first = child(fragment)
        assertEquals("0", first.subInfo!!.typeId)
        val list = { first.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount }
        // The expected count is asked again from the server on every poll, with the same typeId
        // and page size the fragment requests.
        RecTesting.waitFor("feed of tab 推荐") { list() == RecTesting.feedSize("0", 10) }
        assertTrue(list() >= 6)
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // Triggers paging directly instead of scrolling the list.
        fragment.onLoadMore(refresh)
        // This relies on one page of 20 matching pages 1 and 2 of size 10. With 15 items in the
        // feed, the list grows from 10 to 15, and feedSize("0", 20) is also 15.
        RecTesting.waitFor("load more finished") { list() == RecTesting.feedSize("0", 20) }
        assertEquals(RecTesting.feedSize("0", 20), list())
        // at rest the refresh header sits above the list, not over the search bar
        val header = refresh.refreshHeader!!.view
        // A positive height with bottom at or above 0 means the header is laid out but hidden
        // above the refresh layout's top edge.
        assertTrue(header.height > 0 && header.bottom <= 0)

        // tab 附近: its first page nearest first from the app's location
        view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        RecTesting.waitFor("tab 附近 resumed") { child(fragment).subInfo?.typeId == "1" }
        val nearby = child(fragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var here: MapAddressLocation? = null
        // The location arrives through a callback, so the waitFor below keeps idling the looper
        // until here is set.
        MapManager.getCacheLocation { location, _ -> here = location }
        RecTesting.waitFor("location") { here != null }
        // The JSON is left open on purpose. The two queries below close it either with the
        // coordinates or with a bare brace.
        val page = """{"type":"nearby","typeId":"1","pageIndex":"1","pageSize":"10""""
        val nearest = RecTesting.feedTitles("""$page,"latitude":${here!!.latitude},"longitude":${here!!.longitude}}""")
        // If the coordinates did not change the order, the comparison below could not show that
        // the tab sends the location.
        assertTrue(nearest != RecTesting.feedTitles("$page}"))
        fun shown() = (0 until nearby.adapter!!.itemCount).map {
            // A tall layout binds a view holder for every position, because
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            nearby.measure(0, 0); nearby.layout(0, 0, 1000, 40000)
            nearby.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString()
        }
        RecTesting.waitFor("nearby feed") { nearby.adapter!!.itemCount == nearest.size }
        assertEquals(nearest, shown())

        // tab 露营: only the items of its child subjects
        view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Tab 2 is the subject with typeId "100". The wait ends only once that child is the
        // resumed one.
        RecTesting.waitFor("tab 露营 resumed") { child(fragment).subInfo?.typeId == "100" }
        val camping = child(fragment)
        RecTesting.waitFor("feed of tab 露营") {
            camping.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == RecTesting.feedSize("100", 10)
        }
        // Three items or more, but fewer than a 20-item page of the whole feed, so the tab lists a
        // subset rather than everything.
        assertTrue(RecTesting.feedSize("100", 10) in 3 until RecTesting.feedSize("0", 20))
    }

    @Test
    fun unreadMessageIconAndSearchAndMessageEntries() {
        // Cleared before the home screen starts, so the logged-out click below runs with
        // oneKeyLoginCalled false and lastLoginTime 0.
        OneKeyLoginManager.oneKeyLoginCalled = false
        OneKeyLoginManager.lastLoginTime = 0
        val (_, fragment) = startHome()
        val view = fragment.requireView()
        // Clears one start left over from startup before the search click.
        RecTesting.startedIntent()
        view.findViewById<android.view.View>(R.id.tv_search).performClick()
        val search = RecTesting.startedIntent()!!
        assertEquals(BaseWebActivity::class.java.name, search.component!!.className)
        assertEquals(H5Urls.searchUrl, search.getStringExtra("COM_URL"))
        assertEquals("首页搜索", search.getStringExtra("COM_TITLE"))

        // logged out: the message entry goes to the login gate
        view.findViewById<android.view.View>(R.id.iv_chat).performClick()
        assertEquals("com.beans.account.ui.OneKeyLoginActivity", RecTesting.startedIntent()!!.component!!.className)

        // logged in with an unread message: new-message icon on resume, entry opens the message page
        val userId = RecTesting.login()
        assertTrue(RecTesting.server.addMessage(userId, "hello"))
        // Pause then resume runs the fragment's resume work again, now with the token that login
        // stored.
        controllers[0].pause().resume()
        val chat = view.findViewById<ImageView>(R.id.iv_chat)
        RecTesting.waitFor("new message icon") {
            // createdFromResId tells which drawable resource the icon was set from.
            shadowOf(chat.drawable).createdFromResId == R.drawable.re_home_ic_msg_new
        }
        chat.performClick()
        val msg = RecTesting.startedIntent()
        assertNotNull(msg)
        assertEquals(H5Urls.msgIndexUrl, msg!!.getStringExtra("COM_URL"))
    }
}
