/*
 * Collects the basic details of an activity draft (titles, subject, dates, sign-up deadline,
 * venue, cover, member limit and open or password entry) into one PublishActivityInfo, then
 * validates it and hands it on to the activity editing screen. The route parameters decide whether
 * that object is a fresh draft from ItineraryDraft or arrives later from ActivityMode's draft or
 * strategy query. Pickers, dialogs, text watchers and LiveData observers all write into the same
 * publishInfo and then re-bind it to the layout. On Next, the object is checked, stored back into
 * the ItineraryDraft singleton and passed along with a start time and a day count.
 */
package com.beans.recommand.ui

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseActivity
import app.base.util.DateUtils
import app.base.util.EmptyTextWatcher
import app.base.util.MmkvStore
import app.base.util.PictureSelectorHelper
import app.base.util.getActivityModel
import com.beans.recommand.R
import app.recommend.adapter.BindingAdapters
import com.beans.recommand.bean.ActivityFileDTO
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SubSubjectContentBean
import com.beans.recommand.bean.UploadPictureBean
import app.itinerary.callback.ItemStateCallback
import com.beans.recommand.databinding.ReBasicInformationBinding
import com.beans.recommand.model.ActivityMode
import com.beans.recommand.model.UploadPicturesModel
import com.beans.recommand.picker.TimePicker
import app.util.DigitCodeGenerator
import app.util.ItineraryDraft
import com.beans.recommand.widget.JoinNumberPickerDialog
import com.beans.recommand.widget.JoinNumberPickerView
import com.beans.recommand.widget.SubjectDialog
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import ui.statusbar.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Opened through ARouter, whose Autowired fields below are filled from the route's extras.
 */
@Route(path = "/recommand/basic/information")
class BasicInfoActivity : BaseActivity(), View.OnClickListener {
    @Autowired(name = "jump_source")
    @JvmField
    var jumpSource: String? = null  // "create_new": 创建新活动草稿，“from_draftbox”: 通过草稿箱进入基本信息页面，“from_strategy”: 通过活动攻略界面进入基本信息页面


    /**
     * Holds a draft id for "from_draftbox" and, for "from_strategy", the id sent to the strategy
     * query and later stored as relRoadBookId.
     */
    @Autowired(name = "draft_id")
    @JvmField
    var draftId: String? = null

    /**
     * Both models are created lazily, so the first access in setupListeners or observeData creates
     * them.
     */
    private val activityMode: ActivityMode by lazy {
        this.getActivityModel(ActivityMode::class.java)
    }
    private val uploadPicturesModel: UploadPicturesModel by lazy {
        this.getActivityModel(UploadPicturesModel::class.java)
    }

    lateinit var binding: ReBasicInformationBinding
    /**
     * Stays null until subjectData first emits, and is rebuilt on every later emission.
     */
    private var mSubjectDialog: SubjectDialog<String>? = null

    private var leaveTimePicker: TimePicker? = null  // 出发日期选择器
    private var endTimePicker: TimePicker? = null   // 结束日期
    private var deadlinePicker: TimePicker? = null // 行程停止报名时间

    private var subjectIndex = 0 //当前选中活动主题索引

    private var publishInfo: PublishActivityInfo? =
        null // 发布活动草稿信息，无论通过什么方式进入页面都将使用publishInfo来管理数据


    /**
     * Order matters here: publishInfo is still null when the binding is created, setupListeners
     * then creates or requests it, and the pickers must exist before any row can open them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ReBasicInformationBinding>(this, R.layout.re_basic_information)
            .apply {
                clickListener=this@BasicInfoActivity
                activityInfo=publishInfo
            }
        // Requests sent here finish asynchronously, and their results arrive through the observers
        // that observeData registers next. Those observers still receive the latest LiveData value
        // once the activity is started.
        setupListeners() // 设置监听器和初始化状态
        initEndTimePicker()
        initLeaveTimePicker()
        initDeadlinePicker()
        observeData()  // 监听 LiveData
    }


    /**
     * 检查输入是否有误
     */
    private fun checkInputs(): Boolean {
        // The range check uses activityStartTime and applyEndTime as they are before
        // syncInputToInfo overwrites the start from BindingAdapters.startDate.
        val dateRangeValid = isDateRangeValid()

        // Copies trimmed text into publishInfo and fills a default deadline, so the checks below
        // see complete values.
        syncInputToInfo()
        if (publishInfo?.authType == null) {
            publishInfo?.authType = 0
        }
        // Returns true when a message was shown, which tells the Next handler to stop.
        val inputError = inputError(dateRangeValid)

        if (inputError.isNotEmpty()) {
            ToastUtils.show(inputError)
            return true
        }

        return false
    }

