/*
 * Hosts the main screen: a two-page ViewPager switched by a bottom NavigationView, plus app-wide
 * reactions delivered over LiveEventBus. onCreate builds the views, registers the bus, LiveData
 * and push observers, and two seconds later checks whether the user protocol has been accepted.
 * Login events and the push-token event both lead to bindPushToken, which binds only while a user
 * is logged in; an invalid-token event logs the user out and starts one-key login. The navigation
 * bar fades in and out according to PlanStateHolder states. isAnimating, isNavigationPending and a
 * shared CountDownTimer handle requests that arrive while a fade is running.
 */
package com.beans.zijia.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.util.AppLog
import app.base.util.Gate
import app.base.util.MmkvStore
import app.base.util.getActivityModel
import app.common.callback.PageActionListener
import app.itinerary.callback.ConfirmListener
import app.util.ItineraryDraft
import app.util.PlanStateHolder
import account.login.OneKeyLoginManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.PushManager
import com.beans.base.ui.BaseActivity
import com.beans.config.service.UserSingletonService
import com.beans.recommand.model.ActivityMode
import com.beans.recommand.widget.ProtocolDialog
import com.beans.zijia.R
import com.beans.zijia.adapter.ViewPagerAdapter
import com.beans.zijia.databinding.ActivityMainBinding
import com.beans.zijia.push.BindPushModel
import com.beans.zijia.push.RequestBindPushCodeDto
import com.beans.zijia.push.RequestUnbindPushCodeDto
import com.beans.zijia.widget.NavigationDialog
import com.beans.zijia.widget.NavigationView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import ui.statusbar.StatusBarHelper

/**
 * 主页
 */
@Route(path = "/home/main")
class MainActivity : BaseActivity(), Gate {

    lateinit var binding: ActivityMainBinding
    lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Set to true for the whole of a fade and cleared in onAnimationEnd. While it is true,
     * PlanStateHolder states are not applied directly.
     */
    var isAnimating: Boolean = false // 是否正在执行动画
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first back press on page 0 always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Created on the first STATE_SHOW_NAVIGATION_LATER and reused after that; onDestroy cancels it
     * and sets it to null.
     */
    var timer: CountDownTimer? = null
    /**
     * True from the moment the delayed-show timer starts until the next state handled outside an
     * animation cancels it.
     */
    var isNavigationPending: Boolean = false
    /**
     * Created on the first NavigationView onFinish, then reused; onResume dismisses it.
     */
    var dialog: NavigationDialog<String>? = null
    /**
     * Resolved by route path when the activity is constructed. The cast throws if that route does
     * not yield a UserSingletonService.
     */
    var userService = ARouter.getInstance().build("/account/account/user_account_service")
        .navigation() as UserSingletonService
    private val activityMode by lazy { getActivityModel(this, ActivityMode::class.java) }
    private val bindPushModel by lazy { getActivityModel(this, BindPushModel::class.java) }

