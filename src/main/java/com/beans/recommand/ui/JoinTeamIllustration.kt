/*
 * Lets the user edit a join-team activity description, then saves it as a draft on the server and
 * opens an H5 preview of it. The text box starts from the note in the shared ItineraryDraft
 * singleton, or from agreementText when that note is null. Tapping preview copies the text into
 * the draft note, saves the draft locally, and 200 ms later sends it to the server through
 * activityMode. The returned draft id arrives on saveDraftResult, is stored in MMKV under
 * "key_draft_id" and is used by every later save. Both back paths clear the draft note.
 */
package com.beans.recommand.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseActivity
import com.beans.recommand.bean.ActivitySaveDraftReqDTO
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.databinding.ReLayoutJoinTeamIllustrationBinding
import com.beans.recommand.model.ActivityMode
import com.hjq.toast.ToastUtils
import app.config2.H5Urls
import app.base.util.MmkvStore
import app.base.util.getActivityModel
import com.beans.recommand.R
import app.util.KeyboardUtils
import app.util.ItineraryDraft
import app.util.toRequestBody
import ui.statusbar.StatusBarHelper

@Route(path = "/recommand/join_team/illustration")
class JoinTeamIllustration : BaseActivity(){

    private lateinit var binding: ReLayoutJoinTeamIllustrationBinding

    /**
     * Time of the last accepted preview tap, used for the 1000 ms debounce. It starts at 0, so the
     * first tap always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Default description shown when the draft has no note. It reaches the draft only when the
     * user taps preview.
     */
    private val agreementText = "为了进一步规范行者汇组队出游活动，使每一名参与者的权利、义务、责任得到明确，请报名参加本次组队的所有参与者仔细阅读本协议，自愿选择是否参加。\n" +
            "一、说明：\n" +
            "1）本次组队出游的发起、组织、联系都是由行者汇注册用户/合作伙伴进行的，参与组队前提是自愿参加、风险责任自负为原则。队长为大家提供的服务是否有偿，由队长予以说明。\n" +
            "2）关于组队出游的线路类型、行程安排、时间选择等都是队长和参与者共同认可的，队长仅起到召集的作用。所有参与者按照“风险自负”的原则参与本次组队。\n" +
            "3）参与组队出游的用户对自驾游的性质及风险要有清醒的认识，懂得规避危险的方法和相关救助常识，并提前熟悉行程安排、了解所要经过地区的地形、地貌、气候、住宿及饮食安排，保持手机、手台、车台等通讯工具的畅通。\n" +
            "4）组队出游存在着很多潜在危险，如道路行驶、旅游过程、食宿、自然灾害、自身健康等因素，均有可能造成对自身及他人生命财产的损失与伤害，鉴于组对出游具有一定的危险性，本次活动需强制各位参与者购买境内旅游意外伤害保险，拒绝购买者，队长将有权拒绝其参与本次活动。\n" +
            "5）组队出行的所有参与者，本着对自身行为负责的态度，凡报名者年满18周岁均视为具有完全民事行为能力人，未满18周岁由其活动时的监护人负责看护。如在活动中发生财产损失、人身伤害等事件，由受害人依据相关法律法规自行解决，队长和其他参与者将不负责承担赔偿责任，但可提供协助或帮助。\n" +
            "6）组对出游的一切行为和活动都应该遵守国家相关的法律法规，任何参与活动者若直接或间接引起的法律纠纷，将由其本人（或监护人）自行承担。\n" +
            "7）参与组队出行的车辆、设备以及相关装备的归属权为其注册人所有，所产生的一切风险及责任也由其注册人承担，出行前车主应当检查车况和相关设备的运行状况，排除安全隐患。\n" +
            "8）组队出行的所有参与者应发扬团结互助、助人为乐的精神，在力所能及的范围内尽量给予他人便利和帮助。但任何便利和帮助的给予并不是法律上的必须，更不形成对其他参与者可能的损失而在法律上分担责任的依据。\n" +
            "二、免责声明：\n" +
            "1）驾驶员应当秉持谨慎驾驶之原则，遵守相关交通法规，确保在车辆行驶中乘客的生命财产安全。但亦不能保证不发生意外或交通事故的可能，如果发生，造成驾驶员或搭车人伤亡的，车主、驾驶员和搭车人承诺：不向与此事故无关的活动队长和其他参与者索取赔偿和追究法律责任。搭车人与车主、驾驶员之间的权利义务则自行协商，原则上搭车人同意只在该车已投保的保险范围内接受赔偿，不再另行向该车车主、驾驶员索赔。\n" +
            "2）组对出游包括期间的任何活动本着“自愿参加、费用公摊、风险自负”的原则，队长不强制要求任何人参加活动，但一旦参与者自行做出参加活动的决定后，因个人原因出现诸如财产损失、人身伤害等事故的，队长和其他参与者将不承担事故的任何责任，但有互相援助的义务。\n" +
            "三、注意事项：\n" +
            "1）无论身份地位如何，在本次活动中大家一律平等。\n" +
            "2）报名参加者一旦在预付费用之后，说明队长已经安排好了一切活动开支，包括但不限于宾馆预定、餐饮预定、门票预定等和费用有关的事项，此时将不再接受退队和退款。确须退队者，需要承担可能由此而产生的损失。\n" +
            "3）身体健康，没有重大疾病。有团队精神，有组织纪律观念和奉献精神。整个活动中听从指挥，发扬团队协作精神，尊重队长的组织与安排。\n" +
            "4）参与者自备野外活动所需装备，需具有自助能力。\n" +
            "5）认同AA制原则，所有公共费用（包括活动费、餐费等）一律由参与者公摊，但自己的住宿费、门票费等需自行承担。\n" +
            "6）为了安全起见，整个车队集体前进，听从指挥，中途不得出现擅自离队的行为，若必须离队，须告知活动队长。\n" +
            "7）活动过程中如有头晕、头疼、呕心、呕吐等身体不适情况发生，须及时告知同伴或同行人员，并及时报告活动队长，必要时将立即终止一切活动及时送医。\n" +
            "参与者对本次组队出行的潜在风险已经完全知晓和理解，并自愿报名参加。所有签字人员均视为完全阅读本免责条款并同意其内容，未成年人将由其监护人代签。\n"

