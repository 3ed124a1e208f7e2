/*
 * Edits one part of the shared itinerary draft: either the trip's feature pictures and
 * description, or one POI entry of a day, depending on scenicFeature. The grid list scenicItems
 * holds the pictures on show, followed by an add tile while it is below the limit. selectedMedia
 * holds only the files picked in this session. Saving checks the inputs and uploads selectedMedia
 * through UploadPicturesModel; when the upload result arrives, the returned files are written into
 * the draft and the screen finishes. With no new pictures, save finishes at once, and only feature
 * mode's description reaches the draft.
 */
package com.beans.recommand.ui

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseActivity
import com.beans.recommand.bean.ActivityFileDTO
import com.beans.recommand.bean.FeatureDTO
import com.beans.recommand.bean.PoiScenicContentBean
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SaveItineraryPoiDTO
import com.beans.recommand.bean.SaveRoadBookFileDTO
import com.beans.recommand.bean.ScenicSelectBean
import com.beans.recommand.bean.UploadPictureBean
import com.beans.recommand.databinding.ReLayoutScenicEditBinding
import com.beans.recommand.model.UploadPicturesModel
import com.beans.recommand.widget.ScenicEditDialog
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.base.util.PictureSelectorHelper
import app.base.util.getActivityModel
import app.itinerary.callback.ItemActionListener
import com.beans.recommand.R
import app.recommend.adapter.ScenicSelectAdapter
import app.util.ItineraryDraft
import app.util.KeyboardUtils
import app.util.ScenicHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.JvmField
import ui.statusbar.StatusBarHelper

@Route(path = "/recommand/scenic_edit/activity")
class ScenicEditActivity : BaseActivity() {

    //行程特色
    @JvmField
    @Autowired(name = "scenic_feature")
    var scenicFeature = false

    //行程日数
    @JvmField
    @Autowired(name = "day_index")
    var dayIndex = 0

    //每日行程内Poi位置index
    @JvmField
    @Autowired(name = "day_poi_index")
    var dayPoiIndex = 0

    /**
     * Inflated in onCreate before initView, which reads it at once.
     */
    private lateinit var binding: ReLayoutScenicEditBinding
    /**
     * Resolved on first use; its status and uploadPicturesInfo streams are observed in
     * observeViewModel.
     */
    private val uploadPicturesModel by lazy { getActivityModel(this, UploadPicturesModel::class.java) }
    private lateinit var scenicAdapter: ScenicSelectAdapter
    /**
     * Created in setupScenicDialog, which runs after initView; the grid's remove callback reaches
     * it only on a tap, and by then it exists.
     */
    private lateinit var dialog: ScenicEditDialog<String>
    /**
     * Holds only pictures picked on this screen, and these are what save uploads; draft pictures
     * shown in feature mode are never part of it.
     */
    private var selectedMedia: List<LocalMedia>? = null
    /**
     * Read in initView. Feature removal, saveFeatures and savePoiToItinerary write into it.
     */
    private var publishInfo: PublishActivityInfo? = null
    /**
     * Grid contents in display order. While below MAX_IMAGES the last item is the ADD_TAG tile, so
     * a size of 1 means no pictures.
     */
    private var scenicItems = arrayListOf<ScenicSelectBean>()

