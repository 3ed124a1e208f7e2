/*
 * Exercises the map, location, search, navigation, push, notification, share and dialog helpers
 * under Robolectric. Each test calls a public entry point, then checks the callback, the started
 * Intent, the toast or the view that results. Asynchronous answers are awaited with idleUntil,
 * which alternates idling the main looper with short real sleeps so callbacks posted from worker
 * threads get delivered. Activities built through start are recorded in controllers and closed in
 * tearDown, which also clears the JVM-wide location property that one test changes. The overlays
 * helper reads the map's private overlay list by reflection so tests can count circles, texts,
 * markers and polylines.
 */
package com.bean.sdk_group

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Point
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config2.H5Urls
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.Text
import com.bean.basics.ui.dialog.MaterialDialog
import com.bean.basics.ui.dialog.SelectorDialog
import com.bean.sdk_group.bean.AppkeyInfo
import com.bean.sdk_group.bean.MapAddressLocation
import com.bean.sdk_group.bean.MapCircleBuilder
import com.bean.sdk_group.bean.MapDistrict
import com.bean.sdk_group.bean.MapLocation
import com.bean.sdk_group.bean.MapMarkerBuilder
import com.bean.sdk_group.bean.MapPoiInfo
import com.bean.sdk_group.bean.MapRouteConfig
import com.bean.sdk_group.bean.MapTextBuilder
import com.bean.sdk_group.bean.MapTips
import com.bean.sdk_group.bean.SharePlatform
import com.bean.sdk_group.config.ShareConfig
import com.bean.sdk_group.listener.AuthListener
import com.bean.sdk_group.listener.MapRouteListener
import com.bean.sdk_group.listener.ShareListener
import com.bean.sdk_group.util.Util
import com.bean.sdk_group.weigit.MapLayout
import com.beans.base.ui.BaseWebActivity
import com.beans.zijia.receiver.PushReceiver
import com.beans.zijia.ui.MainActivity
import com.picker.data.PickerItem
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdkTest {
    /**
     * A getter rather than a stored value, so every use asks Robolectric for the Application of
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every ActivityController built through start, kept so tearDown can close them before the
     * next test runs.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Tears down every activity the test started through start.
        controllers.forEach { it.close() }
        // System properties live for the whole JVM, so clearing this one stops the coordinates set
        // in nowLocationWritesCacheThatCacheLocationReadsBack from changing the fix that later
        // tests see.
        System.clearProperty("amap.location")
    }

    /**
     * Polls done for at most 5 seconds of real time, idling the main looper and sleeping 20 ms
     * between checks; on timeout it returns quietly and leaves the failure to the assertion that
     * follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs whatever has been queued on the main looper so that posted callbacks can fire.
            shadowOf(Looper.getMainLooper()).idle()
            // A real sleep gives work on other threads time to finish, since idling the looper
            // does not advance it.
            Thread.sleep(20)
        }
    }

    /**
     * Records the controller for tearDown, then takes the activity through Robolectric's setup
     * (create, start, resume, visible) before returning it.
     */
    private fun <T : Activity> start(cls: Class<T>): T =
        Robolectric.buildActivity(cls).also { controllers.add(it) }.setup().get()

    /**
     * Registers a bare package with the shadow package manager, so a later check for that package,
     * such as com.tencent.mm in the share test, finds it installed.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    /**
     * The value of the private overlays field comes back as Any, and the cast to List<Any> cannot
     * be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun overlays(map: AMap): List<Any> =
        AMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<Any>

    @Test
    fun nowLocationWritesCacheThatCacheLocationReadsBack() {
        // The cache is emptied first, so the JSON checked below can only have been written by this
        // call.
        Util.putString("map_location_cache", "")
        var now: MapAddressLocation? = null
        var code = -1
        // The callback receives the resolved address and a status code, and 0 is the code this
        // test expects on success.
        MapManager.getNowLocation { loc, c -> now = loc; code = c }
        idleUntil { now != null }
        assertEquals(0, code)
        assertEquals(39.908692, now!!.latitude, 1e-6)
        assertEquals("北京市", now!!.province)
        assertEquals("东城区", now!!.district)
        assertEquals("东长安街", now!!.street)
        // The same fix is also stored as JSON under map_location_cache, with a latitude field
        // equal to the one reported.
        assertEquals(39.908692, JSONObject(Util.getString("map_location_cache", "")!!).getDouble("latitude"), 1e-6)

        // the device moves: the cache still answers with the stored fix, the one-shot fix with the new one
        System.setProperty("amap.location", "31.239703,121.499763")
        var cached: MapAddressLocation? = null
        // The location property now points at Shanghai, yet the answer must equal the first
        // Beijing result, so this call reads the cache instead of locating again.
        MapManager.getCacheLocation { loc, c -> cached = loc; code = c }
        idleUntil { cached != null }
        assertEquals(now, cached)
        assertEquals(0, code)
        var fix: MapAddressLocation? = null
        // getLocation takes a one-argument callback and reports the current fix, which is now the
        // new coordinates, 31.239703 resolving to 上海市.
        MapManager.getLocation(app) { fix = it }
        idleUntil { fix != null }
        assertEquals(31.239703, fix!!.latitude, 1e-6)
        assertEquals("上海市", fix!!.province)

        // a failed fix reaches the callback with its code and leaves the cache alone
        System.setProperty("amap.location", "none")
        var failed: MapAddressLocation? = null
        // With the property set to none the fix fails, yet the callback still runs with a non-null
        // location object and a non-zero code.
        MapManager.getNowLocation(app) { loc, c -> failed = loc; code = c }
        idleUntil { failed != null }
        assertNotEquals(0, code)
        // The cached latitude is still the Beijing value, so a failed fix must not overwrite the
        // cache.
        assertEquals(39.908692, JSONObject(Util.getString("map_location_cache", "")!!).getDouble("latitude"), 1e-6)
    }

    @Test
    fun poiTipsRegeocodeAndDistrictSearches() {
        // Centre point for the searches below; queryPoi measures each result's distance from it.
        val tiananmen = MapLocation(39.908692, 116.397477)
        var pois: List<MapPoiInfo>? = null
        var code = 0
        // Keyword, city and centre; every successful search in this test reports code 1000.
        MapManager.queryPoi("故宫", "北京", tiananmen) { list, c -> pois = list; code = c }
        idleUntil { pois != null }
        assertEquals(1000, code)
        assertEquals("故宫博物院", pois!!.first().title)
        // The first hit lies between 700 and 1000 metres from the centre point.
        assertTrue(pois!!.first().distance in 700..1000)

        var byText: List<MapPoiInfo>? = null
        // A searchRange of -1 is accepted, and this text search returns exactly one place.
        MapManager.queryPoiByText("外滩", tiananmen, searchRange = -1) { list, _ -> byText = list }
        idleUntil { byText != null }
        assertEquals("外滩", byText!!.single().title)

        // a failed search (no keyword) still answers, with no places and its code
        var failed: List<MapPoiInfo>? = null
        // An empty keyword makes the search fail, but the callback still gets an empty list rather
        // than null, along with a code other than 1000.
        MapManager.queryPoi("", "北京", tiananmen) { list, c -> failed = list; code = c }
        idleUntil { failed != null }
        assertTrue(failed!!.isEmpty())
        assertNotEquals(1000, code)

        // no location: no search circle, the places still come back
        var noCentre: List<MapPoiInfo>? = null
        MapManager.queryPoi("故宫", "北京", null) { list, c -> noCentre = list; code = c }
        idleUntil { noCentre != null }
        assertEquals(1000, code)
        assertEquals("故宫博物院", noCentre!!.first().title)

        var tips: List<MapTips>? = null
        // Input tips for a keyword within a city; the first tip must carry coordinates as well as
        // a name.
        MapManager.inputtipsQuery("西湖", "杭州") { list, c -> tips = list; code = c }
        idleUntil { tips != null }
        assertEquals(1000, code)
        assertEquals("西湖风景名胜区", tips!!.first().nameTips)
        assertNotNull(tips!!.first().lat)

        var address: MapAddressLocation? = null
        // Reverse geocoding returns the queried latitude unchanged to within 1e-9, together with
        // the district and street of that point.
        MapManager.getLocationInfoByLatLon(MapLocation(39.916345, 116.397155)) { a, c -> address = a; code = c }
        idleUntil { address != null }
        assertEquals(1000, code)
        assertEquals("东城区", address!!.district)
        assertEquals("景山前街", address!!.street)
        assertEquals(39.916345, address!!.latitude, 1e-9)

        var district: MapDistrict? = null
        // Sub-district lookup returns the named region's adCode and its direct children only,
        // because no child carries children of its own.
        MapManager.querySubDistrict(app, "北京市") { d, c -> district = d; code = c }
        idleUntil { district != null }
        assertEquals(1000, code)
        assertEquals("110000", district!!.adCode)
        assertTrue(district!!.district.any { it.city == "海淀区" })
        assertTrue(district!!.district.all { it.district.isEmpty() })

        var missing: MapDistrict? = null
        // An unknown name still answers, with a null adCode and an empty child list instead of a
        // null district.
        MapManager.querySubDistrict(app, "不存在的地方") { d, _ -> missing = d }
        idleUntil { missing != null }
        assertNull(missing!!.adCode)
        assertTrue(missing!!.district.isEmpty())
    }

    /**
     * The 1000 by 1000 pixel size gives the map real bounds, which the screen projection and touch
     * hit-testing in the map test depend on.
     */
    private fun mapLayout(activity: Activity): MapLayout {
        // built in code, as no layout file holds it
        val layout = MapLayout(activity)
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1000, 1000)
        return layout
    }

    @Test
    fun mapLayoutOverlaysCameraListenersAndDriveRoute() {
        val activity = start(Activity::class.java)
        val layout = mapLayout(activity)
        // The AMap inside the layout, used to check the camera and the overlays directly.
        val map = layout.getAmap()!!
        val gugong = MapLocation(39.916345, 116.397155)
        // addMarkerForReturn returns the created Marker so its title, icon and position can be
        // checked; setData attaches poi-1, which the click listener reads later.
        val marker = layout.addMarkerForReturn(MapMarkerBuilder().latLong(gugong).title("故宫").setData("poi-1").anchor(0.5f, 0.5f)
            .drawableIcon(R.drawable.group_ic_map_people_location).showInfoWindow(true))!!
        assertEquals("故宫", marker.title)
        assertNotNull(marker.options.icon)
        layout.addCircle(MapCircleBuilder().center(gugong).radius(500.0))
        layout.addText(MapTextBuilder().latLong(gugong).text("午门"))
        // Circle and text overlays appear in the map's list immediately, with no idling needed.
        assertEquals(1, overlays(map).filterIsInstance<Circle>().size)
        assertEquals("午门", overlays(map).filterIsInstance<Text>().single().text)

        // Moves the camera to the palace at zoom 15; zoomIn then raises the level by exactly one,
        // to 16.
        layout.moveCamera2LatLng(gugong, zoom = 15f)
        assertEquals(15f, layout.getZoom())
        assertEquals(39.916345, map.cameraPosition.target.latitude, 1e-6)
        layout.zoomIn()
        assertEquals(16f, layout.getZoom())

        var clickedData: Any? = null
        // The listener records the data attached to the tapped marker and returns true.
        layout.setOnMarkerClickListener { clickedData = it?.data; true }
        var finished: MapLocation? = null
        // The finish callback fires during zoomTo itself, since it is asserted right afterwards
        // with no idling; the target stays at the palace because only the zoom changes.
        layout.setOnCameraChangeFinish { finished = it }
        layout.zoomTo(14f)
        assertEquals(39.916345, finished!!.latitude, 1e-6)
        // Projects the marker position to screen pixels so the synthetic tap lands on the marker.
        val at: Point = map.projection.toScreenLocation(marker.position)
        val down = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later at the same point make a tap; idling 500 ms of
        // looper time then lets any delayed click handling run.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("poi-1", clickedData)

        // With the location property cleared, initLocation reports the default Beijing fix and
        // turns on the map's my-location layer.
        layout.configMyLocationStyle(locationType = 0)
        var myLocation: android.location.Location? = null
        layout.initLocation(true, 16f) { myLocation = it }
        idleUntil { myLocation != null }
        assertTrue(map.isMyLocationEnabled)
        assertEquals(39.908692, myLocation!!.latitude, 1e-6)

        var ok = false
        val config = MapRouteConfig(R.drawable.group_ic_map_people_location, R.drawable.group_ic_map_people_location, null, R.color.mapView_stroke)
        // Driving route between two points; onSuccess sets ok and onFail is ignored, so the wait
        // below depends on a Polyline appearing.
        layout.routeDrive(activity, MapLocation(39.908692, 116.397477), MapLocation(39.999982, 116.275475), config,
            object : MapRouteListener {
                override fun onSuccess() { ok = true }
                override fun onFail(errorCode: Int) {}
            })
        // The polyline is what the test waits for; ok is then checked to confirm that the success
        // callback also ran.
        idleUntil { overlays(map).any { it is Polyline } }
        assertTrue(ok)
        // the earlier overlays were cleared; the route has its line and its start and end markers
        assertEquals(2, overlays(map).filterIsInstance<Marker>().size)
        assertTrue(overlays(map).none { it is Circle || it is Text })
    }

    @Test
    fun nativeNavigationConvertsCoordinatesOrToastsFailure() {
        val target = MapLocation(39.908692, 116.397477, "天安门")
        // A null origin leaves only the destination in the AMap intent, with its name passed as
        // dname.
        MapManager.startNativeAMap(app, null, target)
        // nextStartedActivity removes the most recent started intent from the shadow application
        // and returns it.
        val amap = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", amap.`package`)
        // The intent is launched from the Application context, so it needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(amap.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val uri = amap.data!!
        assertEquals("androidamap", uri.scheme)
        // The destination is converted before it goes into the URI: 39.908692, 116.397477 becomes
        // about 39.90729, 116.39123, checked to within 1e-4.
        assertEquals(39.90729, uri.getQueryParameter("dlat")!!.toDouble(), 1e-4)
        assertEquals(116.39123, uri.getQueryParameter("dlon")!!.toDouble(), 1e-4)
        assertEquals("天安门", uri.getQueryParameter("dname"))

        // Baidu receives both ends, and its destination comes out as about 39.91504, 116.40385,
        // which is a different conversion from the AMap one.
        MapManager.startNativeBMap(app, MapLocation(39.999982, 116.275475, "颐和园"), target)
        // Decoding the URI lets the | separators and the place names be matched literally.
        val bmap = Uri.decode(shadowOf(app).nextStartedActivity.data.toString())
        assertTrue(bmap, bmap.startsWith("baidumap://map/direction?origin=name:颐和园|latlng:"))
        // Captures the two numbers that follow latlng: in the destination part of the URI.
        val dest = Regex("destination=name:天安门\\|latlng:([0-9.]+),([0-9.]+)").find(bmap)!!.groupValues
        assertEquals(39.91504, dest[1].toDouble(), 1e-4)
        assertEquals(116.40385, dest[2].toDouble(), 1e-4)

        // From here on, startActivity throws ActivityNotFoundException for any intent that no
        // activity handles, so both navigation calls fail and show their toasts.
        shadowOf(app).checkActivities(true)
        MapManager.startNativeAMap(app, null, target)
        assertEquals("跳转高德导航失败", ShadowToast.getTextOfLatestToast())
        MapManager.startNativeBMap(app, null, target)
        assertEquals("跳转百度导航失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushRegisterAccountTagsTokenAndUnregister() {
        // the app registers itself at start (TravelApplication.registerXGPush)
        idleUntil { PushManager.getPushToken(app) != null }
        // Registering again after the start-up registration answers with the token that is already
        // stored.
        var token: Any? = null
        PushManager.registerPush(app, { data, _ -> token = data })
        idleUntil { token != null }
        assertEquals(token, PushManager.getPushToken(app))

        val results = ArrayList<String>()
        // The failure callback would add bind followed by the code, and the expected list below
        // rules that out.
        PushManager.bindAccount(app, "user-1", { _, _ -> results.add("bind") }, { c, _ -> results.add("bind $c") })
        PushManager.setTag(app, "beijing", { _, _ -> results.add("tag") })
        PushManager.clearTag(app, "clear", { _, _ -> results.add("clear") })
        PushManager.delAccount(app, "user-1", { _, _ -> results.add("del") })
        // The four calls are made back to back, and the expected list shows that their callbacks
        // arrive in call order.
        idleUntil { results.size == 4 }
        assertEquals(listOf("bind", "tag", "clear", "del"), results)

        // After unregistering, the stored token is null and any later account binding fails.
        PushManager.unregisterPush(app, { _, _ -> results.add("unregister") })
        idleUntil { results.size == 5 }
        assertNull(PushManager.getPushToken(app))
        var failCode = 0
        // Only the failure callback is given; it must receive ERROR_NOT_REGISTERED.
        PushManager.bindAccount(app, "user-1", onFail = { c, _ -> failCode = c })
        idleUntil { failCode != 0 }
        assertEquals(XGPushManager.ERROR_NOT_REGISTERED, failCode)
    }

    /**
     * Sends PushReceiver the broadcast that a notification click produces, carrying the given
     * custom content, and returns the activity it started, or null if it started none.
     */
    private fun clickNotification(customContent: String): Intent? {
        PushReceiver().onReceive(app, Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
            .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
            .putExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT, customContent)
            .putExtra(XGPushClickedResult.EXTRA_ACTION_TYPE, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE.toLong()))
        // Idling first lets anything the receiver posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun clickedNotificationOpensThePageItNames() {
        // ARouter keeps the first test's Application in a static; point it at this test's one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // Subtype 1 opens BaseWebActivity with COM_URL set to groupInfoUrl followed by businessId,
        // here 42.
        val group = clickNotification("""{"messageSubType":1,"businessData":{"businessId":"42"}}""")!!
        assertEquals(BaseWebActivity::class.java.name, group.component!!.className)
        assertEquals(H5Urls.groupInfoUrl + "42", group.getStringExtra("COM_URL"))
        assertEquals(H5Urls.msgIndexUrl, clickNotification("""{"messageSubType":8}""")!!.getStringExtra("COM_URL"))
        // Subtype 21 builds a query from businessId and type, giving activityId=42&type=1.
        assertEquals(H5Urls.commentUrl + "activityId=42&type=1",
            clickNotification("""{"messageSubType":21,"businessData":{"businessId":"42","type":"1"}}""")!!.getStringExtra("COM_URL"))
        assertEquals(H5Urls.myQaInfoUrl + "7",
            clickNotification("""{"messageSubType":22,"businessData":{"businessId":"7"}}""")!!.getStringExtra("COM_URL"))
        // An unknown subtype starts no activity at all.
        assertNull(clickNotification("""{"messageSubType":99}"""))
        // Content that is not JSON falls back to MainActivity.
        assertEquals(MainActivity::class.java.name, clickNotification("not json")!!.component!!.className)
    }

    /**
     * Logs each share callback as text, with the platform printed by name or as null, so a whole
     * sequence can be compared against one list.
     */
    private class Recorder : ShareListener {
        val events = ArrayList<String>()
        override fun onStart(platform: SharePlatform?) { events.add("start $platform") }
        override fun onResult(platform: SharePlatform?) { events.add("result $platform") }
        override fun onCancel(platform: SharePlatform?) { events.add("cancel $platform") }
        override fun onError(platform: SharePlatform?, error: Throwable) { events.add("error $platform ${error.message}") }
    }

    /**
     * Does the same for authorisation callbacks, and also keeps the data map passed to onComplete.
     */
    private class AuthRecorder : AuthListener {
        val events = ArrayList<String>()
        var data: Map<String, String>? = null
        override fun onComplete(platform: SharePlatform, action: Int, data: Map<String, String>?) { events.add("complete $platform"); this.data = data }
        override fun onError(platform: SharePlatform?, action: Int, t: Throwable?) { events.add("error $platform $action") }
        override fun onCancel(platform: SharePlatform, action: Int) { events.add("cancel $platform") }
        override fun onStart(platform: SharePlatform) { events.add("start $platform") }
    }

    @Test
    fun shareAndPlatformInfoWithTheirErrorCodes() {
        // Keys for WeChat and QQ are set before any share or platform-info call is made.
        ShareManager.initShareKey(mapOf(ShareConfig.SHARE_KEY_WECHAT to AppkeyInfo("wx-key", "wx-secret"),
            ShareConfig.SHARE_KEY_QQ to AppkeyInfo("qq-key", "qq-secret")))
        val activity = start(Activity::class.java)
        // A web share to WeChat alone, with a URL, a title and a description.
        val config = ShareConfig().setShareList(SharePlatform.WECHAT).setWebUrl("https://example.org/trip/1", "行程", "一起出发")

        val missing = Recorder()
        // WeChat is not installed yet, so share reports only onError with code -10249 and never
        // calls onStart.
        ShareManager.share(activity, config, missing)
        assertEquals(listOf("error WECHAT -10249"), missing.events)

        // Once the package exists, share starts an ACTION_SEND aimed at com.tencent.mm whose text
        // contains the URL, and it reports start then result before returning.
        install("com.tencent.mm")
        val shared = Recorder()
        ShareManager.share(activity, config, shared)
        assertEquals(listOf("start WECHAT", "result WECHAT"), shared.events)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mm", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://example.org/trip/1"))

        val text = Recorder()
        // shareText puts the plain text into EXTRA_TEXT and reports the same start-then-result
        // sequence.
        ShareManager.shareText(activity, "你好", arrayOf(SharePlatform.WECHAT), text)
        assertEquals(listOf("start WECHAT", "result WECHAT"), text.events)
        assertEquals("你好", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))

        val info = AuthRecorder()
        // Unlike share, platform info answers later, so the test waits for both start and
        // complete; the profile name is read from the returned data.
        ShareManager.getPlatformInfo(activity, SharePlatform.WECHAT, info)
        idleUntil { info.events.size == 2 }
        assertEquals(listOf("start WECHAT", "complete WECHAT"), info.events)
        assertEquals("自驾旅人", info.data!!["name"])
        val qq = AuthRecorder()
        // QQ was never installed, so the same -10249 error comes back at once.
        ShareManager.getPlatformInfo(activity, SharePlatform.QQ, qq)
        assertEquals(listOf("error QQ -10249"), qq.events)
        // onResult is called with a null data intent and must return without throwing.
        ShareManager.onResult(activity, 1, Activity.RESULT_OK, null)

        // Once the activity is finishing, both share and platform info report only -10248 with a
        // null platform.
        activity.finish()
        val finishing = Recorder()
        ShareManager.share(activity, config, finishing)
        assertEquals(listOf("error null -10248"), finishing.events)
        val finishingAuth = AuthRecorder()
        ShareManager.getPlatformInfo(activity, SharePlatform.WECHAT, finishingAuth)
        assertEquals(listOf("error null -10248"), finishingAuth.events)
    }

    /**
     * The smallest PickerItem possible: its display text is its name.
     */
    private class Item(val name: String) : PickerItem {
        override fun getPickerViewText(): String = name
    }

    @Test
    fun materialAndSelectorDialogsShowReportClicksAndDismiss() {
        val activity = start(FragmentActivity::class.java)
        val fm = activity.supportFragmentManager
        var positive = 0
        // create(fm) shows the dialog through the fragment manager; the idle lets that transaction
        // run so the dialog and its views exist.
        val dialog = MaterialDialog.create(fm).withTitle("提示").withMessage("确定删除吗？")
            .withNegative("取消").withPositive("确定", View.OnClickListener { positive++ })
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.dialog!!.window!!.decorView
        assertEquals(View.VISIBLE, root.findViewById<TextView>(R.id.title_tv).visibility)
        assertEquals("确定删除吗？", root.findViewById<TextView>(R.id.msg_tv).text.toString())
        // Clicking the positive button runs its listener exactly once and dismisses the dialog,
        // removing its fragment.
        root.findViewById<Button>(R.id.pos_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, positive)
        assertFalse(fm.fragments.contains(dialog))

        // A dialog with no buttons hides the bottom button row (GONE).
        val bare = MaterialDialog.create(fm).withMessage("无按钮")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bare.dialog!!.window!!.decorView.findViewById<LinearLayout>(R.id.bottomBtnLayout).visibility)
        bare.dismiss()

        val clicks = ArrayList<Int>()
        // Rows show each item's getPickerViewText; a row click reports that row's position and
        // cancel reports -1.
        val selector = SelectorDialog.create<Item>(fm).withItems(listOf(Item("拍照"), Item("相册")))
            .withItemClickListener(object : app.ui.listener.ItemClickListener {
                override fun onItemClick(view: View, position: Int) { clicks.add(position) }
            })
        // The size is given in sp and is compared below with its pixel value for the current
        // display.
        selector.setItemStyle(size = 18f)
        shadowOf(Looper.getMainLooper()).idle()
        val sroot = selector.dialog!!.window!!.decorView
        val list = sroot.findViewById<RecyclerView>(R.id.rv_dialog_option)
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition has
        // row views to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("相册", row.findViewById<TextView>(com.bean.basics.R.id.dialog_item_tv).text.toString())
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 18f, activity.resources.displayMetrics),
            row.findViewById<TextView>(com.bean.basics.R.id.dialog_item_tv).textSize, 0.01f)
        row.performClick()
        sroot.findViewById<Button>(R.id.btn_dialog_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping row 1 and then cancel reports 1 and then -1, and cancel dismisses the selector.
        assertEquals(listOf(1, -1), clicks)
        assertFalse(fm.fragments.contains(selector))
    }
}
