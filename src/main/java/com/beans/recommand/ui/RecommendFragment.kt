/*
 * Builds the home recommendation screen from banner data observed on the activity-scoped
 * MainPageModel: a banner carousel, a three-column grid, and a tab strip whose pages are child
 * fragments. onResume requests banner data only while none is cached, and when it arrives the
 * observer builds the banner, the grid and the tabs in that order, then may prompt for gender.
 * Pull-to-refresh and load-more are forwarded to the child fragment of the selected tab, and the
 * model's completion and no-more-data signals close those gestures. currentTab, fragments and
 * tabNames are shared by the tab listener, the pager adapter and the refresh callbacks.
 */
package com.beans.recommand.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.ui.BaseDataBindingFragment
import com.beans.config.service.UserSingletonService
import com.beans.recommand.adapter.GridSubjectAdapter
import com.beans.recommand.adapter.MyBannerAdapter
import com.beans.recommand.bean.BannerBean
import com.beans.recommand.bean.NewMessageBean
import com.beans.recommand.databinding.ReFragmentRecommendBinding
import com.beans.recommand.model.MainPageModel
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.tools.ScreenUtils
import account.login.OneKeyLoginManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.config2.H5Urls
import app.util.PlanStateHolder
import com.beans.recommand.R
import app.tabs.TextTabController
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.re_fragment_recommend.tabLayout

@Route(path = "/recommand/recommend")
class RecommendFragment : BaseDataBindingFragment<ReFragmentRecommendBinding>(), OnRefreshLoadMoreListener {

    private var pagerAdapter: FragmentStatePagerAdapter? = null
    private var bannerData: BannerBean? = null
    private lateinit var gridAdapter: GridSubjectAdapter
    private var bannerAdapter: MyBannerAdapter? = null
    /**
     * Index into fragments of the selected tab; only the tab listener sets it, and refresh and
     * load-more read it.
     */
    private var currentTab: Int = 0
    private val tabNames = mutableListOf<String>()
    /**
     * Filled in the same order as tabNames, so index i of both lists describes one tab.
     */
    private var fragments: MutableList<RecommendChildFragment> = ArrayList()
    private val viewModel by activityViewModels<MainPageModel>()
    private lateinit var tabController: TextTabController
    /**
     * Resolved through ARouter when the fragment is constructed; the cast throws right then if the
     * route does not yield a UserSingletonService.
     */
    private val userService = ARouter.getInstance().build("/account/account/user_account_service").navigation() as UserSingletonService

    override fun getFragmentLayoutId(): Int = R.layout.re_fragment_recommend

