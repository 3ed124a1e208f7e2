/*
 * Account screen that shows the current user's details, holds a two-page pager of account lists,
 * and sends taps on its header items to web pages. initView wires three things: the click
 * listener, the pager with its tabs, and an observer that copies AccountModel.userInfo into the
 * binding. On each onResume the screen either asks the model to load the user by the stored phone
 * or clears the shown user. Each tappable item calls OneKeyLoginManager.login with a small action
 * object, and that object's onComplete opens the web view route with a page address from H5Urls.
 */
package com.beans.account.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.UserQueryReq
import com.beans.account.databinding.AcAccountFragmentLayoutBinding
import com.beans.account.model.AccountModel
import com.beans.base.ui.BaseDataBindingFragment
import com.beans.config.service.UserSingletonService
import com.google.android.material.tabs.TabLayout
import account.login.OneKeyLoginManager
import app.base.util.getFragmentModel
import app.common.callback.SimpleActionListener
import app.config2.H5Urls
import com.jeremyliao.liveeventbus.LiveEventBus
import com.beans.zijia.R
import app.ui.refresh.CustomTabHelper

@Route(path = "/account/fragment")
class AccountFragment : BaseDataBindingFragment<AcAccountFragmentLayoutBinding>(), View.OnClickListener {

    /**
     * Tab titles, in the same order as pageFragments; the offscreen page limit is taken from this
     * list's size.
     */
    private val tabTitles = listOf("收藏", "点赞")
    /**
     * Both pages are the same routed list fragment, told apart by account_list_type 1 or 2. They
     * are built once, when this fragment object is created, so getItem hands back the same
     * instances every time.
     */
    private val pageFragments = listOf(
        ARouter.getInstance().build("/account/listFragment").withInt("account_list_type", 1).navigation() as Fragment,
        ARouter.getInstance().build("/account/listFragment").withInt("account_list_type", 2).navigation() as Fragment
    )

    /**
     * Supplies the login state and the account phone read in onResume.
     */
    private val userService = ARouter.getInstance()
        .build("/account/account/user_account_service").navigation() as UserSingletonService

    private val binding get() = mBinding

    /**
     * Created on first use, in initView or onResume, whichever runs first.
     */
    private val model by lazy {
        getFragmentModel(this, AccountModel::class.java)
    }

    private fun setupViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to resumed;
        // the other page stays started.
        binding.accountVp.adapter = object :
            androidx.fragment.app.FragmentPagerAdapter(childFragmentManager, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pageFragments.size
            override fun getItem(position: Int): Fragment = pageFragments[position]
        }
        // Together these two listeners keep pager and tabs in step both ways: a swipe selects the
        // matching tab, and a tab tap moves the pager.
        binding.accountVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.accountVp))
        // A limit equal to the tab count (2) keeps both pages attached while switching, so neither
        // page is torn down and rebuilt.
        binding.accountVp.offscreenPageLimit = tabTitles.size
        binding.tabLayout.tabRippleColor = ColorStateList.valueOf(resources.getColor(R.color.transparent))
        // Builds the tab labels from tabTitles; the colors and the setup flag are passed straight
        // to CustomTabHelper.
        CustomTabHelper(binding.tabLayout, tabTitles.toTypedArray())
            .setTextColors(Color.parseColor("#202020"), Color.parseColor("#242424"))
            .setup(true)
    }

    private fun observeUserInfo() {
        // A null value is skipped here, so a null from the model leaves the last shown user in
        // place; clearing is done in onResume.
        model.userInfo.observe(this, Observer { info -> info?.let { binding.userInfo = it } })
    }

    override fun getFragmentLayoutId() = R.layout.ac_account_fragment_layout

    override fun initView() {
        // The layout routes its clicks to this fragment's onClick.
        binding.clickListener = this
        setupViewPager()
        observeUserInfo()
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed below, does nothing.
        when (v?.id) {
            R.id.iv_setting -> {
                OneKeyLoginManager.login(OpenSettingsAction())
            }
            R.id.tv_question -> {
                OneKeyLoginManager.login(OpenQaListAction())
            }
            // The avatar and the name both go through login with an action that does nothing
            // afterwards.
            R.id.iv_login, R.id.tv_nike -> {
                OneKeyLoginManager.login(NoOpAction())
            }
            R.id.tv_postmark -> {
                OneKeyLoginManager.login(OpenMessagesAction())
            }
            R.id.tv_travel -> {
                OneKeyLoginManager.login(OpenTravelsAction())
            }
            R.id.tv_team -> {
                OneKeyLoginManager.login(OpenGroupListAction())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, so the shown user follows login changes made
        // elsewhere. With no stored phone, the request carries an empty string.
        if (userService.isLogin) {
            model.getUserInfo(UserQueryReq(userService.accountPhone.orEmpty()))
        } else {
            binding.userInfo = null
        }
        // Posts 1 to the home_page_click_message channel on every resume, for whatever observes
        // it.
        LiveEventBus.get<Int>("home_page_click_message").post(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class OpenSettingsAction : SimpleActionListener {
        override fun onComplete() {
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.settingUrl)
                .navigation()
        }
    }

    private class OpenQaListAction : SimpleActionListener {
        override fun onComplete() {
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.myQaListUrl)
                .navigation()
        }
    }

    private class NoOpAction : SimpleActionListener {
        override fun onComplete() {}
    }

    private class OpenMessagesAction : SimpleActionListener {
        override fun onComplete() {
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.msgIndexUrl)
                .navigation()
        }
    }

    /**
     * Like the other actions, but it also passes the choose_picture_multi extra to the web view.
     */
    private class OpenTravelsAction : SimpleActionListener {
        override fun onComplete() {
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.myTravelsListUrl)
                .withString("choose_picture_multi", "choose_picture_multi")
                .navigation()
        }
    }

    private class OpenGroupListAction : SimpleActionListener {
        override fun onComplete() {
            ARouter.getInstance()
                .build("/webview/main")
                .withString("COM_URL", H5Urls.myGroupListUrl)
                .navigation()
        }
    }
}