    private fun inputError(dateRangeValid: Boolean): String {
        // Checks run in a fixed order and only the first failing one is reported. With publishInfo
        // null, the title check fails first.
        return if (publishInfo?.title.isNullOrEmpty()) {
            getString(R.string.main_title_should_not_empty)
        } else if (publishInfo?.level2SubjectId.isNullOrEmpty()) {
            getString(R.string.please_select_subject)
        } else if (publishInfo?.applyEndTime ?: 0 <= 0) {
            getString(R.string.please_set_deadline_time)
        } else if (!dateRangeValid) {
            getString(R.string.dealine_time_should_early_start_time)
        } else if (publishInfo?.venue?.address.isNullOrEmpty()) {
            getString(R.string.please_set_venue)
        } else if (publishInfo?.covers.orEmpty().isEmpty()) {
            getString(R.string.please_select_cover)
        } else if (publishInfo?.authType == 1 && publishInfo?.password.isNullOrEmpty()) {
            getString(R.string.please_set_activity_secret)
        } else ""
    }

    /**
     * 初始化行程截止时间的选择器
     */
    private fun initDeadlinePicker() {
        if (deadlinePicker == null) {
            // The picker range runs from now to a fixed far end, so past days cannot be picked.
            val endDate = Calendar.getInstance()
                .apply { set(2050, 0, 1) }
            val startDate = Calendar.getInstance()

            deadlinePicker = TimePicker.Builder.create(this)
                .setLabels(arrayOf("年", "月", "日"))
                .setRange(startDate, endDate)
                .setDate(startDate)
                .setOnTimeSelectListener(object : OnTimeSelectListener {
                    // java.util.Date counts months from 0 and years from 1900. For example, month
                    // 2 and day 5 become "03" and "05".
                    override fun onTimeSelect(date: Date, v: View?) {
                        val monthText =
                            if (date.month + 1 < 10) "0${date.month + 1}" else "${date.month + 1}"
                        val dayText = if (date.date < 10) "0${date.date}" else "${date.date}"
                        // Pins the deadline to the last second of the chosen day, so a sign-up
                        // deadline covers that whole day.
                        val dateText = "${1900 + date.year}-$monthText-$dayText-23-59-59"
                        // Moves the picker's own selection to the chosen day, so it opens there
                        // the next time it is shown.
                        deadlinePicker?.setDate(Calendar.getInstance().apply {
                            set(1900 + date.year, date.month, date.date, 23, 59, 59)
                        })
                        publishInfo?.applyEndTime = DateUtils.parse("yyyy-MM-dd-HH-mm-ss", dateText)
                        refreshBinding(publishInfo)
                    }
                })
        }
    }