    /**
     * Created on first use, which is observeViewModel during onCreate.
     */
    private val activityMode by lazy { getActivityModel(this,ActivityMode::class.java) }

    override fun initData() {
    }

    override fun initStatusBar() {
        StatusBarHelper.setColor(this, Color.WHITE)
        StatusBarHelper.setLightMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and observeViewModel, because both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_join_team_illustration)
        initViews()
        observeViewModel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //判断用户是否点击了“返回键”(keyCode==4)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clearing the note makes the next visit show agreementText again. The event still
            // goes to super, so the normal back handling runs.
            with(ItineraryDraft.getInstance()){
                getDraft()?.let {
                    it.note = null
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initViews(){
        //活动说明
        val draft = ItineraryDraft.getInstance().getDraft()
        // Only a null note falls back to the default. A non-null note is shown as it stands, even
        // when it is empty.
        draft?.note?.let {
            binding.etContent.setText(Editable.Factory.getInstance().newEditable(it))
        } ?:let {
            binding.etContent.setText(Editable.Factory.getInstance().newEditable(agreementText))
        }

        findViewById<ImageView>(R.id.imageview_title_back).setOnClickListener {
            //关闭软键盘
            KeyboardUtils.hideKeyboard(this)
            // Same reset as the hardware back key, so the edits are dropped whichever way the user
            // leaves.
            ItineraryDraft.getInstance().getDraft()?.note = null
            finish()
        }
        //设置标题
        findViewById<TextView>(R.id.tv_title_content).text = getString(R.string.join_team_illustration)
        findViewById<TextView>(R.id.tv_title_next).text = getString(R.string.preview)
        findViewById<TextView>(R.id.tv_title_next).setOnClickListener {
            //活动说明
            if (syncNoteFromInput()){
                ToastUtils.show("您还未编辑活动说明")
                return@setOnClickListener
            }
            //保存草稿并提交，然后跳转到预览页面
            if (Math.abs(System.currentTimeMillis() - lastClickTime) > 1000) {
                lastClickTime  = System.currentTimeMillis()
                // The local save runs first. The server request in saveDraft is posted to run 200
                // ms later on this thread's looper.
                ItineraryDraft.getInstance().saveDraft()
                Handler().postDelayed(object : Runnable{
                    override fun run() {
                        saveDraft()
                    }
                },200L)
            }
        }
        // When the flag is false, the whole reminder block is hidden. When it is true, only the
        // hide button is made visible.
        if (MmkvStore.getBoolean("key_illustration_reminder")){
            binding.tvHideReminder.visibility = View.VISIBLE
        }else{
            binding.layoutReminder.visibility = View.GONE
        }
        binding.tvHideReminder.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                binding.layoutReminder.visibility = View.GONE
                // Storing false keeps the reminder hidden on later visits.
                MmkvStore.putBoolean("key_illustration_reminder",false)
            }
        })

    }

    /**
     * 监听ViewModel数据更新
     */
    private fun observeViewModel(){
        activityMode.status.observe(this, Observer {
            when(it){
                // Any status other than UI_LOADING hides the loading view.
                activityMode.UI_LOADING ->{ showLoading() }
                else ->{ hideLoading() }
            }
        })
        activityMode.saveDraftResult.observe(this, object : Observer<String?>{
            override fun onChanged(t: String?) {
                // A null result is ignored. Each non-null draft id opens the preview.
                t?.let {
                    openPreview(it)
                }
            }
        })
    }

    private fun saveDraft(){
        // The draft content may be null if ItineraryDraft holds no draft.
        val reqDto = ActivitySaveDraftReqDTO<PublishActivityInfo>()
        val draft = ItineraryDraft.getInstance().getDraft()
        reqDto.draftContent = draft
        val draftId = MmkvStore.getString("key_draft_id")
        draftId?.let {
            // The first save goes out without an id. After openPreview stores the returned id,
            // later saves send it back so the same server draft is reused.
            if (draftId.isNotEmpty()){
                reqDto.draftId = draftId
            }
        }
        activityMode.saveActivityInfoToDraft(reqDto.toRequestBody())
    }

    private fun openPreview(draftId: String){
        val storedDraftId = MmkvStore.getString("key_draft_id")
        // The returned id is copied into the draft only while no id is stored yet. The draft is
        // then handed back through setDraft.
        if (storedDraftId.isNullOrEmpty()){
            val draft = ItineraryDraft.getInstance().getDraft()
            draft?.draftId = draftId
            ItineraryDraft.getInstance().setDraft(draft)
        }
        //跳转预览页
        val url = H5Urls.groupPreviewUrl + draftId
        MmkvStore.putString("key_draft_id",draftId)
        ARouter.getInstance()
            .build("/webview/main")
            .withString("COM_URL",url)
            .withString("register_publish","register_publish")
            .navigation()
    }


    /**
     * Writes the current input into the draft note, if a draft exists, and reports whether that
     * input is empty.
     */
    private fun syncNoteFromInput(): Boolean {
        //将输入的活动说明写入草稿
        val illustration = binding.etContent.text.toString()
        ItineraryDraft.getInstance().getDraft()?.let {
            it.note = illustration
        }
        // true stops the preview: there is no note to save.
        return illustration.isEmpty()

    }

}
