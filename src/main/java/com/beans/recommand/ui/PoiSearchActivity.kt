/*
 * Hosts a four-tab search in which each tab is a PoiSearchFragment page in a ViewPager, with tabs
 * and pager kept in sync. A keyboard search asks the current page to build a request and passes it
 * to PoiScenicModel. It also records which page asked. The model's poiScenicBean LiveData is
 * observed, and each result goes to the recorded page, with the shared empty view shown or hidden.
 * onCreate swaps in any fragments restored after recreation before binding listeners and the day
 * index, so those calls reach the fragments actually displayed.
 */
package com.beans.recommand.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.beans.base.ui.BaseActivity
import com.beans.recommand.R
import com.beans.recommand.bean.PoiScenicContentBean
import com.beans.recommand.databinding.ReLayoutPoiSearchBinding
import com.beans.recommand.model.PoiScenicModel
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import app.tabs.IndicatorTabController
import app.base.util.getActivityModel
import ui.statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.re_layout_poi_search.*

@Route(path = "/recommand/poi/search")
class PoiSearchActivity : BaseActivity() {
    lateinit var binding: ReLayoutPoiSearchBinding
    lateinit var tabController: IndicatorTabController
    // One title per fragment; the title count also sets the pager's offscreen page limit.
    val tabTitles = listOf("景点", "美食", "购物", "酒店")
    var poiItems: ArrayList<PoiItem?> = arrayListOf()
    private val scenicModelLazy = lazy {
        getActivityModel(PoiScenicModel::class.java)
    }
    // @JvmField exposes a plain field for ARouter's Autowired injection under the key day_index;
    // it stays 0 if nothing is injected, and bindFragments passes it to every page.
    @JvmField
    @Autowired(name = "day_index")
    var dayIndex: Int = 0
    // The page whose search request was sent last.
    private var searchPage: Int = 0


    // Fresh pages built through ARouter with index 0 to 3, created when the activity is
    // constructed; onCreate may replace any of them with restored instances.
    var fragments = listOf(
        ARouter.getInstance().build("/recommand/poi/search/fragment").withInt("index", 0).navigation() as PoiSearchFragment
        , ARouter.getInstance().build("/recommand/poi/search/fragment").withInt("index", 1).navigation() as PoiSearchFragment
        , ARouter.getInstance().build("/recommand/poi/search/fragment").withInt("index", 2).navigation() as PoiSearchFragment
        , ARouter.getInstance().build("/recommand/poi/search/fragment").withInt("index", 3).navigation() as PoiSearchFragment
    )

    override fun initData() {
        StatusBarHelper.setColor(this, resources.getColor(R.color.white))
        StatusBarHelper.setLightMode(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_poi_search)
        setupListeners()
        // After a recreation the pager shows the pages the fragment manager restored (tagged by
        // FragmentPagerAdapter), so those are the ones to bind and to send results to.
        fragments = fragments.indices.map {
            // For a pager with id X, page 2 is looked up under the tag android:switcher:X:2, and
            // the fresh fragment is kept when no restored one exists.
            supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:$it") as? PoiSearchFragment ?: fragments[it]
        }
        // This must come after the swap above, or restored pages would lack the back listener and
        // day index.
        bindFragments()
        setupTabLayout()
        setupViewPager()
        observeScenicBean()
    }

    private fun setupViewPager() {
        // getItem is only asked for pages the fragment manager does not already hold; with this
        // behavior, only the current page is resumed.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // A limit of 4 covers all three other pages, so no page's view is destroyed when the user
        // swipes away.
        viewPager.offscreenPageLimit = tabTitles.size
    }

    /**
     * 为每个子页面设置返回监听和日期序号
     */
    private fun bindFragments() {
        fragments.indices.forEach {
            fragments[it].setGoBackListener(backListener)
            fragments[it].setDayIndex(dayIndex)
        }
    }

    private fun observeScenicBean() {
        // Results go to the page that sent the request, not necessarily the page that is current
        // when they arrive.
        getScenicModel().poiScenicBean.observe(this, Observer {
            if (it != null) {
                val currentItem = searchPage
                // Null content and empty content both clear the page that asked and show the empty
                // view.
                if (it.content?.size ?: 0 > 0) {
                    // The keyword passed is whatever the search box holds when the result arrives.
                    fragments[currentItem].showResults(binding.etSearch.text.toString(), it.content as ArrayList<PoiScenicContentBean>)
                    findViewById<LinearLayout>(R.id.layout_search_empty).visibility = View.INVISIBLE
                } else {
                    fragments[currentItem].showResults(binding.etSearch.text.toString(), arrayListOf())
                    findViewById<LinearLayout>(R.id.layout_search_empty).visibility = View.VISIBLE
                }
            } else {
                val currentItem = searchPage
                fragments[currentItem].showResults(binding.etSearch.text.toString(), arrayListOf())
                findViewById<LinearLayout>(R.id.layout_search_empty).visibility = View.VISIBLE
            }
        })
    }

    private fun setupTabLayout() {
        tabLayout.setTabRippleColor(ColorStateList.valueOf(resources.getColor(R.color.grey_FFECECEC)))
        tabController = IndicatorTabController(tabLayout, tabTitles.toTypedArray())
        tabController.setup(false, 14f, 20f)
        tabController.setListener(tabSelectListener)
    }

    /**
     * 监听fragment返回事件
     */
    private val backListener = object : PoiSearchFragment.GoBackListener {
        override fun goBack() {
            finish()
        }
    }
    // Tab switching is already handled by the pager listeners, so this callback does nothing.
    private val tabSelectListener = object : IndicatorTabController.TabSelectedListener {
        override fun onSelected() {
        }
    }

    private fun search(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            ToastUtils.show("请输入搜索关键字")
        } else {
            // Recording the page before the request routes the result back to it. For example, a
            // search sent from page 2 still fills page 2 after the user swipes to page 0.
            val currentItem = viewPager.currentItem
            searchPage = currentItem
            // Each page builds its own request from the same keyword.
            getScenicModel().getPoiScenicContent(fragments[currentItem].buildRequest(keyword))
        }
    }

    private fun setupListeners() {
        binding.tvCancelSearch.setOnClickListener { finish() }
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
            }
            // The action is left unconsumed, as in the keyword search screen.
            false
        }

    }

    private fun getScenicModel(): PoiScenicModel = scenicModelLazy.value

}
