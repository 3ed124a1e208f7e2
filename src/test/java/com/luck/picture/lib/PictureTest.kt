/*
 * Exercises the picture selector opened through PictureSelectorHelper, against a media store of
 * three images kept by a ContentProvider defined in the test. It covers the five page styles,
 * counting selections up to a maximum, the preview screen with its check, filter strip and crop
 * hand-off, and the external preview opened from a web page's JS bridge. Each test builds a host
 * activity, lets the helper start the next screen, and launches that screen from the recorded
 * intent with launch(), so every started activity is a real controller closed after the test.
 * Results come back either through listener into picked or through the preview's result intent.
 */
package com.luck.picture.lib

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.util.PictureSelectorHelper
import com.beans.base.ui.BaseWebActivity
import com.beans.base.x5.AbsWebViewFragment
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.PreviewViewPager
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.beans.zijia.testing.TestServer
import com.luck.picture.lib.tools.DoubleUtils
import server.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PictureTest {
    companion object {
        /**
         * Used for the web page test's base URL; it is taken from TestServer so the whole run
         * shares one server.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TestServer.server
        }
    }

    /** The device's media store: rows inserted through the ContentResolver, read back by the selector. */
    class MediaProvider : ContentProvider() {
        /**
         * Rows are kept in insertion order, and ids are 1-based positions, so the three rows
         * inserted before each test get ids 1, 2 and 3.
         */
        private val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows.add(ContentValues(values).apply { put(MediaStore.Images.Media._ID, id) })
            return ContentUris.withAppendedId(uri, id)
        }

        /**
         * Ignores the selection and its arguments and returns every row, newest DATE_MODIFIED
         * first: with dates 100, 200 and 300 the order is ids 3, 2, 1. Columns follow the
         * requested projection, and a column a row lacks comes back as null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            rows.sortedByDescending { it.getAsLong(MediaStore.Images.Media.DATE_MODIFIED) }
                .forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
            return cursor
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<*>>()
    private val picked = ArrayList<List<LocalMedia>>()
    private val listener = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) { picked.add(ArrayList(result)) }
        override fun onCancel() {}
    }

    @Before
    fun mediaStore() {
        // the double-tap guard keeps its last time across tests, whose clocks start over
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Registered under the authority "media", the authority of the MediaStore URIs, so the
        // selector's queries reach this provider.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Both read permissions are granted, so the selector can list the media without asking.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
        // Three images of 1000, 2000 and 3000 bytes, modified at 100, 200 and 300, so image 3 is
        // the newest and is listed first.
        for (i in 1..3) {
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/IMG_$i.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.WIDTH, 800)
                put(MediaStore.Images.Media.HEIGHT, 600)
                put(MediaStore.Images.Media.SIZE, 1000L * i)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.Images.Media.DATE_MODIFIED, 100L * i)
            })
        }
    }

    @After
    fun closeActivities() = controllers.forEach { it.close() }

    /**
     * Waits at most 5 s of wall-clock time, running the main looper's due tasks and sleeping 20 ms
     * so background loaders can post their results. On timeout it returns quietly, and the
     * caller's assertions report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds whichever activity the intent names, using that intent, and records its controller.
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    private fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()
    }

    /** Opens the selector the way the app's screens do, and returns the started style screen. */
    private fun openSelector(pageStyle: Int, max: Int): PictureSelectorActivity {
        // A bare Activity hosts the call, so the only activity it starts is the selector.
        val host = Robolectric.buildActivity(Activity::class.java).also { controllers.add(it) }.setup().get()
        PictureSelectorHelper.openPicker(host, max).pageStyle(pageStyle).forResult(listener)
        val selector = launch<PictureSelectorActivity>(shadowOf(host).nextStartedActivity)
        val grid = selector.findViewById<RecyclerView>(R.id.picture_recycler)
        // The four items are the camera cell plus three images. Also waiting for the view holder
        // at position 3 means every cell is bound before cell() looks one up.
        idleUntil { grid.adapter!!.itemCount == 4 && grid.findViewHolderForAdapterPosition(3) != null }
        return selector
    }

    private fun cell(selector: Activity, position: Int) =
        selector.findViewById<RecyclerView>(R.id.picture_recycler).findViewHolderForAdapterPosition(position)!!.itemView

    private fun check(selector: Activity, position: Int) {
        // Clicks the cell's check button, not the cell itself, which would open the preview. The
        // idle lets posted count updates run.
        cell(selector, position).findViewById<android.view.View>(R.id.btnCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageStyleOpensItsSelectorListingTheMediaStore() {
        val styles = listOf(PictureSelectorHavalStyleActivity::class.java, PictureSelectorOraStyleActivity::class.java,
            PictureSelectorPoStyleActivity::class.java, PictureSelectorTankStyleActivity::class.java,
            PictureSelectorWeyStyleActivity::class.java)
        // The index in styles is the page style passed in, so style 0 must open the first class
        // listed, and so on.
        styles.forEachIndexed { style, cls ->
            val selector = openSelector(style, 2)
            assertEquals(cls, selector.javaClass)
            // camera cell first, then the newest image
            assertEquals(4, selector.findViewById<RecyclerView>(R.id.picture_recycler).adapter!!.itemCount)
            assertEquals("content://media/external/images/media/3",
                (selector.findViewById<RecyclerView>(R.id.picture_recycler).adapter as PictureImageGridAdapter).images[0].path)
            // Nothing is picked yet, so the confirm button starts disabled.
            assertFalse(selector.findViewById<TextView>(R.id.picture_right2).isEnabled)
        }
    }

    @Test
    fun havalSelectionFollowsCountUpToMaximumAndConfirmReturnsIt() {
        val selector = openSelector(0, 2)
        val right2 = selector.findViewById<TextView>(R.id.picture_right2)
        val ok = selector.findViewById<TextView>(R.id.picture_tv_ok)
        assertEquals("完成", right2.text.toString())
        assertFalse(right2.isEnabled)
        assertFalse(ok.isEnabled)

        // Checks image 3 and then image 2, reaching the maximum of 2. Checking image 1 is then
        // refused with a toast, and the count stays at 2/2.
        check(selector, 1)
        assertEquals("完成 1/2", right2.text.toString())
        assertTrue(right2.isEnabled)
        assertTrue(ok.isEnabled)
        check(selector, 2)
        check(selector, 3)
        assertEquals("完成 2/2", right2.text.toString())
        assertNotNull(ShadowToast.getTextOfLatestToast())
        // Unchecking image 3 drops the count to 1/2. Checking it again adds it after image 2, so
        // the confirmed order is image 2, then image 3.
        check(selector, 1)
        assertEquals("完成 1/2", right2.text.toString())
        check(selector, 1)

        right2.performClick()
        assertEquals(1, picked.size)
        assertEquals(listOf("content://media/external/images/media/2", "content://media/external/images/media/3"), picked[0].map { it.path })
        assertTrue(selector.isFinishing)
    }

    @Test
    fun tankSelectorCountsInItsButtonAndConfirms() {
        val selector = openSelector(3, 2)
        val right2 = selector.findViewById<TextView>(R.id.picture_right2)
        // With nothing picked, confirm delivers no result.
        right2.performClick()
        assertTrue(picked.isEmpty())
        check(selector, 2)
        // This style shows the count inside its button text.
        assertEquals("确认(1)", right2.text.toString())
        right2.performClick()
        assertEquals(listOf("content://media/external/images/media/2"), picked.single().map { it.path })
    }

    @Test
    fun havalPhotoTapOpensPreviewAtItsPositionAndLeavingReturnsTheChangedSelection() {
        val selector = openSelector(0, 2)
        check(selector, 1)
        // Tapping the image in cell 2 (image 2) opens the preview for a result rather than
        // checking the image.
        cell(selector, 2).performClick()
        val started = shadowOf(selector).nextStartedActivityForResult
        assertEquals(609, started.requestCode)
        val preview = launch<PictureSelectorPreviewHavalStyleActivity>(started.intent)
        // Image 2 is the second of three images, so the pager opens at index 1 and the title reads
        // 2/3. The selection made in the grid (image 3) is carried in, hence 1/2.
        assertEquals(1, preview.findViewById<PreviewViewPager>(R.id.preview_pager).currentItem)
        assertEquals("2/3", preview.findViewById<TextView>(R.id.picture_title).text.toString())
        val check = preview.findViewById<TextView>(R.id.check)
        val right3 = preview.findViewById<TextView>(R.id.picture_right3)
        assertFalse(check.isSelected)
        assertEquals("完成 1/2", right3.text.toString())

        preview.findViewById<android.view.View>(R.id.btnCheck).performClick()
        assertTrue(check.isSelected)
        assertEquals("完成 2/2", right3.text.toString())
        // Leaving with back returns the changed selection as the activity result. Feeding it to
        // the selector updates its count without confirming, so picked stays empty.
        preview.onBackPressed()
        val result = shadowOf(preview)
        assertTrue(preview.isFinishing)
        shadowOf(selector).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals("完成 2/2", selector.findViewById<TextView>(R.id.picture_right2).text.toString())
        assertTrue(picked.isEmpty())
    }

    @Test
    fun havalPreviewCropStartsCropperAndTakesItsOutput() {
        val selector = openSelector(0, 2)
        // Cell 1 is image 3, so the preview opens on page 0.
        cell(selector, 1).performClick()
        val preview = launch<PictureSelectorPreviewHavalStyleActivity>(shadowOf(selector).nextStartedActivityForResult.intent)
        // the filter strip opens for the page shown and closes when the page changes (GPUImage cannot render here)
        val strip = preview.findViewById<android.view.View>(R.id.fl_filter)
        val pager = preview.findViewById<PreviewViewPager>(R.id.preview_pager)
        // Opening the strip and then paging closes it; paging also moves curMedia to the page now
        // shown.
        preview.findViewById<android.view.View>(R.id.tv_lj).performClick()
        assertEquals(android.view.View.VISIBLE, strip.visibility)
        pager.currentItem = 1
        assertEquals(android.view.View.GONE, strip.visibility)
        assertEquals("content://media/external/images/media/2", preview.curMedia.path)
        pager.currentItem = 0
        // The crop starts on the current page's image (image 3) and gives the cropper a .jpeg
        // output URI.
        preview.findViewById<android.view.View>(R.id.tv_jc).performClick()
        val crop = shadowOf(preview).nextStartedActivityForResult
        assertEquals(78, crop.requestCode)
        assertEquals(Uri.parse("content://media/external/images/media/3"), crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        assertTrue(output.path!!.endsWith(".jpeg"))

        // A successful crop result puts the output path on the current media, and confirming
        // returns that path in the selectList extra.
        shadowOf(preview).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        assertEquals(output.path, preview.curMedia.path)
        preview.findViewById<android.view.View>(R.id.tv_ok).performClick()
        val back = shadowOf(preview).resultIntent
        assertEquals(output.path, back.getParcelableArrayListExtra<LocalMedia>("selectList")!!.single().path)

        // A result carrying UCrop's error extra shows the throwable's message as a toast.
        shadowOf(preview).receiveResult(crop.intent, 96, Intent().putExtra(UCrop.EXTRA_ERROR, Throwable("裁剪失败")))
        assertEquals("裁剪失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun helperPreviewOfAnyListBuildsOneFilterStripAndKeepsACropOverAFilter() {
        // Two small real JPEG files in the cache directory give the preview files it can decode.
        val (first, second) = (1..2).map { i ->
            File(app.cacheDir, "trip_$i.jpg").apply {
                outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val host = Robolectric.buildActivity(Activity::class.java).also { controllers.add(it) }.setup().get()
        // Opens the preview on a plain list of media rather than on selector results.
        PictureSelectorHelper.openPreview(host, listOf(LocalMedia().apply { path = first.path }, LocalMedia().apply { path = second.path }), 1)
        val preview = launch<PictureSelectorPreviewHavalStyleActivity>(shadowOf(host).nextStartedActivityForResult.intent)
        // the filter strip's views ask for OpenGL ES 2
        shadowOf(preview.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })

        // Clicking the filter button twice must still build only one strip.
        repeat(2) { preview.findViewById<android.view.View>(R.id.tv_lj).performClick() }
        val strip = preview.findViewById<LinearLayout>(R.id.ll_filter)
        // Waits the full 5 s unless more than five children appear, which gives a second strip
        // time to show up; exactly 5 are then expected.
        idleUntil { strip.childCount > 5 }
        assertEquals(5, strip.childCount)

        // a picked filter leaves its bitmap on the image until confirm (GPUImage cannot render here); a crop after it wins
        preview.curMedia.bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        preview.findViewById<android.view.View>(R.id.tv_jc).performClick()
        val crop = shadowOf(preview).nextStartedActivityForResult
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        shadowOf(preview).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        preview.findViewById<android.view.View>(R.id.picture_right2).performClick()
        // The crop output replaces the first file's path despite the pending bitmap, and the
        // second file comes back unchanged.
        assertEquals(listOf(output.path, second.path),
            shadowOf(preview).resultIntent.getParcelableArrayListExtra<LocalMedia>("selectList")!!.map { it.path })
    }

    @Test
    fun webPagePreviewShowsTheUrlsAtTheTappedImage() {
        val web = launch<BaseWebActivity>(Intent(app, BaseWebActivity::class.java).putExtra("COM_URL", server.baseUrl() + "h5/page"))
        val fragment = web.supportFragmentManager.findFragmentByTag("web_fragment") as AbsWebViewFragment
        // The bridge receives JSON in the shape a page sends: two image URLs and index 1.
        fragment.jsApi.previewImage(
            """{"x":0,"y":0,"width":0,"height":0,"left":0,"top":0,"index":1,"src":null,"imgList":[
               {"id":1,"imageUrl":"https://img.example.org/a.jpg","isChecked":false,"thumbnail":"","index":0},
               {"id":2,"imageUrl":"https://img.example.org/b.jpg","isChecked":false,"thumbnail":"","index":1}]}""")
        val started = shadowOf(web).nextStartedActivityForResult
        assertEquals(PictureExternalPreviewActivity::class.java.name, started.intent.component!!.className)
        val preview = launch<PictureExternalPreviewActivity>(started.intent)
        val pager = preview.findViewById<PreviewViewPager>(R.id.preview_pager)
        // Both URLs become pages, opened at index 1 with the title 2/2, and the back button closes
        // the preview.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("2/2", preview.findViewById<TextView>(R.id.picture_title).text.toString())
        preview.findViewById<android.view.View>(R.id.picture_left_back).performClick()
        assertTrue(preview.isFinishing)
    }
}
