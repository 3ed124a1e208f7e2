/*
 * Drives the activity-publishing flow end to end under Robolectric: publishing a draft from the
 * main screen, the basic-info, price and join-team steps, the draft box, the date rules, the
 * itinerary and place editors, place search, and two list adapters. Each test puts its data into
 * the shared ItineraryDraft singleton and opens screens through ARouter routes with open(). open()
 * checks which activity the route started and registers its controller so closeActivities can tear
 * it down afterwards. Before every test the router is pointed at this app, a user is logged in and
 * toasts are cleared. Clicks are followed by idling the main looper, and results that come back
 * from the server are awaited with RecTesting.waitFor.
 */
package com.beans.recommand

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.util.MmkvStore
import app.config2.H5Urls
import app.util.ItineraryDraft
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseWebActivity
import com.beans.recommand.bean.ActivityFeeItemDTO
import com.beans.recommand.bean.ActivityFeeOverviewDTO
import com.beans.recommand.bean.ActivityFileDTO
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.VenueDTO
import com.beans.recommand.ui.BasicInfoActivity
import com.beans.recommand.ui.EditActivity
import com.beans.recommand.ui.JoinTeamIllustration
import com.beans.recommand.ui.RecommendChildFragment
import com.beans.recommand.ui.RecommendFragment
import com.beans.recommand.ui.TripPriceActivity
import com.beans.recommand.widget.PriceTypeDialog
import com.beans.recommand.widget.PriceTypePickerView
import com.beans.zijia.R
import com.beans.zijia.testing.TestServer
import com.beans.zijia.ui.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/**
 * Runs on the JVM with Robolectric shadows, so Activities, Fragments, the main Looper and Toasts
 * behave without a device.
 */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Only reads TestServer.server, once before any test in the class, so that it exists
            // before the first request; the value itself is not kept.
            TestServer.server
        }
    }

    /**
     * Every ActivityController a test builds is added here, so that each one is closed after the
     * test whatever state the test left it in.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    /**
     * Runs before each test in this order: the router is set to resolve this app's routes, then a
     * user is logged in, then the toast history is cleared so toast() only sees toasts from the
     * current test.
     */
    @Before
    fun loggedIn() {
        RecTesting.arouterOnThisApp()
        RecTesting.login()
        ShadowToast.reset()
    }

    /**
     * Closes the registered controllers in the order they were built; the list is a field, so
     * JUnit's new instance per test starts it empty.
     */
    @After
    fun closeActivities() = controllers.forEach { it.close() }

    /** Opens the route as the app does and starts the activity Android would start for it. */
    private fun <T : Activity> open(cls: Class<T>, build: () -> Unit): T {
        // The result of this first call is thrown away; only the intent read after build() runs is
        // checked and used.
        RecTesting.startedIntent()
        build()
        // The intent that build() caused to be started; the !! fails the test at once when the
        // route started nothing.
        val intent: Intent = RecTesting.startedIntent()!!
        // The route must resolve to the requested class; otherwise the test stops here instead of
        // building the wrong activity.
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity through create, start, postCreate, resume and visible, and
        // the controller is registered before that so it is closed even if setup fails partway.
        return Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()
    }

    /**
     * Text of the latest toast, or null when none was shown since the last ShadowToast.reset().
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Clears toasts, clicks the step's "next" view (tv_title_next unless another id is given), and
     * runs pending main-looper work. It returns the toast the click produced; the tests read null
     * as the step passing its checks and moving on.
     */
    private fun next(a: Activity, id: Int = R.id.tv_title_next): String? {
        ShadowToast.reset()
        a.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return toast()
    }

    /**
     * Local midnight, offset days from today. For example, offset 5 gives 00:00:00.000 five days
     * ahead, and Calendar.add rolls the month or year over when needed.
     */
    private fun day(offset: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Builds a draft with a title, a subject and child subject, dates, a venue, one cover and a
     * member limit. Tests that publish it or step past basic-info use it as the filled-in case and
     * change single fields for their edge cases.
     */
    private fun fullDraft(title: String) = PublishActivityInfo().apply {
        this.title = title
        subjectId = "100"; level2SubjectId = "101"; level2SubjectName = "山地露营"
        // 86,399,000 ms is one day minus one second, so the sign-up deadline is 23:59:59 on day 3.
        // That is before the start on day 5, and the end on day 6 gives a two-day trip.
        activityStartTime = day(5); destroyTime = day(6); applyEndTime = day(3) + 86399000
        venue = VenueDTO().apply { name = "西湖"; address = "杭州市西湖区"; latitude = 30.25; longitude = 120.15 }
        // The cover URL points at the test server, so loading the cover image never leaves the
        // test setup.
        covers = arrayListOf(ActivityFileDTO().apply { fileType = 1; fileUrl = RecTesting.server.baseUrl() + "placeholder/10x10/3f7fbf.png" })
        memberNumLimit = 8
    }

    @Test
    fun publishEventSendsDraftThenToastsAndFeedShowsIt() {
        // Stored before the main screen is built, so the value is already in place when that
        // screen starts.
        MmkvStore.putBoolean("key_protocol", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()
        // Every message posted on the two buses is collected, so the test can count exactly how
        // many closes and loading-hides each publish attempt caused.
        val closed = ArrayList<Any>()
        val hidden = ArrayList<Any>()
        LiveEventBus.get<Any>("close_base_webview_message").observe(main) { closed.add(it) }
        LiveEventBus.get<Any>("hide_loading_view_message").observe(main) { hidden.add(it) }

        // single() fails unless exactly one RecommendFragment is attached to the main screen.
        val home = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        // The subject tabs arrive asynchronously; the feed is only read once the pager adapter
        // holds all four pages.
        RecTesting.waitFor("subject tabs") { home.mBinding.viewPager.adapter?.count == 4 }
        // Of the child fragments, only the one for the visible tab is resumed, and that is the
        // list checked below.
        val child = home.childFragmentManager.fragments.filterIsInstance<RecommendChildFragment>().first { it.isResumed }
        val list = child.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measures and lays out the list by hand so the holder at position 0 is bound. Without a
        // holder the chain yields null, and toString() turns that into the text "null" rather than
        // throwing.
        fun firstTitle(): String {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvContent)?.text.toString()
        }
        // The feed counts as loaded only when the adapter holds exactly the number of items
        // RecTesting.feedSize reports for these arguments.
        RecTesting.waitFor("feed") { list.adapter!!.itemCount == RecTesting.feedSize("0", 10) }

        // Posting the jump message makes the screen publish whatever draft ItineraryDraft
        // currently holds, so the draft must be set first.
        ItineraryDraft.getInstance().setDraft(fullDraft("周末西湖露营"))
        LiveEventBus.get<Any>("jump_to_draft_release_message").post("jump_to_draft_release_message")
        // A successful publish closes the web view once and leaves the feed unchanged until it is
        // refreshed.
        RecTesting.waitFor("publish success toast") { toast() == "活动发布成功" }
        assertEquals(1, closed.size)
        assertTrue(firstTitle() != "周末西湖露营")

        // the recommend tab, pulled to refresh, lists the new activity first
        home.onRefresh(home.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        // After the refresh the new activity must be the first row; waitFor polls because the
        // reload is asynchronous.
        RecTesting.waitFor("refreshed feed") { firstTitle() == "周末西湖露营" }

        // the server refuses a draft without a title
        ShadowToast.reset()
        // The same publish path with an empty title; the server answers with a failure.
        ItineraryDraft.getInstance().setDraft(fullDraft(""))
        LiveEventBus.get<Any>("jump_to_draft_release_message").post("jump_to_draft_release_message")
        RecTesting.waitFor("publish failure toast") { toast() == "活动发布失败" }
        // On failure the loading view is hidden once and the web view is not closed, so closed
        // stays at the one message from the success above.
        assertEquals(1, hidden.size)
        assertEquals(1, closed.size)
    }

    @Test
    fun basicInfoNextChecksInOrderThenSavesDraftAndOpensItinerary() {
        // the subject row tapped while the child subjects are still on their way: nothing opens yet
        RecTesting.startedIntent()
        // Navigation only records the intent; the activity is built by hand on the next line.
        ARouter.getInstance().build("/recommand/basic/information").withString("jump_source", "create_new").navigation()
        // Only create() is run, not start or resume, so the request for child subjects has not
        // been answered yet, as the next assertion shows.
        val early = Robolectric.buildActivity(BasicInfoActivity::class.java, RecTesting.startedIntent()).also { controllers.add(it) }.create().get()
        assertNull(app.base.util.getActivityModel(early, com.beans.recommand.model.ActivityMode::class.java).subjectData.value)
        // Tapping the subject row while subjectData is still null must not open the subject
        // dialog, so no fragment is attached.
        early.onClick(early.findViewById(R.id.layout_subject))
        assertTrue(early.supportFragmentManager.fragments.isEmpty())

        val a = open(BasicInfoActivity::class.java) {
            ARouter.getInstance().build("/recommand/basic/information").withString("jump_source", "create_new").navigation()
        }
        // the member picker confirmed before its wheel has settled: the number it opened on, with that number's text
        var picked: Pair<Int, String?>? = null
        // The picker opens on 8. OK is pressed before any scroll, and the listener must still
        // report 8 and its label. The listener only fills picked and leaves the draft alone.
        com.beans.recommand.widget.JoinNumberPickerDialog.create<String>(a.supportFragmentManager, 8, object :
            com.beans.recommand.widget.JoinNumberPickerView.OnSelectedListener {
            override fun onSelected(selected: Int, value: String?) { picked = selected to value }
        }).showDialog()
        ShadowLooper.idleMainLooper()
        // The last fragment in the manager is the dialog just shown, since idling the looper
        // completed its commit.
        a.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_ok).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(8 to "8人", picked)
        // A new draft from create_new leaves the stored draft id as the empty string until
        // something is saved.
        assertEquals("", MmkvStore.getString("key_draft_id"))
        // The checks on "next" run in a fixed order: the title first, then the subject, venue,
        // cover and password, each one only reported once the earlier ones pass.
        assertEquals(a.getString(R.string.main_title_should_not_empty), next(a))
        // Surrounding spaces are kept here; the saved title checked further down is trimmed.
        a.findViewById<EditText>(R.id.et_main_title_content).setText("  山野露营  ")
        assertEquals(a.getString(R.string.please_select_subject), next(a))

        // subject dialog from the server's child subjects
        val mode = app.base.util.getActivityModel(a as FragmentActivity, com.beans.recommand.model.ActivityMode::class.java)
        RecTesting.waitFor("child subjects") { mode.subjectData.value != null }
        a.findViewById<View>(R.id.layout_subject).performClick()
        ShadowLooper.idleMainLooper()
        // The subject dialog is the last fragment; its bottom grid lists the child subjects.
        val grid = (a as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView_bottom)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // The server returns six child subjects. Tapping the one at position 1 writes child id 102
        // and parent id 100 into the shared draft.
        assertEquals(6, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvContent).performClick()
        ShadowLooper.idleMainLooper()
        val draft = ItineraryDraft.getInstance().getDraft()!!
        assertEquals("102", draft.level2SubjectId)
        assertEquals("100", draft.subjectId)

        assertEquals(a.getString(R.string.please_set_venue), next(a))
        // the venue search page writes the picked place into the shared draft; back here it is taken over
        draft.venue = VenueDTO().apply { name = "西湖"; address = "杭州市西湖区" }
        // controllers.last() is the controller of a, added by open() after early's. Pausing and
        // resuming it makes the screen read the venue from the draft again.
        controllers.last().pause().resume()
        assertEquals("西湖", a.findViewById<TextView>(R.id.tv_join_place_content).text.toString())
        assertEquals(a.getString(R.string.please_select_cover), next(a))
        // cover: the picker hands back one picture, which is uploaded to the server and becomes the cover
        a.findViewById<View>(R.id.imageview_title).performClick()
        assertTrue(RecTesting.startedIntent()!!.component!!.className.startsWith("com.luck.picture.lib.PictureSelector"))
        val png = java.io.File(a.cacheDir, "cover.png")
        // A real 40×30 PNG on disk, so the upload has bytes to send and the width can be read from
        // the file.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        // The selector's registered result listener is called directly with that file, as if the
        // user had picked it.
        com.luck.picture.lib.config.PictureSelectionConfig.listener!!.onResult(listOf(com.luck.picture.lib.entity.LocalMedia().apply { path = png.path }))
        RecTesting.waitFor("cover uploaded") { draft.covers.orEmpty().isNotEmpty() }
        assertTrue(draft.covers!![0].fileUrl!!.startsWith(RecTesting.server.baseUrl()))
        // The width stored on the cover is the file's 40 pixels, which shows the size was read
        // from the picked picture.
        assertEquals(40, draft.covers!![0].imageWidth)

        // Switches recruiting to password mode; clearing the password then makes "next" ask for
        // one.
        a.findViewById<View>(R.id.tv_recruit_secret).performClick()
        a.findViewById<EditText>(R.id.et_password).setText("")
        assertEquals(a.getString(R.string.please_set_activity_secret), next(a))
        // Generates a random password, which is saved as six characters.
        a.findViewById<View>(R.id.tv_random_password).performClick()

        RecTesting.startedIntent()
        // No toast means every check passed; the screen saves the draft and starts the itinerary
        // editor.
        assertNull(next(a))
        val edit = RecTesting.startedIntent()!!
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        // The start is on the 5th day and the end on the 6th, counted inclusively, so two leave
        // days are passed. The create_new flow never changed the dates, so these come from the
        // screen's own defaults.
        assertEquals(2, edit.getIntExtra("leave_days", 0))
        val saved = ItineraryDraft.getInstance().getDraft()!!
        assertEquals("山野露营", saved.title)
        // Six is the limit the screen saved. The 8 chosen in the standalone picker above never
        // reached the draft.
        assertEquals(6, saved.memberNumLimit)
        assertEquals(6, saved.password!!.length)
        assertEquals(saved.activityStartTime, edit.getLongExtra("start_time", 0))
    }

    @Test
    fun tripPriceItemsNeedTypeAndAmountAndAddUpToTotal() {
        // The price page works on the shared draft, so it needs one before it opens.
        ItineraryDraft.getInstance().setDraft(fullDraft("价格"))
        val a = open(TripPriceActivity::class.java) { ARouter.getInstance().build("/recommand/trip/price").navigation() }
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the list out by hand before each lookup, so the holder for row i exists and shows
        // current data.
        fun row(i: Int): View {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        // The last adapter position is the add row; tapping it appends a fee item to the draft.
        fun addRow() { row(list.adapter!!.itemCount - 1).performClick(); ShadowLooper.idleMainLooper() }
        // Picks a fee type through the real dialog. The wheel's value is set, the wheel is let
        // scroll to it, and then OK is pressed so the dialog reads the settled value.
        fun pickType(i: Int, type: Int) {
            row(i).findViewById<View>(R.id.layout_price_type).performClick()
            ShadowLooper.idleMainLooper()
            val dialog = (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PriceTypeDialog<*>>().last()
            val root = dialog.requireView()
            // setSelectedValue starts the wheel moving toward the value, and the dialog reads the
            // wheel only when OK is pressed.
            root.findViewById<PriceTypePickerView>(R.id.price_type_picker_view).setSelectedValue(type)
            repeat(8) { // frames of the wheel's scroll
                // Each pass advances the clock 50 ms and draws the dialog into an offscreen
                // bitmap. Eight passes are 400 ms, so the scroll completes before OK.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888)))
            }
            dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
            ShadowLooper.idleMainLooper()
        }
        addRow()
        addRow()
        // The live fee list inside the draft, so later assertions see deletions and type changes
        // without reading it again.
        val items = ItineraryDraft.getInstance().getDraft()!!.feeInfo!!.feeItemList!!
        assertEquals(2, items.size)
        assertEquals(a.getString(R.string.please_select_trip_type), next(a))
        // As the next assertion shows, type value 1 becomes the first label and value 3 the
        // second.
        pickType(0, 1)
        pickType(1, 3)
        assertEquals(listOf("油费", "住宿"), items.map { it.feeType })
        assertEquals(a.getString(R.string.please_edit_price), next(a))
        row(0).findViewById<EditText>(R.id.et_price).setText("12.5")
        row(1).findViewById<EditText>(R.id.et_price).setText("0.5")
        val total = a.findViewById<TextView>(R.id.tv_price_value)
        // 12.5 + 0.5 = 13.0; the total is shown with one decimal through the price_value string.
        assertEquals(a.getString(R.string.price_value, "13.0"), total.text.toString())

        // the rows are bound again after a delete: a small amount stays
        row(0).findViewById<View>(R.id.imageview_delete).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("住宿"), items.map { it.feeType })
        // The remaining row, now at position 0, still shows its own 0.5, not the deleted row's
        // 12.5, and the total falls to 0.5.
        assertEquals("0.5", row(0).findViewById<EditText>(R.id.et_price).text.toString())
        assertEquals(a.getString(R.string.price_value, "0.5"), total.text.toString())

        RecTesting.startedIntent()
        // Types and amounts are now complete, so "next" passes silently and opens the join-team
        // page.
        assertNull(next(a))
        assertEquals(JoinTeamIllustration::class.java.name, RecTesting.startedIntent()!!.component!!.className)
    }

    @Test
    fun joinTeamSavesDraftToServerAndDraftboxRestoresIt() {
        // An empty stored id means the save below creates a new draft on the server and stores its
        // id.
        MmkvStore.putString("key_draft_id", "")
        // With the flag set the reminder shows, and hiding it writes false back.
        MmkvStore.putBoolean("key_illustration_reminder", true)
        val original = fullDraft("海边露营").apply {
            feeInfo = ActivityFeeOverviewDTO().apply { feeItemList = arrayListOf(ActivityFeeItemDTO().apply { feeType = "油费"; amount = 20f }) }
        }
        ItineraryDraft.getInstance().setDraft(original)
        val a = open(JoinTeamIllustration::class.java) { ARouter.getInstance().build("/recommand/join_team/illustration").navigation() }
        val note = a.findViewById<EditText>(R.id.et_content)
        // The note is pre-filled when the page opens, so it is cleared first to reach the
        // empty-note message.
        assertTrue(note.text.isNotEmpty())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_hide_reminder).visibility)
        a.findViewById<View>(R.id.tv_hide_reminder).performClick()
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_reminder).visibility)
        assertEquals(false, MmkvStore.getBoolean("key_illustration_reminder"))

        note.setText("")
        assertEquals("您还未编辑活动说明", next(a))
        note.setText("带好帐篷")
        next(a)
        // 250 ms lets delayed work after the click run before polling for the saved id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        RecTesting.waitFor("draft saved") { MmkvStore.getString("key_draft_id").orEmpty().isNotEmpty() }
        val draftId = MmkvStore.getString("key_draft_id")!!
        // The id the server gave is written both to storage and into the in-memory draft.
        assertEquals(draftId, ItineraryDraft.getInstance().getDraft()!!.draftId)
        val preview = RecTesting.startedIntent()!!
        assertEquals(BaseWebActivity::class.java.name, preview.component!!.className)
        // The preview is the group preview page for that id, opened in the base web activity with
        // the register_publish marker.
        assertEquals(H5Urls.groupPreviewUrl + draftId, preview.getStringExtra("COM_URL"))
        assertEquals("register_publish", preview.getStringExtra("register_publish"))

        // draft box: the saved draft comes back from the server into step 1
        ItineraryDraft.getInstance().createDraft()
        val b = open(BasicInfoActivity::class.java) {
            ARouter.getInstance().build("/recommand/basic/information").withString("jump_source", "from_draftbox")
                .withString("draft_id", draftId).navigation()
        }
        // Restoring is asynchronous; the title showing is the signal that the fetched draft has
        // been applied.
        RecTesting.waitFor("draft restored") { b.findViewById<EditText>(R.id.et_main_title_content).text.toString() == "海边露营" }
        val restored = ItineraryDraft.getInstance().getDraft()!!
        assertEquals(draftId, restored.draftId)
        assertEquals("带好帐篷", restored.note)
        assertEquals("油费", restored.feeInfo!!.feeItemList!![0].feeType)
        // The venue, cover and fee list come back with the draft, and the restored id stays the
        // stored draft id.
        assertEquals("西湖", b.findViewById<TextView>(R.id.tv_join_place_content).text.toString())
        assertEquals(draftId, MmkvStore.getString("key_draft_id"))
    }

    @Test
    fun basicInfoDateRules() {
        // Saves the given draft through RecTesting.saveDraft and opens it from the draft box. It
        // returns only after its title shows, so the screen holds the restored dates.
        fun openDraft(info: PublishActivityInfo): BasicInfoActivity {
            val id = RecTesting.saveDraft(info)
            val b = open(BasicInfoActivity::class.java) {
                ARouter.getInstance().build("/recommand/basic/information").withString("jump_source", "from_draftbox")
                    .withString("draft_id", id).navigation()
            }
            RecTesting.waitFor("draft restored") { b.findViewById<EditText>(R.id.et_main_title_content).text.toString() == info.title }
            return b
        }
        // sign-up deadline two days after the start: refused
        val late = openDraft(fullDraft("晚截止").apply { applyEndTime = day(7) })
        assertEquals(late.getString(R.string.dealine_time_should_early_start_time), next(late))
        // deadline late on the start day itself: allowed; the trip runs start..end inclusive
        val sameDay = openDraft(fullDraft("当天截止").apply { applyEndTime = day(5) + 86399000; destroyTime = day(7) })
        RecTesting.startedIntent()
        assertNull(next(sameDay))
        val edit = RecTesting.startedIntent()!!
        assertEquals(3, edit.getIntExtra("leave_days", 0))
        assertEquals(day(5), edit.getLongExtra("start_time", 0))
        // no end date yet and two itinerary days from tomorrow: the end is the day after tomorrow
        val twoDays = openDraft(fullDraft("两天").apply { activityStartTime = day(1); destroyTime = null; itinerary = itineraryDraft().itinerary })
        val end = Calendar.getInstance().apply { timeInMillis = day(2) }
        // Calendar months are zero-based, hence the +1. The date is written as year, month and day
        // without zero padding.
        assertEquals("${end.get(Calendar.YEAR)}年${end.get(Calendar.MONTH) + 1}月${end.get(Calendar.DAY_OF_MONTH)}日", twoDays.binding.tvEndTimeValue.text.toString())
    }

    /**
     * A draft parsed with Gson: two itinerary days, day 1 with two places sorted 1 and 2 and day 2
     * with one, plus one trip feature.
     */
    private fun itineraryDraft() = com.google.gson.Gson().fromJson("""{"title":"川西","itinerary":{"dayList":[
        {"day":1,"dayCityList":["成都","雅安"],"dayPoiList":[
          {"poiId":"P001","poiName":"宽窄巷子","latitude":30.664,"longitude":104.054,"sort":1},
          {"poiId":"P002","poiName":"碧峰峡","latitude":30.09,"longitude":103.01,"sort":2}]},
        {"day":2,"dayCityList":["康定"],"dayPoiList":[{"poiId":"P003","poiName":"跑马山","latitude":30.04,"longitude":101.96,"sort":1}]}]},
        "featureList":[{"featureFile":{"fileUrl":"x"},"description":"d"}]}""", PublishActivityInfo::class.java)

    @Test
    fun itineraryEditorDaysPlacesAndDistances() {
        // The draft is saved first, so a stored copy exists before the in-memory one is cleared.
        ItineraryDraft.getInstance().setDraft(itineraryDraft())
        // the process was recreated since the draft was saved: only the stored copy is left
        ItineraryDraft::class.java.getDeclaredField("draft").apply { isAccessible = true }.set(ItineraryDraft.getInstance(), null)
        val a = open(EditActivity::class.java) {
            // A start on day 5 and two leave days, matching the draft's two itinerary days.
            ARouter.getInstance().build("/recommand/edit/activity").withLong("start_time", day(5)).withInt("leave_days", 2).navigation()
        }
        val draft = ItineraryDraft.getInstance().getDraft()!!
        val days = a.findViewById<RecyclerView>(R.id.recyclerview_leave_days)
        val places = a.findViewById<RecyclerView>(R.id.recyclerview_edit_scence)
        fun row(list: RecyclerView, i: Int): View {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        assertEquals(3, days.adapter!!.itemCount) // two days and the add-day footer

        // day 1: its places with the driving distance of each leg
        row(days, 0).findViewById<View>(R.id.layout_day).performClick()
        // The distance list is filled asynchronously, one entry per place of the selected day, so
        // day 1's two places give two entries.
        RecTesting.waitFor("distances") { app.util.DistanceCalculator.distanceList.size == 2 }
        assertEquals(2, places.adapter!!.itemCount)
        assertEquals("宽窄巷子", row(places, 0).findViewById<TextView>(R.id.tv_scence).text.toString())
        // The text must read as 100.0 to 199.9 km with one decimal: a 1, two digits, a point, one
        // digit, then km.
        assertTrue(row(places, 0).findViewById<TextView>(R.id.tv_distance).text.toString().matches(Regex("距离下个目的地1\\d\\d\\.\\dkm")))

        // a failed leg is kept as an empty entry and the legs after it are still worked out
        app.util.DistanceCalculator.index = 0
        app.util.DistanceCalculator.distanceList.clear()
        app.util.DistanceCalculator.DistanceListener(a).onDistanceSearched(null, 1802)
        RecTesting.waitFor("legs after a failed one") { app.util.DistanceCalculator.distanceList.size == 2 }
        // The failed first entry stays with an empty distance, and the entry after it still gets a
        // value.
        assertEquals(listOf(true, false), app.util.DistanceCalculator.distanceList.map { it.distance.isEmpty() })

        // delete a place, then day 2 at once: day 1 keeps the other one, renumbered, and the legs are worked out again
        row(places, 0).findViewById<View>(R.id.imageview_swap_item_delete).performClick()
        // Day 2 is tapped right after the delete, before any idling; the 600 ms idle then lets
        // both actions finish.
        row(days, 1).findViewById<View>(R.id.layout_day).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("碧峰峡"), draft.itinerary!!.dayList!![0].dayPoiList!!.map { it.poiName })
        // The remaining place is renumbered to sort 1. Day 1's distances are then worked out
        // again, giving one entry.
        assertEquals(1, draft.itinerary!!.dayList!![0].dayPoiList!![0].sort)
        RecTesting.waitFor("distances again") { app.util.DistanceCalculator.distanceList.size == 1 }

        // a day added without places blocks "next"; deleting it again lets the trip go on to the price page
        row(days, 2).performClick()
        assertEquals(3, draft.itinerary!!.dayList!!.size)
        // "next" names the day that still needs a place, here "3".
        assertEquals(a.getString(R.string.please_add_scenic, "3"), next(a, R.id.tv_next))
        row(days, 2).findViewById<View>(R.id.imageview_leave_days_delete).performClick()
        ShadowLooper.idleMainLooper()
        // a second confirmation asked for while this one shows: this one stays, alone
        com.beans.recommand.widget.CommonDialog.create(a, R.string.make_sure_to_delete,
            R.string.sure_delete_the_leave_day, object : app.itinerary.callback.ConfirmListener {
                override fun onCancel() {}
                override fun onConfirm() {}
            })
        assertEquals(1, a.supportFragmentManager.fragments.count { it is com.beans.recommand.widget.CommonDialog })
        // The dialog still showing is the delete confirmation, so OK deletes day 3 and the days
        // stay numbered 1 and 2.
        val ok = (a as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_ok)
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(1, 2), draft.itinerary!!.dayList!!.map { it.day })
        RecTesting.startedIntent()
        assertNull(next(a, R.id.tv_next))
        assertEquals(TripPriceActivity::class.java.name, RecTesting.startedIntent()!!.component!!.className)

        // every day deleted: no marker or route stays on the map; a place added then starts day 1, listed too
        val map = a.findViewById<com.amap.api.maps.MapView>(R.id.map_ams).map
        // Reads the map's private overlays list by reflection, to count the markers and routes
        // drawn on it.
        fun overlays() = com.amap.api.maps.AMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        assertTrue(overlays().isNotEmpty())
        // Each pass deletes whatever day is now first and confirms it, so two passes remove both
        // days.
        repeat(2) {
            row(days, 0).findViewById<View>(R.id.imageview_leave_days_delete).performClick()
            ShadowLooper.idleMainLooper()
            a.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_ok).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        assertEquals(0, draft.itinerary!!.dayList!!.size)
        assertEquals(0, overlays().size)
        // With no days left, adding a place first creates day 1 and then opens the place editor.
        a.findViewById<View>(R.id.tv_edit_features).performClick()
        assertEquals(listOf(1), draft.itinerary!!.dayList!!.map { it.day })
        // One day plus the add-day row.
        assertEquals(2, days.adapter!!.itemCount)
        assertEquals(com.beans.recommand.ui.ScenicEditActivity::class.java.name, RecTesting.startedIntent()!!.component!!.className)
    }

    @Test
    fun placeSearchFromServerFillsTheScenicEditor() {
        ItineraryDraft.getInstance().setDraft(itineraryDraft())
        // day_poi_index 2 is one past day 1's two places, so the place saved at the end is
        // appended as the third.
        val edit = open(com.beans.recommand.ui.ScenicEditActivity::class.java) {
            ARouter.getInstance().build("/recommand/scenic_edit/activity").withBoolean("scenic_feature", false)
                .withInt("day_index", 0).withInt("day_poi_index", 2).navigation()
        }
        val search = open(com.beans.recommand.ui.PoiSearchActivity::class.java) {
            edit.findViewById<View>(R.id.tv_search_scenic).performClick()
        }
        val input = search.findViewById<EditText>(R.id.et_search)
        input.setText("巷子")
        // The search is started through the keyboard's search action, as pressing search would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // swiped to 美食 before the answer comes: the results go to the 景点 page that asked
        val pager = search.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // The pager moves to page 1 before the results arrive; they must still land on page 0,
        // which asked, and page 1 stays empty.
        pager.setCurrentItem(1, false)
        fun pageList(page: Int) = search.fragments[page].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val list = pageList(0)
        RecTesting.waitFor("places from the server") { list.adapter!!.itemCount == 1 }
        assertEquals(0, pageList(1).adapter!!.itemCount)
        pager.setCurrentItem(0, false)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Picking the result closes the search page and hands the place to the editor, which shows
        // its name.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(search.isFinishing)
        assertEquals("宽窄巷子", edit.findViewById<TextView>(R.id.tv_scenic).text.toString())

        // nothing found: the empty view (the page recreated first, e.g. turned, keeps working)
        open(com.beans.recommand.ui.PoiSearchActivity::class.java) {
            edit.findViewById<View>(R.id.tv_search_scenic).performClick()
        }
        // Recreates the search page and continues with the new instance, so the empty-result path
        // is checked after recreation.
        val again = controllers.last().recreate().get() as com.beans.recommand.ui.PoiSearchActivity
        again.findViewById<EditText>(R.id.et_search).apply { setText("不存在的地方") }
            .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        RecTesting.waitFor("empty result") { again.findViewById<View>(R.id.layout_search_empty).visibility == View.VISIBLE }
        // the keyword is highlighted without the city name, wherever the name stands in it
        fun highlightStart(list: RecyclerView): Int {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text as android.text.Spanned
            return title.getSpanStart(title.getSpans(0, title.length, android.text.style.ForegroundColorSpan::class.java).single())
        }
        // Keyword 巷子成都 with city 成都市: without the city name the keyword is 巷子, which starts at
        // index 2 of 宽窄巷子.
        again.fragments[0].showResults("巷子成都", arrayListOf(com.google.gson.Gson().fromJson(
            """{"poiBase":{"nameFull":"宽窄巷子","cityName":"成都市"}}""", com.beans.recommand.bean.PoiScenicContentBean::class.java)))
        assertEquals(2, highlightStart(again.fragments[0].requireView().findViewById(R.id.recyclerView)))
        val venue = open(com.beans.recommand.ui.PoiKeywordSearchActivity::class.java) { ARouter.getInstance().build("/recommand/keyword/search").navigation() }
        val venues = venue.findViewById<RecyclerView>(R.id.recyclerView_poi)
        (venues.adapter as com.beans.recommand.adapter.PoiListAdapter).updateData("故宫北京", arrayListOf(com.amap.api.services.core.PoiItem(
            "B0", com.amap.api.services.core.LatLonPoint(39.9, 116.4), "故宫博物院", "景山前街4号").apply { cityName = "北京市" }))
        assertEquals(0, highlightStart(venues))

        // saving needs pictures first
        ShadowToast.reset()
        edit.findViewById<View>(R.id.tv_title_save).performClick()
        assertEquals("您还未添加景点图片", toast())
        // two picks and a delete: the pictures still in the grid are uploaded (told apart by width)
        val grid = edit.findViewById<android.widget.GridView>(R.id.grideview_scenic)
        // Gets a fresh tile view from the adapter for position i and clicks its image, so no
        // layout of the grid is needed.
        fun tap(i: Int) = grid.adapter.getView(i, null, grid).findViewById<View>(R.id.imageview_item).performClick()
        // Taps the last tile, the add tile, then feeds one width×20 PNG per width to the selector
        // listener; the widths tell the pictures apart.
        fun pick(vararg widths: Int) {
            tap(grid.adapter.count - 1)
            com.luck.picture.lib.config.PictureSelectionConfig.listener!!.onResult(widths.map { w ->
                val png = java.io.File(edit.cacheDir, "place$w.png")
                javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
                com.luck.picture.lib.entity.LocalMedia().apply { path = png.path }
            }.toMutableList())
        }
        pick(31, 32)
        // Tapping the first picture opens its action dialog, and delete there removes the 31-wide
        // picture.
        tap(0)
        ShadowLooper.idleMainLooper()
        (edit as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_delete).performClick()
        pick(33)
        // Two pictures remain (32 and 33) plus the add tile.
        assertEquals(3, grid.adapter.count)
        edit.findViewById<EditText>(R.id.et_scenic_content).setText("成都的老街")
        edit.findViewById<View>(R.id.tv_title_save).performClick()
        RecTesting.waitFor("place saved into day 1") { edit.isFinishing }
        val day1 = ItineraryDraft.getInstance().getDraft()!!.itinerary!!.dayList!![0]
        assertEquals(listOf("宽窄巷子", "碧峰峡", "宽窄巷子"), day1.dayPoiList!!.map { it.poiName })
        assertEquals("成都的老街", day1.dayPoiList!![2].remark)
        // Only the pictures still in the grid were uploaded, in grid order, so 31 is absent.
        assertEquals(listOf(32, 33), day1.dayPoiList!![2].picList!!.map { it.imageWidth })
        // Saving adds the place's city to the end of day 1's city list.
        assertEquals("成都市", day1.dayCityList!!.last())
    }

    @Test
    fun placeEditorReplacesAPlaceInItsSlot() {
        ItineraryDraft.getInstance().setDraft(itineraryDraft())
        // day_poi_index 0 points at day 1's first place, so saving replaces it in its slot.
        val edit = open(com.beans.recommand.ui.ScenicEditActivity::class.java) {
            ARouter.getInstance().build("/recommand/scenic_edit/activity").withBoolean("scenic_feature", false)
                .withInt("day_index", 0).withInt("day_poi_index", 0).navigation()
        }
        // The place the editor saves comes from ScenicHolder.scenicContent, set here as if chosen
        // by a search.
        app.util.ScenicHolder.scenicContent = com.google.gson.Gson().fromJson(
            """{"poiBase":{"poiId":"P009","nameFull":"人民公园","cityName":"成都市"}}""", com.beans.recommand.bean.PoiScenicContentBean::class.java)
        val grid = edit.findViewById<android.widget.GridView>(R.id.grideview_scenic)
        fun tile(i: Int): android.widget.ImageView {
            // Exact 1000×1000 measuring and layout make getChildAt return the grid's real
            // children, whose scale types can be checked.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1000, 1000)
            return grid.getChildAt(i).findViewById(R.id.imageview_item)
        }
        fun pick(file: java.io.File) {
            tile(grid.adapter.count - 1).performClick()
            com.luck.picture.lib.config.PictureSelectionConfig.listener!!.onResult(mutableListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path }))
        }
        // a picture that can no longer be read: the upload fails and says so
        pick(java.io.File(edit.cacheDir, "gone.png"))
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, tile(0).scaleType) // a picture's tile, not the add tile
        edit.findViewById<EditText>(R.id.et_scenic_content).setText("人民公园喝茶")
        ShadowToast.reset()
        edit.findViewById<View>(R.id.tv_title_save).performClick()
        RecTesting.waitFor("upload failure toast") { toast() == "图片上传失败" }
        // taking that picture out of the place's grid leaves the trip's features alone
        tile(0).performClick()
        ShadowLooper.idleMainLooper()
        (edit as FragmentActivity).supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_delete).performClick()
        // Deleting the failed picture from the place's grid leaves the draft's single trip feature
        // in place.
        assertEquals(1, ItineraryDraft.getInstance().getDraft()!!.featureList!!.size)

        val png = java.io.File(edit.cacheDir, "park.png")
        // A real 30×20 PNG, so this upload succeeds.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        pick(png)
        edit.findViewById<View>(R.id.tv_title_save).performClick()
        RecTesting.waitFor("place saved over day 1's first") { edit.isFinishing }
        val day1 = ItineraryDraft.getInstance().getDraft()!!.itinerary!!.dayList!![0]
        assertEquals(listOf("人民公园", "碧峰峡"), day1.dayPoiList!!.map { it.poiName })
        // The new place sits in slot 0, and both places keep sorts 1 and 2.
        assertEquals(listOf(1, 2), day1.dayPoiList!!.map { it.sort })
    }

    @Test
    fun choiceListsShowEachFixedRowAndOneHighlight() {
        // A plain Activity is enough as a context for building views by hand.
        val context = Robolectric.buildActivity(Activity::class.java).also { controllers.add(it) }.setup().get()
        val picked = ArrayList<Int>()
        // Twenty subjects built with initial value 0; the callback records every state the adapter
        // reports.
        val subjects = com.beans.recommand.adapter.SubjectInfoAdapter(ArrayList((1..20).map {
            com.beans.recommand.bean.SubSubjectContentBean().apply { name = "主题$it" }
        }), 0, object : app.itinerary.callback.ItemStateCallback { override fun onStateChanged(state: Int) { picked.add(state) } })
        fun label(text: String) = TextView(context).apply { this.text = text }
        val headers = arrayListOf<View>(label("头一"), label("头二"))
        val footers = arrayListOf<View>(label("尾一"), label("尾二"))
        val list = RecyclerView(context).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        // Sizes the list exactly 400 wide and height tall and lays it out, so the rows that fit
        // get bound holders.
        fun layout(height: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, height)
        }
        // two headers and two footers around the rows: each one shown in its own place
        list.adapter = com.beans.recommand.adapter.RecyclerWrapAdapter(headers, footers, subjects)
        layout(4000)
        assertEquals(headers + footers, listOf(0, 1, 22, 23).map { list.findViewHolderForAdapterPosition(it)!!.itemView })

        // the highlighted subject tapped again stays highlighted
        val green = context.getColor(R.color.select_color_green)
        fun color(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvContent).currentTextColor
        // Wrapped position 2 is subject 0; tapping it reports 0 once and it stays green.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvContent).performClick()
        assertEquals(listOf(0), picked)
        assertEquals(green, color(2))
        // scrolled through a short list, the views of the highlighted row are reused: only that row is green
        list.adapter = subjects
        layout(100)
        // Nineteen 20-pixel scrolls, 380 px in all, with a 100-pixel window. After each scroll
        // every shown row must be green exactly when its position is 0, even when its views are
        // reused for other rows.
        repeat(19) {
            list.scrollBy(0, 20)
            layout(100)
            val shown = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }
            assertEquals("rows $shown", shown.map { it == 0 }, shown.map { color(it) == green })
        }
    }
}