    override fun initStatusBar() {
        StatusBarHelper.setDarkMode(this, true)
        StatusBarHelper.init(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        registerObservers()
        // Posted on the main looper so the protocol dialog is shown on the UI thread 2000 ms after
        // creation.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                checkProtocol()
            }
        }, 2000)
    }

    /**
     * 检查用户协议是否同意
     */
    private fun checkProtocol() {
        // The flag is stored only in onConfirm. onCancel finishes the activity without storing
        // it, so the dialog shows again on the next launch.
        if (!MmkvStore.getBoolean("key_protocol")) {
            ProtocolDialog.show(this, object : ConfirmListener {
                override fun onCancel() {
                    // Declining the protocol closes the main screen.
                    finish()
                }

                override fun onConfirm() {
                    MmkvStore.putBoolean("key_protocol", true)
                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from fading views that belong to a destroyed
        // activity.
        timer?.cancel()
        timer = null
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun initData() {}

    private fun registerObservers() {
        // The bus keeps observers active whatever this activity's lifecycle state is (TravelApplication's bus
        // config); they are removed when it is destroyed, so a later MainActivity doesn't publish or log out twice.
        LiveEventBus.get("jump_to_draft_release_message", String::class.java).observe(this) {
            // 获取草稿并发布
            val draft = ItineraryDraft.getInstance().getDraft()
            // The event's payload is ignored; only a non-null draft is published. The result comes
            // back through publishResult, which is observed at the end of this method.
            if (draft != null) {
                activityMode.publishActivityInfo(draft)
            }
        }
        LiveEventBus.get("login_status", Boolean::class.java).observe(this,
            loginStatusObserver
        )

        // push token回调
        LiveEventBus.get("XG_PUSH_TOKEN", String::class.java).observeSticky(this, {
            // With sticky observation, a token posted before this activity registered is still
            // delivered, so binding happens even if the token arrived first.
            bindPushToken()
        })

        // 解绑
        LiveEventBus.get("XG_PUSH_UNBIND", String::class.java).observe(this, {
            // The unbind event's string payload is used as the userId.
            bindPushModel.unBindPushMessage(RequestUnbindPushCodeDto().apply {
                userId = it
            })
        })
        LiveEventBus.get("home_page_click_message", Int::class.java).observe(
            this,
            {
                // 0 selects the main tab and 1 selects the "my" tab. Any other value falls back to
                // page 0 and the main tab.
                when (it) {
                    0 -> {
                        binding.viewPagerContainer.currentItem = 0
                        binding.navigationView.showMainTab()
                    }
                    1 -> {
                        binding.viewPagerContainer.currentItem = 1
                        binding.navigationView.showMyTab()
                    }
                    else -> {
                        binding.viewPagerContainer.currentItem = 0
                        binding.navigationView.showMainTab()
                    }
                }
            })
        LiveEventBus.get<Any>("access_token_is_invalid").observe(this) {
            // Logout runs only while a user is logged in, so repeated invalid-token events log out
            // once. One-key login starts only if it has not already been called.
            synchronized(this) {
                if (userService.isLogin) {
                    userService.logout()
                    if (!OneKeyLoginManager.oneKeyLoginCalled) {
                        OneKeyLoginManager.login(null)
                    }
                }
            }
        }

        PlanStateHolder.stateLiveData.observe(this) {
            // Outside an animation, a pending delayed show is cancelled first so the newer state
            // takes effect.
            if (!isAnimating) {
                if (isNavigationPending) {
                    timer?.cancel()
                    isNavigationPending = false
                }
                when (it) {
                    PlanStateHolder.STATE_HIDE_NAVIGATION -> {
                        // 隐藏导航视图
                        if (findViewById<NavigationView>(R.id.layout_navigationview).isVisible) {
                            fadeNavigation(
                                false,
                                findViewById<NavigationView>(R.id.layout_navigationview)
                            )
                        }
                    }
                    PlanStateHolder.STATE_SHOW_NAVIGATION -> {
                        // 显示导航视图
                        if (!findViewById<NavigationView>(R.id.layout_navigationview).isVisible) {
                            fadeNavigation(
                                true,
                                findViewById<NavigationView>(R.id.layout_navigationview)
                            )
                        }
                    }
                }
            } else {
                // A show request that arrives during a fade is re-posted as
                // STATE_SHOW_NAVIGATION_LATER; a hide request during a fade has no effect.
                if (it == PlanStateHolder.STATE_SHOW_NAVIGATION) {
                    PlanStateHolder.postState(PlanStateHolder.STATE_SHOW_NAVIGATION_LATER)
                }
            }
            // This check runs whether or not a fade is running. Example: a show request arrives
            // during a fade-out and becomes LATER, the observer then starts the 1500 ms timer, and
            // the bar fades in when it finishes unless another state cancels it first.
            if (it == PlanStateHolder.STATE_SHOW_NAVIGATION_LATER) {
                if (timer == null) {
                    timer = object : CountDownTimer(1500, 500) {
                        // The 500 ms ticks do nothing; only the end of the countdown matters.
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            // 倒计时结束后显示
                            if (!findViewById<NavigationView>(R.id.layout_navigationview).isVisible) {
                                fadeNavigation(
                                    true,
                                    findViewById<NavigationView>(R.id.layout_navigationview)
                                )
                            }
                        }
                    }
                }
                timer?.start()
                isNavigationPending = true
            }
        }
        // observeForever is not tied to this activity's lifecycle, so the singleton observer
        // receives publish results even while the activity is stopped.
        activityMode.publishResult.observeForever(PublishResultObserver.instance)
    }

    /**
     * A single shared instance. true shows the success toast and asks the web view to close; false
     * or null shows the failure toast and hides the loading view.
     */
    internal class PublishResultObserver private constructor() : Observer<Boolean?> {
        override fun onChanged(published: Boolean?) {
            if (published == true) {
                ToastUtils.show("活动发布成功")
                LiveEventBus.get<Any>("close_base_webview_message").post("close_base_webview_message")
            } else {
                ToastUtils.show("活动发布失败")
                LiveEventBus.get<Any>("hide_loading_view_message").post("hide_loading_view_message")
            }
        }

        companion object {
            val instance = PublishResultObserver()
        }
    }

    private fun setupViews() {
        // The binding must exist before any observer reads it, which is why onCreate calls
        // setupViews before registerObservers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.navigationView.showMainTab()
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)
        binding.viewPagerContainer.setAdapter(pagerAdapter)
        // The adapter has two pages (0 and 1); a limit of 2 keeps both attached while page 0 is
        // shown.
        binding.viewPagerContainer.offscreenPageLimit = 2
        // onStart switches to page 1, onCancel switches back to page 0, and onFinish shows the
        // NavigationDialog.
        binding.navigationView.setListener(object : PageActionListener {
            override fun onStart() {
                binding.viewPagerContainer.currentItem = 1
            }

            override fun onFinish() {
                if (dialog == null) {
                    dialog = NavigationDialog(supportFragmentManager)
                }
                dialog?.show()
            }

            override fun onCancel() {
                binding.viewPagerContainer.currentItem = 0
            }
        })
    }


    /**
     * Initialised when the activity is constructed, so it already exists when registerObservers
     * passes it to the bus. Only true is acted on: page 0 without animation, a push binding, then
     * events that close one-key login and refresh the web view.
     */
    private val loginStatusObserver: Observer<Boolean?> = object : Observer<Boolean?> {
        override fun onChanged(loggedIn: Boolean?) {
            AppLog.log("LOGIN_STATUS==main")
            if (loggedIn == true) {
                binding.viewPagerContainer.setCurrentItem(0, false)
                bindPushToken()
                LiveEventBus.get<Any>("close_onekey_login_message").post("close_onekey_login_message")
                LiveEventBus.get<Any>("refresh_webview_message").post("refresh_webview_message")
            }
        }
    }

    /**
     * 动画控制导航视图显示隐藏
     *
     * @param visibility 显示隐藏
     * @param animLayout 执行动画的组件
     */
    private fun fadeNavigation(visibility: Boolean, animLayout: View, duration: Long = 300) {
        // Set before the animator starts so the state observer stops applying states until
        // onAnimationEnd.
        isAnimating = true
        // 动画效果：渐显渐隐
        var startAlpha = 0.1f
        var endAlpha = 1f
        if (!visibility) {
            startAlpha = 1f
            endAlpha = 0.1f
        }
        // 透明度动画
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(animLayout, "alpha", startAlpha, endAlpha)
        // 动画持续时间
        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (visibility) {
                    animLayout.setVisibility(View.VISIBLE)
                } else {
                    animLayout.setVisibility(View.INVISIBLE)
                }
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animator.start()
    }


    private fun bindPushToken() {
        // Binds only when a user is logged in and PushManager returns a non-null token.
        if (userService.isLogin) {
            PushManager.getPushToken(this)?.let {
                bindPushModel.bindPushMessage(RequestBindPushCodeDto(1, it, "android"))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any page other than 0 returns to page 0 and consumes the event.
            if (binding.viewPagerContainer.getCurrentItem() != 0) {
                binding.viewPagerContainer.setCurrentItem(0)
                binding.navigationView.showMainTab()
            } else {
                // Worked example: with lastBackPressTime 0, a press at 10000 ms shows the toast
                // and stores 10000. A press at 11500 ms is within 2000 ms and goes to the default
                // handling, while a press at 12500 ms would show the toast again.
                return if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.show(R.string.back_again_to_exit)
                    lastBackPressTime = System.currentTimeMillis()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            // Back is consumed after returning to page 0.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Any NavigationDialog left open is dismissed each time the activity resumes.
        dialog?.dismiss()
    }

}
