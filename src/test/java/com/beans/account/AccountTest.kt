/*
 * Drives the account module end to end under Robolectric against a shared local ApiServer: SMS
 * login, the account tab with its favourite and like lists, logout, list paging, the profile steps
 * with photo upload, and the camera page. The top-level helpers are shared by these tests.
 * idleUntil pumps the main looper while waiting on real time, and nextStarted waits for the next
 * started activity because routing can finish off the main thread. loginAs logs in through
 * LoginModel with the code the server last sent, and resetGate resets static state. Before each
 * test, resetGate runs and key_protocol is stored as true; afterwards every recorded activity is
 * closed. JpegCamera replaces the camera shadow so that taking a picture yields real JPEG bytes.
 */
package com.beans.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.login.OneKeyLoginManager
import app.base.util.MmkvStore
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.account.model.LoginModel
import android.hardware.Camera
import android.widget.EditText
import com.beans.account.ui.AccountCommonListFragment
import com.beans.account.ui.ChooseBirthdayActivity
import com.beans.account.ui.ChooseGenderActivity
import com.beans.account.ui.MyFavoriteActivity
import com.beans.account.ui.SetHeadImgaeActivity
import com.beans.account.ui.ShootActionActivity
import com.beans.account.widget.SelectPictureDialog
import okhttp3.MediaType.Companion.toMediaType
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import com.beans.account.ui.AccountFragment
import com.beans.config.service.UserSingletonService
import com.beans.zijia.R
import com.beans.zijia.ui.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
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
import com.beans.zijia.testing.TestServer
import server.ApiServer

/** Idles the main looper until [cond] holds (at most [ms] real milliseconds). */
internal fun idleUntil(ms: Long = 5000, cond: () -> Boolean): Boolean {
    // Checks cond after every idle, so a condition met by the first idle returns at once; after
    // the deadline, one final check decides the result.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(20)
    }
    return cond()
}

