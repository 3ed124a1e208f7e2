/*
 * Edits a trip itinerary: a vertical list of dated travel days, the points of interest of the
 * selected day, a feature section of images and description, and a map of route markers. All edits
 * go to the draft from ItineraryDraft.getDraft(), held in publishActivityInfo, whose dayList is
 * kept index-aligned with dates. nextDate holds the date the next added day would get. onCreate
 * runs initViews, then initMap, then registerObservers, and onResume refreshes the feature section
 * after returning from editing screens opened through ARouter. LiveEventBus messages trigger map
 * redraws and distance refreshes, and the day count is posted back when the screen is left.
 */
package com.beans.recommand.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.beans.base.ui.BaseActivity
import app.base.util.DateUtils as DateUtil
import app.base.util.DeviceUtils
import ui.statusbar.StatusBarHelper
import com.beans.recommand.R
import com.beans.recommand.adapter.LeaveDaysAdapter
import com.beans.recommand.adapter.ScenicImageAdapter
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SaveItineraryDTO
import com.beans.recommand.bean.SaveItineraryDayReqDTO
import com.beans.recommand.bean.ScenicSelectBean
import com.beans.recommand.databinding.ReLayoutEditActivityBinding
import app.itinerary.ui.ItineraryPoiEditor
import app.itinerary.callback.ConfirmListener
import app.itinerary.callback.ItemActionListener
import app.util.DistanceCalculator
import app.util.ItineraryDraft
import app.util.RouteOverlay
import app.util.ScreenUtils
import com.beans.recommand.widget.CommonDialog
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.re_layout_edit_activity.*
import java.util.Date
import kotlin.jvm.JvmField

@Route(path = "/recommand/edit/activity")
class EditActivity : BaseActivity() {

    private lateinit var binding: ReLayoutEditActivityBinding
    /**
     * Full screen height in pixels, the status bar height plus the display height reported by
     * ScreenUtils; also the expanded map height.
     */
    private var screenHeight: Int = 0
    /**
     * Collapsed map height, derived once in initViews.
     */
    private var mapHeight: Int = 0
    private lateinit var footerView: View
    /**
     * One Date per listed day, in the same order as itinerary.dayList, so one position addresses
     * both.
     */
    private var dates = ArrayList<Date>()
    private var scenicImageAdapter: ScenicImageAdapter? = null
    private lateinit var mapLayoutParams: ConstraintLayout.LayoutParams;
    private lateinit var bottomLayoutParams: ConstraintLayout.LayoutParams;
    private var publishActivityInfo: PublishActivityInfo? = null
    private lateinit var leaveDaysAdapter: LeaveDaysAdapter
    private var startDate = Date()
    /**
     * Always one day after the last entry in dates; every add or remove of a day moves it by one
     * day.
     */
    private var nextDate = Date()
    private lateinit var swapListHelper: ItineraryPoiEditor

    /**
     * Route points collected from the draft; reloaded before each redraw by drawMarkers.
     */
    private var latLngs = ArrayList<LatLng>()

    /**
     * Epoch milliseconds of the first day; buildDateList starts its dates from Date(startTime).
     */
    @Autowired(name = "start_time")
    @JvmField
    var startTime: Long = 0
    /**
     * Seeds that many empty days only when the draft has no days yet; afterwards it is kept in
     * step with adds and removes.
     */
    @Autowired(name = "leave_days")
    @JvmField
    var leaveDays: Int = 0