    private fun setupScenicDialog() {
        dialog = ScenicEditDialog(supportFragmentManager)
        dialog.setListener(object : ItemActionListener {
            override fun onItemRemoved(position: Int) {
            }

            // The dialog's delete button reports onItemSelected.
            override fun onItemSelected(position: Int) {
                // Identity comparison drops only that exact LocalMedia object; a draft picture's
                // localMedia is not in selectedMedia, so nothing is dropped for it.
                selectedMedia = selectedMedia?.filter { it !== scenicItems[position].localMedia }
                // At MAX_IMAGES the list is either MAX_IMAGES-1 pictures plus the add tile, or
                // MAX_IMAGES pictures with no tile, which pickImages produces once the grid is
                // full.
                if (scenicItems.size == ScenicSelectAdapter.MAX_IMAGES) {
                    if (ScenicSelectAdapter.ADD_TAG == scenicItems[scenicItems.size - 1].data) {
                        scenicItems.removeAt(position)
                    } else {
                        scenicItems.removeAt(position)
                        val addTile = ScenicSelectBean()
                        addTile.data = ScenicSelectAdapter.ADD_TAG
                        scenicItems.add(addTile)
                    }
                } else {
                    scenicItems.removeAt(position)
                }
                // Re-submits the list so the grid redraws.
                scenicAdapter.setScenics(scenicItems)
                try {
                    // In feature mode grid positions line up with featureList because initView
                    // lists the draft features first; a POI's grid holds only its new pictures. A
                    // null publishInfo or featureList makes the !! throw, and the catch swallows it.
                    if (scenicFeature && publishInfo?.featureList?.size!! > position) {
                        publishInfo?.featureList?.removeAt(position)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onItemChanged(position: Int, title: String) {}

        })
    }

    private fun observeViewModel() {
        //搜索景点后更新
        LiveEventBus.get("update_view_after_search_scenic_message", String::class.java)
                .observe(this, Observer { result ->
                    if (result != null) binding.tvScenic.text = result
                })

        // Any status other than UI_LOADING hides the progress view.
        uploadPicturesModel.status.observe(this, Observer() {
            if (it != uploadPicturesModel.UI_LOADING) hideLoading() else showLoading()
        })
        // Runs once the upload reports; null counts as failure and leaves the screen open so the
        // user can retry.
        uploadPicturesModel.uploadPicturesInfo.observe(this, Observer { data ->
            if (data != null) {
                if (scenicFeature) {
                    //行程特色
                    saveFeatures(data)
                } else {
                    //每日游玩
                    savePoiToItinerary(ScenicHolder.scenicContent, data)
                    // Posted only after the POI has been written into the draft.
                    LiveEventBus.get<String>("update_scenic_trace_message").post("update_scenic_trace_message")
                }
                finish()
            } else {
                ToastUtils.show("图片上传失败")
            }
        })
    }

    private fun initView() {
        // Feature mode seeds its grid and description from this draft; POI mode starts with an
        // empty grid.
        publishInfo = ItineraryDraft.getInstance().getDraft()
        // Each visit starts with no POI chosen, so a POI-mode save is refused until one is set
        // again.
        ScenicHolder.scenicContent = null
        if (scenicFeature) {
            binding.layoutSearchScenic.visibility = View.GONE
            binding.tvTitleContent.text = getString(R.string.edit_features)
            binding.etScenicContent.setHint(R.string.input_scenice_feature)
        } else {
            binding.layoutSearchScenic.visibility = View.VISIBLE
            binding.tvTitleContent.text = getString(R.string.scenic_edit)
        }

        scenicAdapter = ScenicSelectAdapter(object : ScenicSelectAdapter.ItemActionListener {
            override fun onAddClick(position: Int) {
                pickImages()
            }

            override fun onRemoveClick(position: Int) {
                dialog.apply { updatePosition(position); showDialog() }
            }
        })

        if (scenicFeature) {
            var list = arrayListOf<ScenicSelectBean>()
            if (!publishInfo?.featureList.isNullOrEmpty()) {
                publishInfo?.featureList?.forEach {
                    val bean = ScenicSelectBean()
                    // The preview picture is preferred for display when present, while
                    // localMedia.path keeps the full file URL.
                    bean.data = if (it?.featureFile?.previewPic == null) it?.featureFile?.fileUrl else it?.featureFile?.previewPic
                    bean.localMedia.path = it?.featureFile?.fileUrl
                    list.add(bean)
                }
                // The add tile is appended only below the limit, so a draft with MAX_IMAGES
                // features shows no tile.
                if (list.size < ScenicSelectAdapter.MAX_IMAGES) {
                    val addTile = ScenicSelectBean()
                    addTile.data = ScenicSelectAdapter.ADD_TAG
                    list.add(addTile)
                }
            }
            // With no draft features the list stays empty, and the size check below adds the lone
            // add tile.
            scenicItems = list
            binding.etScenicContent.requestFocus()
            if (!publishInfo?.featureDescription.isNullOrEmpty()) {
                binding.etScenicContent.text = Editable.Factory.getInstance().newEditable(publishInfo?.featureDescription)
            }
        }
        // POI mode always arrives here with an empty list.
        if (scenicItems.size == 0) {
            var addTile = ScenicSelectBean()
            addTile.data = ScenicSelectAdapter.ADD_TAG
            scenicItems.add(addTile)
        }
        scenicAdapter.setScenics(scenicItems)
        binding.grideviewScenic.adapter = scenicAdapter

        //取消
        binding.tvTitleCancel.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            finish()
        }

        //保存
        binding.tvTitleSave.setOnClickListener {
            // A size below 2 means the grid holds only the add tile. In feature mode, draft
            // features alone pass this check.
            if (scenicItems.size < 2) {
                if (scenicFeature) {
                    ToastUtils.show("您还未添加行程特色图片")
                } else {
                    ToastUtils.show("您还未添加景点图片")
                }
                return@setOnClickListener
            }
            if (binding.etScenicContent.text.isEmpty()) {
                if (scenicFeature) {
                    ToastUtils.show("您还未添加行程特色描述")
                } else {
                    ToastUtils.show("您还未添加景点描述")
                }
                return@setOnClickListener
            }
            //搜索POI
            if (!scenicFeature && ScenicHolder.scenicContent == null) {
                ToastUtils.show("您还未添加搜索景点")
                return@setOnClickListener
            }
            if (scenicFeature) {
                publishInfo?.featureDescription = binding.etScenicContent.text.toString()
            }
            KeyboardUtils.hideKeyboard(this)
            // With nothing new to upload, the upload observer never runs, so POI mode writes no
            // entry to the draft.
            if (selectedMedia.isNullOrEmpty()) {
                finish()
            } else {
                // Sends every new pick in one call; the uploadPicturesInfo observer handles the
                // result.
                uploadPicturesModel.uploadImage(this, "8", selectedMedia!!)
            }
        }

        //搜索POI
        binding.tvSearchScenic.setOnClickListener {
            // The search screen gets the day index; the chosen name comes back through the
            // update_view_after_search_scenic_message event.
            ARouter.getInstance().build("/recommand/poi/search").withInt("day_index", dayIndex).navigation(this)
        }
    }

    /**
     * 保存行程特色
     */
    private fun saveFeatures(data: ArrayList<UploadPictureBean>) {
        // New features are appended, so draft features still in the grid stay first and the
        // uploaded ones follow in upload order.
        if (publishInfo?.featureList == null) {
            publishInfo?.featureList = ArrayList<FeatureDTO>()
        }
        data.forEach {
            val feature = FeatureDTO()
            val featureFile = SaveRoadBookFileDTO()
            feature.featureFile = featureFile
            featureFile.fileUrl = it.filePathUrl
            featureFile.fileType = it.fileType?.toString()
            featureFile.imageWidth = it.imageWidth
            featureFile.imageHeight = it.imageHeight
            publishInfo?.featureList?.add(feature)
        }
        // Repeats the write made in the save click, taken from the same text field.
        publishInfo?.featureDescription = binding.etScenicContent.text.toString()
    }

    /**
     * 保存POI到 DayModel内的 DayPoiList
     */
    private fun savePoiToItinerary(scenic: PoiScenicContentBean?, data: ArrayList<UploadPictureBean>) {
        if (scenic == null) {
            return
        }
        // dayIndex must lie within dayList or get throws; a null draft, itinerary or dayList gives
        // a null dayModel, and then nothing is saved.
        val dayModel = publishInfo?.itinerary?.dayList?.get(dayIndex)
        if (dayModel?.dayPoiList == null){
            dayModel?.dayPoiList = arrayListOf<SaveItineraryPoiDTO>()
        }
        if (dayModel?.dayCityList == null){
            dayModel?.dayCityList = arrayListOf<String>()
        }
        val dayPoiList = dayModel?.dayPoiList
        val dayCityList = dayModel?.dayCityList
        if (dayPoiList != null) {
            val savePoi = SaveItineraryPoiDTO()
            val poi = scenic.poiBase
            savePoi.address = poi?.address
            savePoi.latitude = poi?.latitude
            savePoi.longitude = poi?.longitude
            savePoi.poiId = poi?.poiId
            savePoi.poiName = poi?.nameFull
            savePoi.remark = binding.etScenicContent.text.toString()
            // A replacement takes the place of the POI at dayPoiIndex; an addition gets the list
            // size before insertion plus one, so with 3 POIs it gets sort 4.
            savePoi.sort = if (dayPoiIndex < dayPoiList.size) dayPoiIndex + 1 else dayPoiList.size + 1
            val savePoiPicList = arrayListOf<ActivityFileDTO>()
            data.forEach {
                val pic = ActivityFileDTO()
                pic.fileUrl = it.filePathUrl
                pic.fileType = it.fileType
                pic.imageWidth = it.imageWidth
                pic.imageHeight = it.imageHeight
                savePoiPicList.add(pic)
            }
            savePoi.picList = savePoiPicList
            //编辑覆盖，添加补充
            if (dayPoiIndex < dayPoiList.size){
                dayPoiList.add(dayPoiIndex,savePoi)
                dayPoiList.removeAt(dayPoiIndex + 1)
            }else{
                dayPoiList.add(savePoi)
            }
            // The city is added on both additions and replacements; cityName must be non-null,
            // because the !! throws otherwise.
            dayCityList?.add(scenic.poiBase?.cityName!!)
        }
    }

    private fun pickImages() {
        // The add tile takes one slot, hence the +1: with a limit of 9 and 3 pictures plus the
        // tile (size 4), 9-4+1 = 6 more may be picked.
        PictureSelectorHelper.openPicker(this, (ScenicSelectAdapter.MAX_IMAGES - scenicItems.size) + 1, false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Added to the earlier picks; the grid's delete takes a picture out again.
                    selectedMedia = selectedMedia.orEmpty() + result
                    result.forEach {
                        val bean = ScenicSelectBean()
                        bean.data = it.path
                        bean.localMedia = it
                        // Inserting before the last item keeps the add tile at the end.
                        scenicItems.add(scenicItems.size - 1, bean)
                        // When the pictures fill MAX_IMAGES, the add tile is pushed past the limit
                        // and dropped.
                        if (scenicItems.size > ScenicSelectAdapter.MAX_IMAGES) {
                            scenicItems.removeAt(scenicItems.size - 1)
                        }
                    }
                    scenicAdapter.setScenics(scenicItems)
                }
            })
    }

    override fun initData() {
        // Sets a white status bar with dark icons.
        StatusBarHelper.setColor(this, resources.getColor(R.color.white))
        StatusBarHelper.setLightMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_scenic_edit)
        initView()
        setupScenicDialog()
        // Observers are attached after initView because the search event writes into binding.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy for the model obtained through getActivityModel.
        uploadPicturesModel.clearDisposable()
    }

}
