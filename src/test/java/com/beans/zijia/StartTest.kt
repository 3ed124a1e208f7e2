/*
 * Drives the app's startup under Robolectric: the real application object, the splash screen
 * handing over to the main activity, and the main activity's two-page pager and bottom buttons. It
 * also covers both answers to the protocol dialog, back-key handling and the two tab controllers.
 * Every activity a test builds is recorded in controllers and closed after that test. All network
 * calls go to the shared TestServer, which is touched at class start so its base URLs are in the
 * system properties before any activity starts. startMain is the common entry point, and the
 * helpers after it work on the main activity it returns.
 */
package com.beans.zijia

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.util.MmkvStore
import app.tabs.IndicatorTabController
import app.tabs.TextTabController
import com.bean.sdk_group.PushManager
import com.beans.TravelApplication
import com.beans.account.ui.AccountFragment
import com.beans.recommand.RecTesting
import com.beans.recommand.ui.RecommendFragment
import com.beans.recommand.widget.ProtocolDialog
import com.beans.zijia.ui.MainActivity
import com.beans.zijia.testing.TestServer
import com.beans.zijia.ui.SplashActivity
import com.beans.zijia.widget.NavigationDialog
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start as Android runs it: application, splash, then home with its two pages. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Reading the lazy property is enough to start the server and set the base URL
            // properties.
            TestServer.server
        }
    }

    /**
     * Every activity controller a test builds; each is closed after the test so no activity stays
     * alive into the next one.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun closeActivities() = controllers.forEach { it.close() }

    /**
     * Advances the looper past the splash delay and checks that the splash asked for MainActivity
     * and finished itself. It then builds MainActivity from that very intent, so any extras carry
     * over.
     */
    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { controllers.add(it) }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).also { controllers.add(it) }.setup().get()
    }

    private fun pressBack(main: MainActivity) {
        // Sends a down event and then an up event, as a real key press does, so handling on either
        // edge is reached.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun pages(main: MainActivity): List<Fragment> {
        // Runs pending main-thread work first so fragment transactions are committed. The protocol
        // dialog is a fragment in the same manager but not a page, so it is dropped.
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.fragments.filter { it !is ProtocolDialog }
    }

    private fun protocolDialog(main: MainActivity): ProtocolDialog {
        // Looks for the dialog only after 2.1 s of looper time; single() fails unless exactly one
        // is present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return main.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().single()
    }

    @Test
    fun applicationSplashThenMainWithBothPagesAndBottomBar() {
        assertTrue(RuntimeEnvironment.getApplication() is TravelApplication)
        assertSame(RuntimeEnvironment.getApplication(), TravelApplication.instance)
        val main = startMain()
        val pager = main.binding.viewPagerContainer
        assertEquals(2, pager.adapter!!.count)
        val fragments = pages(main)
        assertTrue(fragments.any { it is RecommendFragment })
        assertTrue(fragments.any { it is AccountFragment })

        // Bottom buttons: "my" moves the pager to item 1, "main page" moves it back to item 0, and
        // "publish" opens a navigation dialog instead of moving the pager.
        main.findViewById<android.view.View>(R.id.imageview_my).performClick()
        assertEquals(1, pager.currentItem)
        main.findViewById<android.view.View>(R.id.imageview_mainpage).performClick()
        assertEquals(0, pager.currentItem)
        main.findViewById<android.view.View>(R.id.imageview_publish).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.any { it is NavigationDialog<*> })
    }

    @Test
    fun storedLoginIsBoundForPushAtStart() {
        // Stores a login before any activity starts, so the startup sees an existing login.
        val userId = RecTesting.login()
        // the token arrives while the splash shows, before the home screen listens
        RecTesting.waitFor("push token") { PushManager.getPushToken(RuntimeEnvironment.getApplication()) != null }
        startMain()
        // Passes only once the server has recorded a device for that user id.
        RecTesting.waitFor("push binding") { TestServer.server.pushDevices(userId).isNotEmpty() }
    }

    @Test
    fun protocolAgreeIsStored() {
        val main = startMain()
        val dialog = protocolDialog(main)
        // Agreeing stores key_protocol and keeps the activity open; the next test shows that the
        // other answer does neither.
        dialog.requireView().findViewById<TextView>(R.id.tv_agree).performClick()
        assertTrue(MmkvStore.getBoolean("key_protocol"))
        assertFalse(main.isFinishing)
    }

    @Test
    fun protocolDisagreeFinishesWithoutStoring() {
        val main = startMain()
        protocolDialog(main).requireView().findViewById<TextView>(R.id.tv_not_agree).performClick()
        assertTrue(main.isFinishing)
        assertFalse(MmkvStore.getBoolean("key_protocol"))
    }

    @Test
    fun backOnSecondPageReturnsToFirstThenAsksBeforeExit() {
        val main = startMain()
        val pager = main.binding.viewPagerContainer
        // Three presses: from page 1 the first returns to page 0 and the second only shows the
        // exit hint. The third finishes the activity, with no looper time passing between presses.
        pager.currentItem = 1
        pressBack(main)
        assertEquals(0, pager.currentItem)
        assertFalse(main.isFinishing)
        pressBack(main)
        assertEquals(main.getString(R.string.back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        pressBack(main)
        assertTrue(main.isFinishing)
    }

    /**
     * TabLayout reads theme attributes when it is built, so the application context is wrapped in
     * the app theme. Then `tabs` plain tabs are added, the way a pager would make them.
     */
    private fun tabLayout(tabs: Int = 0) = TabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        .apply { repeat(tabs) { addTab(newTab()) } }

    private fun TabLayout.titles() =
        (0 until tabCount).map { getTabAt(it)!!.customView!!.findViewById<TextView>(com.beans.zijia.R.id.tv_tab_title).text.toString() }

    @Test
    fun indicatorTabsBoundOneByOneSelectOnceAndTakeNewTitlesAfterClear() {
        // tabs made elsewhere (as by a pager), bound one by one by a controller built without titles
        val tabs = tabLayout(2)
        val controller = IndicatorTabController(tabs)
        // The first tab is bound with the default selection; the second is bound explicitly
        // unselected.
        controller.bindTab(tabs.getTabAt(0), "景点")
        controller.bindTab(tabs.getTabAt(1), "美食", selected = false)
        // This selection happens before the listener is set, so it is not counted.
        tabs.getTabAt(1)!!.select()
        var selected = 0
        controller.setListener(object : IndicatorTabController.TabSelectedListener {
            override fun onSelected() { selected++ }
        })
        // One selection after setListener gives exactly one call.
        tabs.getTabAt(0)!!.select()
        assertEquals(1, selected)

        val titled = tabLayout()
        val own = IndicatorTabController(titled, arrayOf("景点", "美食"))
        own.setup()
        // setup, clearTabs, then setup again. Comparing the whole title list shows the first setup
        // left no tabs behind and the titles now read exactly as set.
        own.clearTabs()
        own.setup()
        own.setTitles(listOf("酒店", "加油站"))
        assertEquals(listOf("酒店", "加油站"), titled.titles())
    }

    @Test
    fun textTabsBoundOneByOneSelectOnceAndTakeNewTitlesAfterClear() {
        val tabs = tabLayout(2)
        val controller = TextTabController(tabs)
        controller.bindTab(tabs.getTabAt(0), "推荐")
        controller.bindTab(tabs.getTabAt(1), "附近", selected = false)
        var selected = 0
        // Unlike the indicator test, the listener is set before any selection, so switching to tab
        // 1 is counted once.
        controller.setListener(object : TextTabController.TabSelectedListener {
            override fun onSelected() { selected++ }
        })
        tabs.getTabAt(1)!!.select()
        assertEquals(1, selected)

        val titled = tabLayout()
        val own = TextTabController(titled, arrayOf("推荐", "附近"))
        own.setup()
        own.clearTabs()
        own.setup()
        own.setTitles(listOf("露营", "自驾游"))
        assertEquals(listOf("露营", "自驾游"), titled.titles())
    }
}