    /**
     * Builds dates before the adapter exists, so the first setData sees the full list; needs
     * publishActivityInfo and ensureItinerary to have run first.
     */
    private fun initLeaveDays() {
        buildDateList()
        leaveDaysAdapter = LeaveDaysAdapter(object :
            ItemActionListener {
            override fun onItemSelected(position: Int) {
                CommonDialog.create(
                    this@EditActivity,
                    R.string.make_sure_to_delete,
                    R.string.sure_delete_the_leave_day,
                    object :
                        ConfirmListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            // The day is removed from dayList and dates at the same position so
                            // the two stay aligned, and nextDate steps back one day, e.g. three
                            // days from D give nextDate D+3, then D+2.
                            publishActivityInfo?.itinerary?.dayList?.removeAt(position)
                            dates.removeAt(position)
                            nextDate = DateUtil.yesterdayDate(nextDate)
                            leaveDays--
                            leaveDaysAdapter.notifyItemRemoved(position)
                            // When days remain, dates is rebuilt from startTime over the shorter
                            // dayList, so the dates stay consecutive; removing the middle of D,
                            // D+1, D+2 leaves D and D+1.
                            buildDateList()
                            binding.recyclerviewLeaveDays.adapter = leaveDaysAdapter
                            latLngs = ItineraryDraft.getInstance().collectRoutePoints()
                            // After 300 ms the adapter gets the rebuilt dates, the first day is
                            // shown, days are renumbered, and a trace message is posted, which
                            // this screen's own observer turns into a map redraw.
                            binding.recyclerviewLeaveDays.postDelayed({
                                leaveDaysAdapter.setData(dates)
                                showDayScenic(0)
                                ItineraryDraft.getInstance().renumberDays()
                                LiveEventBus.get<String>("update_scenic_trace_message").post("update_scenic_trace_message")
                                // Once the last day is gone, the point list is hidden in favour of
                                // the empty placeholder.
                                if (publishActivityInfo?.itinerary?.dayList?.size == 0) {
                                    layout_add_scence.visibility = View.INVISIBLE
                                    layout_scenice_add_empty.visibility = View.VISIBLE
                                }
                            }, 300)
                        }
                    })
            }

            // Switches to add-point mode for the tapped day, then loads it; the placeholder text
            // is replaced because feature mode may have left the no-features text there.
            override fun onItemChanged(position: Int, title: String) {
                showAddScenicMode(position)
                showDayScenic(position)
                if(layout_scenice_add_empty.visibility == View.VISIBLE){
                    tv_scenic_empty.text = resources.getText(R.string.no_trip_plan)
                }
            }

            override fun onItemRemoved(position: Int) {}
        })

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerviewLeaveDays.layoutManager = layoutManager

        // Footer that appends a day; inflated without a parent because it is attached through
        // addFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.re_leave_days_footer_view, null)
        footerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new day gets the date in nextDate and the number dayList.size + 1, e.g. with
                // two days it becomes day 3.
                dates.add(nextDate)
                nextDate = DateUtil.nextDate(nextDate)
                leaveDays++
                leaveDaysAdapter.setData(dates)
                binding.recyclerviewLeaveDays.adapter = leaveDaysAdapter
                val saveItineraryDayReqDTO = SaveItineraryDayReqDTO()
                saveItineraryDayReqDTO.day = publishActivityInfo?.itinerary?.dayList?.size!! + 1
                publishActivityInfo?.itinerary?.dayList?.add(saveItineraryDayReqDTO)
            }
        })
        binding.recyclerviewLeaveDays.addFooterView(footerView)
        // The adapter only receives the draft once it has an itinerary.
        if (publishActivityInfo?.itinerary != null) {
            leaveDaysAdapter.setPublishInfo(publishActivityInfo)
        }
        binding.recyclerviewLeaveDays.adapter = leaveDaysAdapter
        leaveDaysAdapter.setData(dates)
    }

    /**
     * Opens the point editor at the end of the selected day: day_poi_index is that day's current
     * point count, e.g. 3 when it already holds three points, so the new point is appended.
     */
    private fun openScenicEdit() {
        var position: Int? = publishActivityInfo?.itinerary?.dayList?.size ?: 0
        if ((position ?: 0) > 0) {
            position = publishActivityInfo?.itinerary?.dayList?.let {
                // This throws if getDay() is outside dayList.
                it[swapListHelper.getDay()]?.dayPoiList?.size
            } ?: 0
        } else {
            position = null
        }
        // With no days at all, day 1 is created with empty city and point lists and is inserted at
        // index 0.
        if (position == null) {
            position = 0
            // The new day is listed with its date too, as the add-day footer does.
            dates.add(nextDate)
            nextDate = DateUtil.nextDate(nextDate)
            leaveDays++
            leaveDaysAdapter.setData(dates)
            binding.recyclerviewLeaveDays.adapter = leaveDaysAdapter
            val saveItineraryDayReqDTO = SaveItineraryDayReqDTO()
            saveItineraryDayReqDTO.dayCityList = ArrayList()
            saveItineraryDayReqDTO.dayPoiList = ArrayList()
            saveItineraryDayReqDTO.day = 1
            publishActivityInfo?.itinerary?.dayList?.add(saveItineraryDayReqDTO)
        }
        // scenic_feature false opens the editor for the day's points, while the feature branch in
        // refreshScenicSection passes true.
        ARouter.getInstance().build("/recommand/scenic_edit/activity")
            .withBoolean("scenic_feature", false)
            .withInt("day_index", swapListHelper.getDay())
            .withInt("day_poi_index", position)
            .navigation(this)
    }

    /**
     * Both observers are bound to this activity's lifecycle. A trace message reloads the route and
     * redraws the map; a distance message asks the point editor to recompute distances.
     */
    private fun registerObservers() {
        LiveEventBus.get("update_scenic_trace_message", String::class.java)
            .observe(this, Observer { lifecycleMessage: String? ->
                latLngs = ItineraryDraft.getInstance().collectRoutePoints()
                drawMarkers()
                resetScenicTrace()
            })

        LiveEventBus.get("update_distance_message", String::class.java)
            .observe(this, Observer { lifecycleMessage: String? ->
                swapListHelper.refreshDistances()
            })
    }

    /**
     * The map view must receive onCreate with the saved state before it is drawn; its other
     * lifecycle callbacks are forwarded in the overrides below.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        binding.mapAms.onCreate(savedInstanceState)
        latLngs = ItineraryDraft.getInstance().collectRoutePoints()
        drawMarkers()
    }

    /**
     * Order matters: the draft and its dayList must exist before initLeaveDays appends days, and
     * swapListHelper must exist before refreshScenicSection, which may call showDayScenic.
     */
    private fun initViews() {
        publishActivityInfo = ItineraryDraft.getInstance().getDraft()
        ensureItinerary()
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val displayHeight = ScreenUtils.getScreenHeight(this)
        screenHeight = statusBarHeight + displayHeight
        mapLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // With a 60 px status bar, a 1940 px display and 20 dp = 60 px, screenHeight is 2000 and
        // the map gets 920 + 60 + 60 = 1040 px.
        mapHeight = (screenHeight * 0.46f).toInt() + statusBarHeight + DeviceUtils.dpToPx(20)
        mapLayoutParams.height = mapHeight
        binding.mapAms.layoutParams = mapLayoutParams
        bottomLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // The bottom panel is 54% of screenHeight, 1080 px in that example, and is pinned to the
        // parent's bottom (0 is the parent id), so it overlaps the map's lower edge.
        bottomLayoutParams.height = (screenHeight * 0.54f).toInt()
        bottomLayoutParams.bottomToBottom = 0
        binding.layoutEditBottom.layoutParams = bottomLayoutParams
        imageview_title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current day count is sent back before the screen closes.
                LiveEventBus.get<Int>("update_basic_info_message").post(dates.size)
                finish()
            }
        })
        imageview_expand.setOnClickListener {
            // Toggles by comparing the map's exact height with screenHeight: full screen hides the
            // panel as INVISIBLE, otherwise the collapsed height returns and the panel is shown.
            if (binding.mapAms.layoutParams.height != screenHeight) {
                mapLayoutParams.height = screenHeight
                binding.mapAms.layoutParams = mapLayoutParams
                binding.layoutEditBottom.visibility = View.INVISIBLE
            } else {
                mapLayoutParams.height = mapHeight
                binding.mapAms.layoutParams = mapLayoutParams
                binding.layoutEditBottom.visibility = View.VISIBLE
            }
        }

        initLeaveDays()

        // Created after initLeaveDays and bound to the same draft object, so both edit the same
        // dayList.
        swapListHelper = ItineraryPoiEditor(
            this,
            recyclerview_edit_scence
        )
        swapListHelper.bind(publishActivityInfo)
        refreshScenicSection()

        // Features tab: highlights the tab, clears the day selection and sets the label to
        // edit_features, so the text check in refreshScenicSection can take the feature branch.
        binding.layoutTripFeatures.setOnClickListener {
            binding.layoutTripFeatures.setBackgroundColor(Color.parseColor("#ffffff"))
            binding.tvTripFeatures.setTextColor(getColor(R.color.text_color_green))
            layout_edit_features.visibility = View.VISIBLE
            layout_add_scence.visibility = View.INVISIBLE
            binding.imageviewTripArrow.visibility = View.VISIBLE
            tv_edit_features.text = getString(R.string.edit_features)
            leaveDaysAdapter.clearSelection()
            refreshScenicSection()
        }
        imageview_edit_prompt_close.setOnClickListener {
            layout_edit_prompt.visibility = View.INVISIBLE
            tv_today_trip.visibility = View.VISIBLE
        }

        tv_edit_days.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The label's own text is the mode flag. When it reads complete, a tap applies a
                // 0.75/0.25 split, shows the add-day footer and prompt, enables dragging and day
                // clicks, and relabels to edit_days.
                if (tv_edit_days.text == getString(R.string.complete)) {
                    val leftLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0.75f
                    )
                    val rightLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0.25f
                    )
                    layout_left_trip_features.layoutParams = leftLayoutParams
                    layout_right_edit_features.layoutParams = rightLayoutParams
                    layout_right_edit_features.alpha = 1.0f;
                    footerView.visibility = View.VISIBLE
                    tv_edit_features.visibility = View.VISIBLE
                    tv_today_trip.visibility = View.INVISIBLE
                    layout_edit_prompt.visibility = View.VISIBLE
                    tv_edit_days.text = getString(R.string.edit_days)
                    swapListHelper.enableDrag()
                    leaveDaysAdapter.setClickEnabled(true)
                } else {
                    // Otherwise the split becomes 0.6/0.4, the footer and prompt are hidden,
                    // dragging and day clicks are disabled, and the label reads complete.
                    val leftLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0.6f
                    )
                    val rightLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0.4f
                    )
                    tv_edit_features.visibility = View.INVISIBLE
                    tv_today_trip.visibility = View.VISIBLE
                    layout_edit_prompt.visibility = View.INVISIBLE
                    tv_edit_days.text = getString(R.string.complete)
                    footerView.visibility = View.INVISIBLE
                    layout_left_trip_features.layoutParams = leftLayoutParams
                    layout_right_edit_features.layoutParams = rightLayoutParams
                    layout_right_edit_features.alpha = 0.6f;
                    swapListHelper.disableDrag()
                    leaveDaysAdapter.setClickEnabled(false)
                }
            }
        })
        // Replaces the listener set by the refreshScenicSection call above; onResume's
        // refreshScenicSection and showAddScenicMode set it again.
        tv_edit_features.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/recommand/scenic_edit/activity").navigation(this@EditActivity)
            }
        })

        binding.tvNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // validateFeatures returns true when it has shown an error, and then the price
                // screen is not opened.
                if (validateFeatures()) {
                    return
                }
                ARouter.getInstance().build("/recommand/trip/price").navigation(this@EditActivity)
            }
        })

    }

    /**
     * Returns true, with one message shown, when there are no feature images or, failing that,
     * when validateItinerary rejects the days.
     */
    private fun validateFeatures(): Boolean {
        var needShowToast = false
        var showMessage: String? = ""
        if (publishActivityInfo?.featureList == null || publishActivityInfo?.featureList?.size == 0) {
            needShowToast = true
            showMessage = getString(R.string.feature_should_not_empty)
        } else if (validateItinerary()) {
            // validateItinerary already showed its own message
            return true
        }
        if (needShowToast) {
            ToastUtils.show(showMessage)
        }
        return needShowToast
    }

    private fun validateItinerary(): Boolean {
        // A null itinerary or dayList counts as zero days.
        val dayList = publishActivityInfo?.itinerary?.dayList ?: ArrayList()
        if (dayList.size == 0) {
            ToastUtils.show(getString(R.string.please_edit_travel_days))
            return true
        }
        var showErrorToast = false
        var showMessage: String? = null
        // Every day is checked but only the last empty one is named, e.g. with days 2 and 4 empty
        // the message shows 4; numbers are 1-based.
        for (i in dayList.indices) {
            val dto = dayList[i]
            if ((dto?.dayPoiList?.size ?: 0) == 0) {
                showErrorToast = true
                showMessage = getString(R.string.please_add_scenic, (i + 1).toString())
            }
        }
        if (showErrorToast) {
            ToastUtils.show(showMessage)
        }

        return showErrorToast;
    }

    /**
     * After this, a non-null draft always has an itinerary and a dayList, which later code appends
     * to without creating them.
     */
    private fun ensureItinerary() {
        if (publishActivityInfo?.itinerary == null) {
            publishActivityInfo?.itinerary = SaveItineraryDTO();
        }
        if (publishActivityInfo?.itinerary?.dayList == null) {
            publishActivityInfo?.itinerary?.dayList = ArrayList<SaveItineraryDayReqDTO>()
        }
    }

    /**
     * Builds one bean per feature, shown from previewPic when present and fileUrl otherwise, with
     * localMedia.path always set to fileUrl.
     */
    private fun refreshScenicImages() {
        val beans = ArrayList<ScenicSelectBean>()
        if (publishActivityInfo?.featureList == null || publishActivityInfo?.featureList?.size == 0) {
            // An empty list clears the images at once, while a non-empty list is posted to the
            // view's queue.
            scenicImageAdapter?.let {
                it.setItems(beans)
            }
        } else {
            for (i in 0 until publishActivityInfo?.featureList!!.size) {
                val scenicBean = ScenicSelectBean()
                val previewPic = publishActivityInfo?.featureList?.get(i)?.featureFile?.previewPic
                if (previewPic != null) {
                    scenicBean.data = previewPic
                } else {
                    scenicBean.data = publishActivityInfo?.featureList?.get(i)?.featureFile?.fileUrl
                }
                scenicBean.localMedia.path =
                    publishActivityInfo?.featureList?.get(i)?.featureFile?.fileUrl
                beans.add(scenicBean)
            }
            recyclerview_scenic.post {
                scenicImageAdapter?.let {
                    it.setItems(beans)
                }
            }
        }
        val featureDescription = publishActivityInfo?.featureDescription
        // A null or empty description leaves the text already shown in place.
        if (!featureDescription.isNullOrEmpty()) {
            tv_scenic_content.post { tv_scenic_content.text = featureDescription }
        }
    }

    /**
     * Creates the horizontal image adapter once and refreshes it on later calls. Then it picks a
     * section from the label: text containing edit shows features, anything else shows the
     * selected day. It also rebinds the label's click each time.
     */
    private fun refreshScenicSection() {
        if (scenicImageAdapter == null) {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerview_scenic.layoutManager = layoutManager
            scenicImageAdapter = ScenicImageAdapter()
            refreshScenicImages()
            recyclerview_scenic.adapter = scenicImageAdapter
        } else {
            refreshScenicImages()
        }
        if (tv_edit_features.text.contains(getString(R.string.edit))) {
            // The no-features placeholder needs both a null description and no images; a
            // description alone keeps the section visible.
            if (publishActivityInfo?.featureDescription == null && (publishActivityInfo?.featureList == null || publishActivityInfo?.featureList?.size == 0)) {
                layout_edit_features.visibility = View.INVISIBLE
                layout_add_scence.visibility = View.INVISIBLE
                layout_scenice_add_empty.visibility = View.VISIBLE
                tv_scenic_empty.text = resources.getText(R.string.no_scenic_features)
            } else {
                layout_edit_features.visibility = View.VISIBLE
                layout_add_scence.visibility = View.INVISIBLE
                layout_scenice_add_empty.visibility = View.INVISIBLE
                // The default image stands in whenever the list is null or empty.
                if (publishActivityInfo?.featureList != null) {
                    if (publishActivityInfo?.featureList?.size == 0) {
                        imageview_features_default.visibility = View.VISIBLE
                    } else {
                        imageview_features_default.visibility = View.INVISIBLE
                    }
                } else {
                    imageview_features_default.visibility = View.VISIBLE
                }
            }
        } else {
            showDayScenic(swapListHelper.getDay())
        }
        // 编辑
        tv_edit_features.setOnClickListener {
            if (tv_edit_features.text.contains(getString(R.string.edit))) {
                // 编辑特色
                ARouter.getInstance().build("/recommand/scenic_edit/activity")
                    .withBoolean("scenic_feature" , true)
                    .navigation(this@EditActivity)
            } else {
                openScenicEdit()
            }
        }
    }

    /**
     * position must be a valid day index when days exist; with no days the visibility of the point
     * list and placeholder is left as it was.
     */
    private fun showDayScenic(position: Int) {
        resetScenicTrace()
        swapListHelper.loadDay(position)
        leaveDaysAdapter.updateCityText(position)
        layout_edit_features.visibility = View.INVISIBLE
        if ((publishActivityInfo?.itinerary?.dayList?.size ?: 0) > 0) {
            val dayPoiList = publishActivityInfo?.itinerary?.dayList?.get(position)?.dayPoiList
            if (dayPoiList != null && dayPoiList.size != 0) {
                layout_add_scence.visibility = View.VISIBLE
                layout_scenice_add_empty.visibility = View.INVISIBLE
            } else {
                layout_add_scence.visibility = View.INVISIBLE
                layout_scenice_add_empty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Greys the features tab, relabels to add_scence and binds the label to openScenicEdit, so a
     * tap adds a point to the selected day.
     */
    private fun showAddScenicMode(position: Int) {
        binding.layoutTripFeatures.setBackgroundColor(Color.parseColor("#fff8f8f8"));
        binding.tvTripFeatures.setTextColor(getColor(R.color.title_text_color));
        layout_edit_features.visibility = View.INVISIBLE
        layout_add_scence.visibility = View.VISIBLE
        binding.imageviewTripArrow.visibility = View.INVISIBLE
        tv_edit_features.text = getString(R.string.add_scence)
        layout_scenice_add_empty.visibility = View.INVISIBLE
        tv_edit_features.setOnClickListener {
            openScenicEdit()
        }
    }

    private fun resetScenicTrace() {
        DistanceCalculator.restart(this)
    }

    //构建出行天数列表
    private fun buildDateList() {
        // Dates always start at startTime and run one day apart. Existing days get one date each
        // and dayList is left unchanged.
        dates.clear()
        val itinerary = publishActivityInfo?.itinerary
        startDate = Date(startTime)
        nextDate = startDate
        if (itinerary != null && itinerary?.dayList?.size != 0) {
            val size = itinerary.dayList?.size
            for (i in 0 until size!!) {
                dates.add(nextDate)
                nextDate = DateUtil.nextDate(nextDate)
            }
        } else {
            // With no days, leaveDays empty days numbered from 1 are created, e.g. 3 gives D, D+1,
            // D+2 with days 1 to 3 and nextDate D+3.
            for (i in 0 until leaveDays) {
                dates.add(nextDate)
                nextDate = DateUtil.nextDate(nextDate)
                val saveItineraryDayReqDTO = SaveItineraryDayReqDTO()
                saveItineraryDayReqDTO.day = i + 1
                publishActivityInfo?.itinerary?.dayList?.add(saveItineraryDayReqDTO)
            }
        }
    }

    private fun drawMarkers() {
        // Earlier markers and overlays are cleared so that repeated redraws do not stack, and
        // none stay once the route has no points. Then the camera centres on the first point at
        // zoom 7; with no route points, nothing is moved or drawn.
        binding.mapAms.map.clear()
        if (latLngs.size > 0) {
            val cameraPosition = latLngs[0]
            val cameraUpdate: CameraUpdate =
                CameraUpdateFactory.newLatLngZoom(cameraPosition, 7f)
            binding.mapAms.map.moveCamera(cameraUpdate)
            //隐藏高德的logo标签
            binding.mapAms.map.uiSettings.setLogoBottomMargin(-100)
            val uiSettings = binding.mapAms.map.uiSettings
            uiSettings.isZoomControlsEnabled = false
            // The same options object is repositioned before each addMarker call, giving one
            // draggable marker per route point.
            val markerOptions = MarkerOptions()
            for (i in latLngs.indices) {
                markerOptions.position(latLngs[i])
                markerOptions.draggable(true)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.re_ic_location_point),
                )
                binding.mapAms.map.addMarker(markerOptions)
            }
            val routeOverlay = RouteOverlay(binding.mapAms.map)
            routeOverlay.removePolyline()
            routeOverlay.addPoints(latLngs)
        }
    }

    /**
     * Light status bar icons over a translucent bar, matching screenHeight, which includes the
     * status bar.
     */
    override fun initStatusBar() {
        StatusBarHelper.setLightMode(this, true)
        StatusBarHelper.setTranslucent(this)
    }

    /**
     * binding must be set before initViews, which reads its views, and registerObservers runs
     * last, once the map and editor exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_edit_activity)
        initViews()
        initMap(savedInstanceState)
        registerObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapAms.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapAms.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapAms.onResume()
        // Picks up features changed in the editing screens opened from here.
        refreshScenicSection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapAms.onSaveInstanceState(outState)
    }

    override fun initData() {

    }

}