    /**
     * 初始化出行结束时间的选择器
     */
    private fun initEndTimePicker() {
        if (endTimePicker == null) {
            val endDate = Calendar.getInstance()
                .apply { set(2050, 0, 1) }
            val startDate = Calendar.getInstance()
            // The end date range begins tomorrow.
            startDate.add(Calendar.DAY_OF_MONTH, 1)
            endTimePicker = TimePicker.Builder.create(this)
                .setLabels(arrayOf("年", "月", "日"))
                .setRange(startDate, endDate)
                .setDate(startDate)
                .setOnTimeSelectListener(object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val monthText =
                            if (date.month + 1 < 10) "0${date.month + 1}" else "${date.month + 1}"
                        val dayText = if (date.date < 10) "0${date.date}" else "${date.date}"
                        val dateText = "${1900 + date.year}-$monthText-$dayText"
                        endTimePicker?.setDate(Calendar.getInstance().apply {
                            set(1900 + date.year, date.month, date.date)
                        })
                        // The chosen end is parsed as midnight of that day.
                        val currentDate = DateUtils.parse("yyyy-MM-dd", dateText)

                        // An end before BindingAdapters.startDate is refused with a toast and
                        // leaves destroyTime unchanged. With no start date, the left side is 0 and
                        // every end is accepted.
                        if (BindingAdapters.startDate?.time ?: 0 > currentDate) {
                            ToastUtils.show("出发时间不能晚于结束时间")
                        } else {
                            publishInfo?.destroyTime = currentDate
                            refreshBinding(publishInfo)
                        }

                    }
                })
        }
    }

    /**
     * 初始化出行开始时间的选择器
     */
    private fun initLeaveTimePicker() {
        if (leaveTimePicker == null) {
            val endDate = Calendar.getInstance()
                .apply { set(2050, 0, 1) }
            // Unlike the end picker, this range includes today.
            val startDate = Calendar.getInstance()
            leaveTimePicker = TimePicker.Builder.create(this)
                .setLabels(arrayOf("年", "月", "日"))
                .setRange(startDate, endDate)
                .setDate(startDate)
                .setOnTimeSelectListener(object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val monthText =
                            if (date.month + 1 < 10) "0${date.month + 1}" else "${date.month + 1}"
                        val dayText = if (date.date < 10) "0${date.date}" else "${date.date}"
                        val dateText = "${1900 + date.year}-$monthText-$dayText"
                        leaveTimePicker?.setDate(Calendar.getInstance().apply {
                            set(1900 + date.year, date.month, date.date)
                        })
                        // The start is stored as midnight of the chosen day.
                        val currentDate: Long = DateUtils.parse("yyyy-MM-dd", dateText)
                        // If the new start falls after the current end, or no end is set (counted
                        // as 0), the end is moved to the same day so the range never runs
                        // backwards.
                        if (currentDate > BindingAdapters.endDate?.time ?: 0) {
                            publishInfo?.destroyTime = currentDate
                            publishInfo?.activityStartTime = currentDate
                            refreshBinding(publishInfo)
                        } else {
                            publishInfo?.activityStartTime = currentDate
                            refreshBinding(publishInfo)
                        }

                    }
                })
        }
    }

    /**
     * Only builds the dialog. Showing it is left to the subject row click.
     */
    private fun showSubjectDialog(levelTwos: ArrayList<SubSubjectContentBean>) {
        // Every new list resets the selection to its first entry, even if a subject was chosen
        // before.
        subjectIndex = 0
        mSubjectDialog = SubjectDialog(supportFragmentManager, levelTwos, subjectIndex,
            object : ItemStateCallback {
                // i indexes levelTwos, and the chosen entry supplies both the parent subject id
                // and its own second-level id and name.
                override fun onStateChanged(i: Int) {
                    subjectIndex = i
                    publishInfo?.let {
                        it.subjectId = levelTwos[i].parentId
                        it.level2SubjectId = levelTwos[i].typeId
                        it.level2SubjectName = levelTwos[i].name
                    }
                    refreshBinding(publishInfo)
                    mSubjectDialog?.dismiss()
                }
            })
    }


    /**
     *  监听输入
     */
    private fun setupListeners() {
        //加载选题内容
        activityMode.getSubjectContent()

        // Any other jumpSource, including null, leaves publishInfo null, so every ?.-guarded write
        // on this screen is silently skipped.
        when (jumpSource) {
            "create_new" -> {
                // Returns a draft object at once. An empty key_draft_id marks a draft not yet tied
                // to a stored id.
                publishInfo = ItineraryDraft.getInstance().createDraft()
                MmkvStore.putString("key_draft_id", "")
            }

            "from_draftbox" -> {
                // A missing draftId is sent as an empty string. The result is handled by the
                // queryDraftResult observer.
                activityMode.queryDraftInfo(draftId ?: "")
                MmkvStore.putString("key_draft_id", draftId ?: "")
            }

            "from_strategy" -> {
                // The key is cleared because the id here refers to a strategy, not to a saved
                // draft.
                activityMode.queryStrategyInfo(draftId ?: "")
                MmkvStore.putString("key_draft_id", "")
            }
        }

        findViewById<ImageView>(R.id.imageview_title_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })

        findViewById<TextView>(R.id.tv_title_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // checkInputs returns true on any error, after it has shown a toast.
                if (checkInputs()) return
                // Uses the same default of 6 that the member number dialog starts from.
                if (publishInfo?.memberNumLimit == null) {
                    publishInfo?.memberNumLimit = 6
                }
                // Stores the draft in the shared ItineraryDraft so the next screen can read it.
                ItineraryDraft.getInstance().setDraft(publishInfo)

                // leave_days is one more than DateUtils.daysBetween(start, end). If that returns
                // 2, the screen receives 3. Missing dates fall back to the current time for both
                // ends.
                ARouter.getInstance().build("/recommand/edit/activity").withLong("start_time",publishInfo?.activityStartTime?:0).withInt(
                    "leave_days",
                    DateUtils.daysBetween(
                        BindingAdapters.startDate ?: Date(),
                        BindingAdapters.endDate ?: Date()
                    ) + 1
                ).navigation(this@BasicInfoActivity)
            }

        })

        // 主标题
        findViewById<EditText>(R.id.et_main_title_content).addTextChangedListener(object :
            EmptyTextWatcher() {
            // The watchers store untrimmed text. syncInputToInfo replaces it with trimmed text
            // before validation.
            override fun afterTextChanged(s: Editable) {
                publishInfo?.title = s.toString()
            }
        })

        // 副标题
        findViewById<EditText>(R.id.et_sub_title_content).addTextChangedListener(object :
            EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                publishInfo?.subTitle = s.toString()
            }
        })
        MmkvStore.putBoolean("key_illustration_reminder", true)
    }


    /**
     * Returns true when both times fall on the same calendar day. Otherwise the deadline must not
     * be later than the start. For example, a start at midnight and a deadline at 23:59:59 of the
     * previous day differ by one second and pass.
     */
    private fun isDateRangeValid(): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val formatStart = format.format(Date(publishInfo?.activityStartTime ?: 0))
        val formatEnd = format.format(Date(publishInfo?.applyEndTime ?: 0))
        // Missing times format as the epoch day, so two missing times count as the same day and
        // pass.
        return if (formatStart != formatEnd) {
            (publishInfo?.activityStartTime ?: 0) - (publishInfo?.applyEndTime ?: 0) >= 0
        } else {
            true
        }
    }

    private fun observeData() {
        // 活动主题
        activityMode.subjectData.observe(this, object : Observer<ArrayList<SubSubjectContentBean>?> {
            override fun onChanged(t: ArrayList<SubSubjectContentBean>?) {
                if (t != null) {
                    showSubjectDialog(t)
                }
            }
        })
        // Both models drive the same loading indicator. Any status other than UI_LOADING,
        // including null, hides it.
        uploadPicturesModel.status.observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                if (t != uploadPicturesModel.UI_LOADING) {
                    hideLoading()
                } else {
                    showLoading()
                }
            }
        })
        activityMode.status.observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                if (t != activityMode.UI_LOADING) {
                    hideLoading()
                } else {
                    showLoading()
                }
            }
        })
        activityMode.queryDraftResult.observe(this, object : Observer<PublishActivityInfo?> {
            override fun onChanged(t: PublishActivityInfo?) {
                if (t != null) {
                    // Replaces the whole object, so anything typed before the draft arrived is
                    // dropped. The binding is then updated directly.
                    publishInfo = t
                    publishInfo?.draftId = draftId
                    binding.activityInfo = publishInfo
                    ItineraryDraft.getInstance().setDraft(publishInfo)
                    ItineraryDraft.getInstance().resetTransportInfo()
                }
            }
        })

        activityMode.strategyData.observe(this, object : Observer<PublishActivityInfo?> {
            override fun onChanged(t: PublishActivityInfo?) {
                if (t != null) {
                    publishInfo = t
                    // The strategy id is kept as relRoadBookId, and draftId itself is left unset.
                    publishInfo?.relRoadBookId = draftId
                    binding.activityInfo = t
                    ItineraryDraft.getInstance().setDraft(publishInfo)
                    ItineraryDraft.getInstance().resetTransportInfo()
                }
            }
        })

        uploadPicturesModel.uploadPicturesInfo.observe(this,
            object : Observer<ArrayList<UploadPictureBean>?> {
                override fun onChanged(t: ArrayList<UploadPictureBean>?) {

                    // Only the first uploaded picture is used. A null or empty list is reported as
                    // a failed upload.
                    if (t != null && t.size > 0) {
                        val uploadPicture = ActivityFileDTO().apply {
                            fileUrl = t[0].filePathUrl
                            fileType = t[0].fileType
                            imageWidth = t[0].imageWidth
                            imageHeight = t[0].imageHeight
                        }
                        if (publishInfo?.covers == null) {
                            publishInfo?.covers = arrayListOf()
                        }
                        // Clearing before adding keeps at most one cover.
                        publishInfo?.covers?.clear()
                        publishInfo?.covers?.add(uploadPicture)
                        refreshBinding(publishInfo)
                    } else {
                        ToastUtils.show("图片上传失败")
                    }
                }
            })

        LiveEventBus.get("update_basic_info_message", Int::class.java).observe(this,
            Observer<Int> { }
        )
    }

    private fun pickImage() {
        PictureSelectorHelper.openPicker(this, 1, false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {

                    // The upload result comes back through the uploadPicturesInfo observer, not
                    // through this callback.
                    uploadPicturesModel.uploadImage(this@BasicInfoActivity, "2", result)
                }
            })
    }

    private fun syncInputToInfo() {
        // Each write is guarded by a null check, so nothing happens without publishInfo.
        if (publishInfo != null) publishInfo?.title = binding.etMainTitleContent.text.toString().trim()
        if (publishInfo != null)
            publishInfo?.subTitle = binding.etSubTitleContent.text.toString().trim()
        // The password field is read only in secret mode, so in open mode any stored password
        // stays as it was.
        if (publishInfo?.authType == 1 && publishInfo != null)
            publishInfo?.password = binding.etPassword.text.toString().trim()

        if (publishInfo != null)
            // Overwrites the start with BindingAdapters.startDate, which may be null.
            publishInfo?.activityStartTime = BindingAdapters.startDate?.time


        // A missing deadline defaults to 23:59:59 on the start day, which isDateRangeValid then
        // treats as the same day. With no start, that is 23:59:59 on the epoch day in local time.
        if (publishInfo?.applyEndTime == null) {
            val date = Date(publishInfo?.activityStartTime ?: 0)
            date.hours = 23
            date.minutes = 59
            date.seconds = 59
            publishInfo?.applyEndTime = date.time
        }
        refreshBinding(publishInfo)
    }

    /**
     * All UI updates go through re-binding the same object, so any field change on publishInfo
     * shows up only after this call.
     */
    private fun refreshBinding(info: PublishActivityInfo?) {
        binding.activityInfo = info
    }

    /**
     * Takes the venue from the draft held in ItineraryDraft. It runs on every onResume, so a venue
     * chosen on another screen shows up on return.
     */
    fun refreshVenue() {
        val draftContentAddress = ItineraryDraft.getInstance().getDraft()?.venue?.name
        // The venue is copied even when it is null, but the label changes only for a non-empty
        // name, so it can keep showing an older name.
        if (publishInfo != null) publishInfo?.venue = ItineraryDraft.getInstance().getDraft()?.venue
        if (!draftContentAddress.isNullOrEmpty()) {
            binding.tvJoinPlaceContent.text = draftContentAddress
        }
    }

    override fun initData() {
        StatusBarHelper.setColor(this, -1)
        StatusBarHelper.setLightMode(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageview_title -> {
                pickImage()
            }

            R.id.layout_root_join_number -> {
                // The dialog starts at the current limit, or at 6 when none is set.
                val defaultCount = publishInfo?.memberNumLimit ?: 6
                JoinNumberPickerDialog.create<String>(supportFragmentManager, defaultCount, object :
                    JoinNumberPickerView.OnSelectedListener {
                    override fun onSelected(num: Int, desc: String?) {
                        publishInfo?.memberNumLimit = num
                        refreshBinding(publishInfo)
                    }

                }).showDialog()
            }

            R.id.layout_leave_time -> {
                leaveTimePicker?.show()
                leaveTimePicker?.setTitle(getString(R.string.leave_time))
            }

            R.id.layout_end_time -> {
                endTimePicker?.show()
                endTimePicker?.setTitle(getString(R.string.end_time))
            }

            R.id.layout_deadline -> {
                deadlinePicker?.show()
                deadlinePicker?.setTitle(getString(R.string.join_deadline))
            }

            R.id.layout_subject -> {
                // mSubjectDialog is set only after subjectData first delivers a list. Until then
                // (still loading, or the load failed) tapping the subject row does nothing.
                mSubjectDialog?.updateSelectedIndex(subjectIndex)
                mSubjectDialog?.showDialog()
            }

            R.id.tv_join_place_content -> {
                ARouter.getInstance().build("/recommand/keyword/search")
                    .navigation(this)
            }

            // The open and secret options only switch authType. Scrolling to the bottom makes the
            // area below visible.
            R.id.tv_recruit_open -> {
                publishInfo?.authType = 0
                refreshBinding(publishInfo)
                binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
            }

            R.id.tv_recruit_secret -> {
                publishInfo?.authType = 1
                refreshBinding(publishInfo)
                binding.scrollContainer.fullScroll(View.FOCUS_DOWN)
            }

            // Replaces any existing password with DigitCodeGenerator.generateDigits(6).
            R.id.tv_random_password -> {
                publishInfo?.password = DigitCodeGenerator.generateDigits(6)
                refreshBinding(publishInfo)
            }

            else -> {}
        }
    }


    override fun onResume() {
        super.onResume()
        // Venue runs first so the following re-bind already includes it.
        refreshVenue()
        refreshBinding(publishInfo)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and releases the upload model's pending work.
        uploadPicturesModel.clearDisposable()

        if (jumpSource == "create_new") {
        }
    }
}