    override fun initView() {
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Posted to the root layout's queue, so the status-bar top padding is applied after
        // initView returns.
        mBinding.rootLayout.post(object : Runnable {
            override fun run() {
                mBinding.root.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
            }
        })
        // The pager must exist before the observer is registered, because setupSubjectTabs calls
        // notifyDataSetChanged on pagerAdapter when banner data arrives.
        setupViewPager()
        observeViewModel()
        setupClickListeners()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // fragments stays empty until banner data arrives; then there is nothing to refresh yet.
        if (fragments.isNotEmpty()) fragments[currentTab].refresh() else refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only forwards when child pages exist; the load-more indicator is closed by the
        // isLoadComplete observer.
        if (fragments.isNotEmpty()) {
            fragments[currentTab].loadMore()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with start() in onResume, so the carousel only cycles while the screen is
        // resumed.
        mBinding.recommendBanner.stop()
    }

    override fun onResume() {
        super.onResume()
        // 若存在直接使用展示，不发送网络请求更新
        if (null == bannerData) {
            // Balanced by hideLoading in the bannerData observer, which runs even when the posted
            // value is null.
            showLoading()
            viewModel.loadBannerData()
        }

        mBinding.recommendBanner.start()
        // Runs on every resume, unlike the banner request, so the message icon is refreshed each
        // time the screen returns.
        requestNewMessage()
        LiveEventBus.get<Int>("home_page_click_message").post(0)
    }

    private fun setupBanner(bannerData: BannerBean) {
        // 轮播数据
        val bannerInfoBeanList = bannerData.bannerInfo ?: ArrayList()
        // 构建轮播
        bannerAdapter = MyBannerAdapter(bannerInfoBeanList)
        // A new banner adapter replaces the old one on every banner update, and cycling starts
        // immediately.
        mBinding.recommendBanner.setAdapter(bannerAdapter!!).start()
    }

    private fun setupGrid(bannerData: BannerBean) {
        // 宫格数据
        val positionInfoBeanList = bannerData.positionInfo ?: ArrayList()
        // 构建宫格
        gridAdapter = GridSubjectAdapter(positionInfoBeanList)
        val subjectRecyclerView = mBinding.subjectRecyclerView
        subjectRecyclerView.layoutManager = GridLayoutManager(subjectRecyclerView.context, 3)
        subjectRecyclerView.adapter = gridAdapter
    }

    private fun setupSubjectTabs(bannerData: BannerBean) {
        // tab专题数据
        fragments.clear() // 清除旧数据
        tabNames.clear()
        // A null subjectInfo leaves both lists empty, which gives a pager with zero pages.
        bannerData.subjectInfo?.run {
            forEach {
                // Each subject is passed to its child page serialized under "subInfo"; the cast
                // throws if the route yields another type.
                val fragment: RecommendChildFragment = ARouter.getInstance().build("/recommand/child/recommend").withSerializable("subInfo", it).navigation() as RecommendChildFragment
                fragments.add(fragment)
                // A null name becomes an empty title, which keeps tabNames the same length as
                // fragments.
                tabNames.add(if (it.name != null) it.name!! else "")
            }
        }
        mBinding.tabLayout.apply {
            setTabRippleColor(ColorStateList.valueOf(this@RecommendFragment.resources.getColor(R.color.grey_FFECECEC)))
        }
        // A fresh controller is built over the tab strip on each banner update, using the titles
        // just collected.
        tabController = TextTabController(mBinding.tabLayout, tabNames.toTypedArray())
        tabController.setup(false, 14f, 20f)
        // getCount reads tabNames.size, so this picks up the rebuilt lists; afterwards the pager
        // is reset to the first page.
        pagerAdapter?.notifyDataSetChanged()
        mBinding.viewPager.setCurrentItem(0)
        // A listener is added on each call and none is removed; each one sets currentTab and the
        // pager from the selected position.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTab = tab?.position ?: 0
                mBinding.viewPager.currentItem = currentTab
                // Clears the no-more-data state so load-more works again for the newly selected
                // tab.
                mBinding.smartRefreshLayout.setNoMoreData(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun setupViewPager() {
        // 内容分屏页
        pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabNames.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int): CharSequence? {
                return tabNames[position]
            }
        }
        mBinding.viewPager.adapter = pagerAdapter
        // Page swipes move the tab selection, which then updates currentTab through the tab
        // listener.
        mBinding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }

    private fun observeViewModel() {
        // observe页面banner数据
        viewModel.bannerData.observe(this, object : Observer<BannerBean?> {
            override fun onChanged(t: BannerBean?) {
                hideLoading()
                // A null value only hides the loading indicator, and any banner data cached
                // earlier is kept.
                t?.let {
                    bannerData = it
                    setupBanner(it)
                    setupGrid(it)
                    setupSubjectTabs(it)
                    // Runs after every non-null banner update, so the gender prompt can open more
                    // than once.
                    checkGenderSetting()
                }
            }
        })

        // observe刷新状态
        viewModel.isLoadComplete.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // Any value, including false or null, closes both gestures, shows navigation
                // through PlanStateHolder and marks it ready.
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.finishLoadMore()
                PlanStateHolder.postState(PlanStateHolder.STATE_SHOW_NAVIGATION)
                PlanStateHolder.ready = true
            }
        })

        // observe上/下拉是否有更多数据
        viewModel.isNoMoreData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // A null value counts as false, so more data stays allowed.
                mBinding.smartRefreshLayout.setNoMoreData(t == true)
            }
        })

        // observe是否有新消息
        viewModel.newMessage.observe(this, object : Observer<NewMessageBean?> {
            // A null message or newMessage set to false both show the plain icon.
            override fun onChanged(t: NewMessageBean?) {
                // 这里必须判空
                if (t != null && t.newMessage) mBinding.chatIcon.setImageResource(R.drawable.re_home_ic_msg_new)
                else mBinding.chatIcon.setImageResource(R.drawable.re_home_ic_msg)
            }
        })
    }

    private fun setupClickListeners() {
        mBinding.searchInput.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter
                    .getInstance()
                    .build("/webview/main")
                    .withString("COM_URL", H5Urls.searchUrl)
                    .withString("COM_TITLE", "首页搜索")
                    .navigation(context)
            }
        })

        mBinding.chatIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Logged-out users get one-key login instead of the message page.
                if (userService.isLogin) {
                    ARouter
                        .getInstance()
                        .build("/webview/main")
                        .withString("COM_URL", H5Urls.msgIndexUrl)
                        .navigation(context)
                } else {
                    OneKeyLoginManager.login(null)
                }
            }
        })
    }

    private fun requestNewMessage() {
        // 如果已登录这， 每次进入首页都需要调用消息接口显示新消息状态
        if (userService.isLogin) {
            viewModel.getMessageContent()
        }
    }

    private fun checkGenderSetting() {
        // 如果未设置user gender，提示设置
        if (userService.isLogin && userService.vipStatus == false) {
            ARouter.getInstance().build("/account/chooseGender").navigation()
        }
    }
}
