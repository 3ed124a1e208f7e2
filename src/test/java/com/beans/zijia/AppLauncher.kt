/*
 * Starts the API server in this process, points the app's API and H5 base URLs at it, then runs
 * the splash screen into the main activity. It waits for the home feed to fill and draws the whole
 * window into a PNG. The server starts before the test method and stops after it, and both system
 * properties must be set before the app reads them. Native graphics mode makes the canvas draw
 * produce real pixels.
 */
package com.beans.zijia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beans.recommand.ui.RecommendChildFragment
import com.beans.recommand.ui.RecommendFragment
import com.beans.zijia.ui.MainActivity
import com.beans.zijia.ui.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.ApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command (not part of the test suite): starts the server stand-in on this machine, points the
 * app at it, starts the launcher activity as Android would, and writes target/screenshot-main.png of the home screen.
 *   mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        private var server: ApiServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // server.port picks a fixed port when given; the default 0 lets the server take any
            // free port, and baseUrl() reports which one it got.
            server = ApiServer.start(Integer.getInteger("server.port", 0))
            System.setProperty("app.api.base.url", server!!.baseUrl())
            System.setProperty("app.h5.base.url", server!!.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the paused main looper by 2.1 s so that the splash's delayed start of the next
        // activity has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // let the home page's server requests (config, tabs, then the first tab's feed) come back, within 10 s
        val home = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        // Counts the items of the first resumed feed page. Any missing link in the chain (no page,
        // no view, no adapter) counts as 0, so the loop below keeps waiting.
        fun feedItems() = home.childFragmentManager.fragments.filterIsInstance<RecommendChildFragment>().firstOrNull { it.isResumed }
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0
        val end = System.currentTimeMillis() + 10000
        // This is a wall-clock loop because the responses arrive on other threads: each pass runs
        // posted main-thread work, then sleeps 20 ms. After 10 s it gives up and draws whatever is
        // shown.
        while (feedItems() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        val root = main.window.decorView
        // Measured and laid out at exactly the bitmap's 1080×2160, so the drawing fills the bitmap
        // edge to edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2160)
        val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot-main.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