/** The next activity the app started (waits for ARouter's interceptor thread), or null. */
internal fun nextStarted(ms: Long = 10000): Intent? {
    var intent: Intent? = null
    // nextStartedActivity removes what it returns, so each call sees a newer start; the intent is
    // captured inside the condition.
    idleUntil(ms) { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent
}

/**
 * Class name of the intent's explicit component, or null when the intent or its component is null.
 */
internal fun Intent?.target() = this?.component?.className

/**
 * Looks up the user service by its ARouter path; navigation returns an untyped object, hence the
 * cast.
 */
internal fun userService() =
    ARouter.getInstance().build("/account/account/user_account_service").navigation() as UserSingletonService

/** Logs in through the app's LoginModel with the code the server sent; returns the stored user id. */
internal fun loginAs(server: ApiServer, phone: String): String {
    // getSMSCodeForLogin makes the server issue a code, and server.lastCode reads it back for
    // loginBySmsCode; waiting on each LiveData value keeps the two requests in order.
    val model = LoginModel()
    model.getSMSCodeForLogin(RequestCodeDto(phone))
    assertTrue(idleUntil { model.sendSuccess.value != null })
    model.loginBySmsCode(RequestLoginDto(3, phone, server.lastCode(phone)))
    assertTrue(idleUntil { model.loginResult.value != null })
    // A successful login stores the user id under key_user_id, and the !! fails the test if
    // nothing was stored.
    return MmkvStore.getString("key_user_id")!!
}

/** Static state of one JVM: routes without a context go through this test's application; the gate starts closed. */
internal fun resetGate() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    // These fields are static, so without this reset the values from one test would carry into the
    // next.
    OneKeyLoginManager.oneKeyLoginCalled = false
    OneKeyLoginManager.lastLoginTime = 0
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        /**
         * A single server is shared by every test in the class, so each test logs in with its own
         * phone number to keep its data apart.
         */
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TestServer.server
        }
    }

    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        resetGate()
        MmkvStore.putBoolean("key_protocol", true)
    }

    @After
    fun closeActivities() = controllers.forEach { it.close() }

    private fun accountTab(): AccountFragment {
        // Fully starts MainActivity and switches its pager to index 1, where AccountFragment
        // lives; the idle lets the fragment attach.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()
        main.binding.viewPagerContainer.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the tab is missing or attached more than once.
        return main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
    }

    /**
     * The collect and like lists are child fragments of the tab, told apart by listType 1 and 2.
     */
    private fun lists(tab: AccountFragment) =
        tab.childFragmentManager.fragments.filterIsInstance<AccountCommonListFragment>()

    private fun AccountCommonListFragment.rv() = requireView().findViewById<RecyclerView>(R.id.ac_common_rv)
    /**
     * True when the empty-state root of the list is visible.
     */
    private fun AccountCommonListFragment.emptyShown() =
        requireView().findViewById<View>(R.id.cl_empty_root).visibility == View.VISIBLE

    @Test
    fun loggedOutTabShowsLoginPromptEmptyListsAndMenuGoesToLogin() {
        val tab = accountTab()
        val v = tab.requireView()
        // When logged out, the nickname view shows the login prompt text.
        assertEquals("立即登录", v.findViewById<TextView>(R.id.tv_nike).text.toString())
        val collect = lists(tab).single { it.listType == 1 }
        val like = lists(tab).single { it.listType == 2 }
        assertTrue(collect.emptyShown())
        assertEquals("暂无收藏", collect.requireView().findViewById<TextView>(R.id.tv_empty_des).text.toString())
        (v.findViewById<View>(R.id.account_vp) as androidx.viewpager.widget.ViewPager).currentItem = 1
        // The like page loads only after its pager page is selected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(like.emptyShown())
        assertEquals("暂无点赞", like.requireView().findViewById<TextView>(R.id.tv_empty_des).text.toString())
        // Tapping the team entry while logged out routes to OneKeyLoginActivity.
        v.findViewById<View>(R.id.tv_team).performClick()
        assertEquals("com.beans.account.ui.OneKeyLoginActivity", nextStarted().target())
    }

    @Test
    fun loggedInTabShowsServerUserListsAndOpensPages() {
        loginAs(server, "13800000001")
        val tab = accountTab()
        val v = tab.requireView()
        // Profile data arrives from the server after the tab is shown, so the test waits for the
        // nickname.
        assertTrue(idleUntil { v.findViewById<TextView>(R.id.tv_nike).text.toString() == "山野" })
        assertEquals("在路上", v.findViewById<TextView>(R.id.tv_signature).text.toString())
        val pages = lists(tab)
        val collect = pages.single { it.listType == 1 }
        val like = pages.single { it.listType == 2 }
        // On the server, this user has two favourites and one like.
        assertTrue(idleUntil { collect.rv().adapter!!.itemCount == 2 })
        assertFalse(collect.emptyShown())

        tab.requireView().findViewById<View>(R.id.account_vp).let { (it as androidx.viewpager.widget.ViewPager).currentItem = 1 }
        assertTrue(idleUntil { like.rv().adapter!!.itemCount == 1 })

        // The list is laid out by hand so that row views exist to click.
        collect.rv().measure(0, 0); collect.rv().layout(0, 0, 1080, 1920)
        collect.rv().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewSource).performClick()
        val item = nextStarted()
        assertNotNull(item)
        // Tapping a favourite's image opens COM_URL set to planInfoUrl followed by its id, R2001
        // or R2002, and stores the item under key_detail_item.
        assertTrue(item!!.getStringExtra("COM_URL")!!.matches(Regex(Regex.escape(app.config2.H5Urls.planInfoUrl) + "R200[12]")))
        assertTrue(MmkvStore.getString("key_detail_item")!!.contains("R200"))
        like.rv().measure(0, 0); like.rv().layout(0, 0, 1080, 1920)
        like.rv().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewSource).performClick()
        // A like opens a URL under coverUrl and stores item T3002.
        assertTrue(nextStarted()!!.getStringExtra("COM_URL")!!.startsWith(app.config2.H5Urls.coverUrl))
        assertTrue(MmkvStore.getString("key_detail_item")!!.contains("T3002"))

        // When logged in, the team entry opens myGroupListUrl instead of the login page.
        v.findViewById<View>(R.id.tv_team).performClick()
        val team = nextStarted()
        assertEquals(app.config2.H5Urls.myGroupListUrl, team!!.getStringExtra("COM_URL"))

        (collect.rv().adapter as com.beans.account.adapter.AccountCollectAdapter).clearItems()
        // After clearItems, no view holder is left at position 0.
        assertEquals(null, collect.rv().findViewHolderForAdapterPosition(0))
    }

    @Test
    fun emptyFavouritesShowEmptyView() {
        loginAs(server, "13800000002")
        val tab = accountTab()
        val collect = lists(tab).single { it.listType == 1 }
        val like = lists(tab).single { it.listType == 2 }
        (tab.requireView().findViewById<View>(R.id.account_vp) as androidx.viewpager.widget.ViewPager).currentItem = 1
        // This user has two likes and no favourites, so the like list fills while the collect list
        // shows its empty view.
        assertTrue(idleUntil { like.rv().adapter!!.itemCount == 2 })
        assertTrue(collect.emptyShown())
    }

    @Test
    fun logoutClearsTokenAndUserAndPostsPushUnbind() {
        val userId = loginAs(server, "13800000003")
        assertTrue(userService().isLogin)
        var unbound: String? = null
        var status: Boolean? = null
        // The observers are attached with no lifecycle and removed after the idle, so only events
        // posted during logout are captured.
        val unbind = androidx.lifecycle.Observer<String> { unbound = it }
        val login = androidx.lifecycle.Observer<Boolean> { status = it }
        LiveEventBus.get("XG_PUSH_UNBIND", String::class.java).observeForever(unbind)
        LiveEventBus.get("login_status", Boolean::class.java).observeForever(login)
        userService().logout()
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get("XG_PUSH_UNBIND", String::class.java).removeObserver(unbind)
        LiveEventBus.get("login_status", Boolean::class.java).removeObserver(login)
        assertFalse(userService().isLogin)
        // After logout, the token and the user bean read back as empty strings; XG_PUSH_UNBIND
        // carries the logged-in user id, and login_status carries false.
        assertEquals("", MmkvStore.getString("key_token"))
        assertEquals("", MmkvStore.getString("key_user_bean"))
        assertEquals(userId, unbound)
        assertEquals(false, status)
    }

    /**
     * Plain OkHttp POST to the server, adding a token header only when one is given; use closes
     * the response once its body is parsed as a JSON object.
     */
    private fun post(path: String, json: String, token: String? = null) = okhttp3.OkHttpClient().newCall(
        okhttp3.Request.Builder().url(server.baseUrl() + path).apply { token?.let { header("token", it) } }
            .post(okhttp3.RequestBody.create("application/json".toMediaType(), json)).build()
    ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * Checks that the intent names cls before building the activity from it, so each profile step
     * starts from the intent the previous step sent.
     */
    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent.target())
        return Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()
    }

    @Test
    fun listsPageOnLoadMoreAndRefreshStartsOver() {
        val userId = loginAs(server, "13900000051")
        val token = MmkvStore.getString("key_token")
        // Publishes 11 activities through the API and favourites each one, which is one more than
        // the first page holds.
        repeat(11) {
            val id = post("api/v1.0/app/activity/save/publish", """{"title":"路线 $it"}""", token)["data"].asString
            assertTrue(server.favorite(userId, id))
        }
        val collect = lists(accountTab()).single { it.listType == 1 }
        val refresh = collect.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.account_sf)
        // The first page holds 10 items.
        assertTrue(idleUntil { collect.rv().adapter!!.itemCount == 10 })
        // The layout starts a load or refresh only once the last one has closed, and how long
        // that takes depends on the real time elapsed, so step the clock until it starts.
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); refresh.autoLoadMore() })
        // Loading more appends the eleventh item.
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); collect.rv().adapter!!.itemCount == 11 })
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); refresh.autoRefresh() })
        // Refreshing starts over from one page, back to 10 items.
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); collect.rv().adapter!!.itemCount == 10 })
    }

    @Test
    fun profileStepsSaveGenderBirthdayInterestsAndHeadImage() {
        loginAs(server, "13900000052")
        val token = MmkvStore.getString("key_token")!!
        // Each step's button starts the next activity, and start checks that the intent targets
        // the expected class.
        val gender = start(ChooseGenderActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChooseGenderActivity::class.java))
        gender.findViewById<View>(R.id.imageView_male).performClick()
        val birthday = start(ChooseBirthdayActivity::class.java, nextStarted())
        // Tapping next without choosing a date leaves the birthday that the server later reports
        // as 1990-01-01.
        birthday.findViewById<View>(R.id.tv_next).performClick()
        val fav = start(MyFavoriteActivity::class.java, nextStarted())

        val count = fav.findViewById<TextView>(R.id.tv_already_select_number)
        // Three interests arrive preselected; at three, the label becomes clickable.
        assertTrue(idleUntil { count.text.toString() == fav.getString(R.string.already_select, "3") })
        assertTrue(count.isClickable)
        // Choose-all selects every item in both grids, so the label shows their total, and all of
        // them are later saved as interests.
        fav.findViewById<View>(R.id.imageview_choose_all).performClick()
        val all = fav.findViewById<RecyclerView>(R.id.recyclerview_my_favorite).adapter!!.itemCount +
            fav.findViewById<RecyclerView>(R.id.recyclerview_recommend).adapter!!.itemCount
        assertTrue(all > 3)
        assertEquals(fav.getString(R.string.already_select, all.toString()), count.text.toString())
        // Tapping the label moves on to the head-image step.
        count.performClick()
        val head = start(SetHeadImgaeActivity::class.java, nextStarted())

        head.findViewById<View>(R.id.tv_choose_head).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = head.supportFragmentManager.fragments.filterIsInstance<SelectPictureDialog<*>>().single()
        // Taking a photo requests CAMERA; the grant is passed to onRequestPermissionsResult by
        // hand, which then starts ShootActionActivity.
        dialog.requireView().findViewById<View>(R.id.tv_take_photo).performClick()
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(head).lastRequestedPermission.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        head.onRequestPermissionsResult(0, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val shoot = nextStarted()
        assertEquals(ShootActionActivity::class.java.name, shoot.target())
        // A real 64 by 64 JPEG in the cache directory is handed back as the shot, under
        // VE_SHOOT_VIN_PATH.
        val photo = java.io.File(head.cacheDir, "head.jpg")
        java.io.FileOutputStream(photo).use {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(head).receiveResult(shoot, android.app.Activity.RESULT_OK, Intent().putExtra("VE_SHOOT_VIN_PATH", photo.path))
        // The activity's UploadPictureModel; its uploadPictureInfo becomes non-null once the
        // upload answers.
        val upload = app.base.util.getActivityModel(head, com.beans.account.model.UploadPictureModel::class.java)
        assertTrue(idleUntil { upload.uploadPictureInfo.value != null })

        head.findViewById<EditText>(R.id.et_nick_name).setText("山海")
        head.findViewById<View>(R.id.tv_complete).performClick()
        val save = app.base.util.getActivityModel(head, com.beans.account.model.FavoriteModel::class.java)
        // Saving is given up to 15 s; if it fails, the latest toast text becomes the assertion
        // message.
        assertTrue(idleUntil(15000) { save.sendSuccess.value != null })
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), true, save.sendSuccess.value)
        // A successful save returns to MainActivity and sets vipStatus to true.
        assertEquals(MainActivity::class.java.name, nextStarted().target())
        assertTrue(userService().vipStatus!!)
        // Reads the profile back from the server to confirm that every step's value was stored.
        val info = post("api/v1.0/user/queryUserInfo", """{"withInterest":1}""", token)["data"].asJsonObject
        assertEquals("山海", info["nickName"].asString)
        assertEquals("1", info["sex"].asString)
        assertEquals("1990-01-01", info["birthday"].asString)
        assertEquals(all, info["interestList"].asJsonArray.size())
        assertEquals(upload.uploadPictureInfo.value!!.filePathUrl, info["userPicture"].asString)
    }

    @Test
    fun uploadBatchWithAMissingPictureEndsAndTheNextBatchCompletesOnce() {
        loginAs(server, "13900000053")
        // Set up directly, so the test drives the activity's upload model with no dialog or camera
        // involved.
        val head = Robolectric.buildActivity(SetHeadImgaeActivity::class.java).also { controllers.add(it) }.setup().get()
        val upload = app.base.util.getActivityModel(head, com.beans.account.model.UploadPictureModel::class.java)
        val posted = ArrayList<com.beans.account.bean.UploadPictureBean?>()
        val observer = androidx.lifecycle.Observer<com.beans.account.bean.UploadPictureBean?> { posted.add(it) }
        upload.uploadPictureInfo.observeForever(observer)
        val photo = java.io.File(head.cacheDir, "pick.jpg")
        java.io.FileOutputStream(photo).use {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Wraps each file as a LocalMedia entry that carries only its path.
        fun pick(vararg files: java.io.File) = files.map { com.luck.picture.lib.entity.LocalMedia().apply { path = it.path } }

        // The second file in this batch does not exist, yet the batch must still post a result.
        upload.uploadImage(head, "1", pick(photo, java.io.File(head.cacheDir, "gone.jpg")))
        assertTrue(idleUntil { posted.isNotEmpty() })
        // Waits a full second with a condition that never holds, so late posts from the first
        // batch arrive before the list is cleared.
        idleUntil(1000) { false }
        posted.clear()
        // Two copies of the real photo must produce exactly one posted, non-null result.
        upload.uploadImage(head, "1", pick(photo, photo))
        assertTrue(idleUntil { posted.isNotEmpty() })
        idleUntil(1000) { false }
        upload.uploadPictureInfo.removeObserver(observer)
        assertEquals(1, posted.size)
        assertNotNull(posted.single())
    }

    @Test
    fun favouritesLabelWaitsForThreeAndRecreationKeepsOneCopy() {
        // Only create() is called, so the clicks below happen before the activity starts and its
        // data loads.
        val controller = Robolectric.buildActivity(MyFavoriteActivity::class.java).also { controllers.add(it) }.create()
        var fav = controller.get()
        fun label() = fav.findViewById<TextView>(R.id.tv_already_select_number)
        // With fewer than three selected, the label is not clickable.
        assertFalse(label().isClickable)
        fav.findViewById<View>(R.id.imageview_choose_all).performClick()
        fav.findViewById<View>(R.id.imageview_choose_all).performClick()
        // The choose-all taps before start are cancelled out: once data loads, the label reads
        // three.
        controller.start().resume().visible()
        val three = fav.getString(R.string.already_select, "3")
        assertTrue(idleUntil { label().text.toString() == three })
        val grids = listOf(R.id.recyclerview_my_favorite, R.id.recyclerview_recommend)
        val counts = grids.map { fav.findViewById<RecyclerView>(it).adapter!!.itemCount }

        val model = app.base.util.getActivityModel(fav, com.beans.account.model.FavoriteModel::class.java)
        var delivered = 0
        val observer = androidx.lifecycle.Observer<ArrayList<com.beans.account.bean.FavoriteInfoBean>?> { delivered++ }
        model.favoriteInfoBean.observeForever(observer)
        // After recreation, each grid must show the same item counts as before, so delivering the
        // list again does not duplicate its items.
        controller.recreate()
        fav = controller.get()
        assertTrue(idleUntil { delivered == 2 })
        model.favoriteInfoBean.removeObserver(observer)
        assertEquals(counts, grids.map { fav.findViewById<RecyclerView>(it).adapter!!.itemCount })
        assertEquals(three, label().text.toString())
    }

    @Test
    fun gridAdaptersShowOnlyTheListTheyAreGiven() {
        // A callback that ignores every result.
        val none = object : app.binding.ResultCallback { override fun onResult(code: Int, msg: String) {} }
        fun interests(vararg names: String) = ArrayList(names.map { n ->
            com.beans.account.bean.FavoriteInfoBean().apply { id = n; interestName = n }
        })
        val recommend = com.beans.account.adapter.MyRecommendAdapter(interests("自驾", "露营", "摄影"), none)
        // setDisplayData narrows what is shown: of three interests, only the one passed in is
        // displayed.
        recommend.setDisplayData(interests("自驾"))
        val basic = com.beans.account.adapter.BasicInfoAdapter(listOf("男", "女", "保密"), 0, none)
        basic.setData(listOf("男"))
        val host = Robolectric.buildActivity(MyFavoriteActivity::class.java).also { controllers.add(it) }.setup().get()
        for (adapter in listOf(recommend, basic)) {
            val rv = RecyclerView(host).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host) }
            rv.adapter = adapter
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            // Each adapter lays out a single row, showing only the list it was last given.
            assertEquals(1, rv.childCount)
        }
    }

    /**
     * JpegCamera replaces the camera shadow, and native graphics mode lets Bitmap encode and
     * decode real pixels.
     */
    @Test
    @Config(shadows = [JpegCamera::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraTakesCropsSavesAndReturnsThePath() {
        val shoot = Robolectric.buildActivity(ShootActionActivity::class.java).also { controllers.add(it) }.setup().get()
        val button = shoot.findViewById<TextView>(R.id.btn_take_photo)
        // The first tap shoots the photo; once the button reads 完成, a second tap saves it and
        // finishes the activity.
        button.performClick()
        assertTrue(idleUntil { button.text.toString() == "完成" })
        button.performClick()
        assertTrue(idleUntil { shoot.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(shoot).resultCode)
        val file = java.io.File(shadowOf(shoot).resultIntent.getStringExtra("VE_SHOOT_VIN_PATH")!!)
        // The result path points into the app's external pictures directory.
        assertEquals(shoot.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), file.parentFile)
        val saved = file.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved image is narrower than the 960-pixel shot, so it was cropped before saving.
        assertTrue(saved.width in 1 until JpegCamera.WIDTH)
    }
}

/** The device camera under test: hands back a real JPEG (Robolectric's own camera shadow hands back no bytes). */
@Implements(Camera::class)
class JpegCamera : ShadowCamera() {
    /**
     * Size of the JPEG that every takePicture call produces.
     */
    companion object { const val WIDTH = 960; const val HEIGHT = 1280 }

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        // Encodes a solid blue 960 by 1280 bitmap and passes it only to the jpeg callback; shutter
        // and raw are never called.
        val out = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(WIDTH, HEIGHT, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
        // The callback receives the shadow's realCamera field as its Camera argument.
        jpeg?.onPictureTaken(out.toByteArray(), ReflectionHelpers.getField(this, "realCamera"))
    }
}
