/*
 * Sets up the app process. onCreate registers the application with AppContext, then initialises
 * networking, toasts, routing, MMKV storage, share keys and crash reporting on the main thread. It
 * then hands login, group SDK, notification and push setup, and X5 core setup, to one background
 * thread. The companion's static block installs default refresh header and footer creators when
 * the class is loaded, before any SmartRefreshLayout is built. Push registration retries itself
 * through its failure callback, counted in initRetryCount.
 */
package com.beans

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import app.config.AppConfig
import account.helper.OneKeyLoginHelper
import app.ui.refresh.FooterView
import app.ui.refresh.LoadingHeader
import app.base.util.AppContext
import app.base.util.AppLog
import com.alibaba.android.arouter.launcher.ARouter
import com.bean.sdk_group.GroupSDKManager
import com.bean.sdk_group.PushManager
import com.bean.sdk_group.ShareManager
import com.bean.sdk_group.bean.AppkeyInfo
import com.beans.base.net.APILibAPP
import com.beans.base.net.IBridgeImpl
import com.beans.zijia.R
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.android.tpush.XGBasicPushNotificationBuilder
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import java.util.HashMap
import java.util.concurrent.Executors

class TravelApplication : Application() {
    /**
     * This counter is never reset, so each process makes at most three re-registration attempts.
     */
    private var initRetryCount = 0

    companion object {
        /**
         * This runs when TravelApplication is first loaded, so the defaults exist before any
         * activity inflates a refresh layout.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator)
        }

        // The running application, as onCreate registered it with AppContext.
        val instance: Application
            get() = AppContext.getApplication()
    }
    /**
     * Layouts that set no header of their own get a LoadingHeader from here.
     */
    object HeaderCreator : DefaultRefreshHeaderCreator {
        override fun createRefreshHeader(context: Context, layout: RefreshLayout): LoadingHeader {
            return LoadingHeader(context)
        }
    }

    object FooterCreator : DefaultRefreshFooterCreator {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): FooterView {
            return FooterView(context)
        }
    }

    /**
     * Passed to initX5Environment. Both hooks are empty, so the outcome of the core init is
     * ignored.
     */
    class CoreInitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {

        }

        override fun onViewInitFinished(initialized: Boolean) {
        }
    }
    /**
     * These steps run in order on one background thread: login helper, group SDK, notification
     * builder, push registration, and then the X5 core.
     */
    private fun initBackgroundSdks(){
        Executors.newSingleThreadExecutor().execute {
            OneKeyLoginHelper.init(this)

            GroupSDKManager.init(this)

            GroupSDKManager.enableDebug(false)
            // The builder is installed as the default notification style before registerXGPush
            // runs.
            val builder = XGBasicPushNotificationBuilder()
            builder.setIcon(R.mipmap.ic_launcher)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setNotificationLargeIcon(R.mipmap.ic_launcher)
                .setLedARGB(ContextCompat.getColor(this, R.color.color_258FFF))
            XGPushManager.setDefaultNotificationBuilder(this, builder)
            registerXGPush()
            initTbsEnvironment()

        }
    }

    private fun initCrashReport() {
        // The third argument, false, turns off Bugly debug mode.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    private fun initTbsEnvironment() {
        // This allows the X5 core to download over mobile data. The init is skipped when the core
        // is already initialised.
        QbSdk.setDownloadWithoutWifi(true)
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.initX5Environment(this, CoreInitCallback())
        }
    }

    private fun registerXGPush() {
        // Vendor channels, access id and access key are all set up before registerPush is called.
        PushManager.manufacturerInit(this)
        XGPushConfig.setAccessId(this, AppContext.buildTime)
        XGPushConfig.setAccessKey(this, AppContext.appId)
        AppLog.log("信鸽绑定AccessId-->" + AppContext.buildTime)
        // On success the token is logged together with the vendor-channel error code, then posted
        // on XG_PUSH_TOKEN as a String. A null token is posted as "null".
        PushManager.registerPush(this, { data: Any?, _: Int? ->
            AppLog.log("信鸽初始化成功token-->$data")
            AppLog.log("厂商通道初始化信息-->" + XGPushConfig.getOtherPushErrCode(this))
            LiveEventBus.get("XG_PUSH_TOKEN", String::class.java).post(data.toString())
        }, xgRegisterFailCallback)
    }

    /**
     * Each failure re-runs registerXGPush while initRetryCount is 0, 1 or 2, giving three retries.
     * The fourth failure is only logged.
     */
    private val xgRegisterFailCallback = { errorCode: Int, message: String? ->
        AppLog.log("信鸽初始化失败-->$errorCode,错误信息$message")
        if (initRetryCount < 3) {
            initRetryCount++
            registerXGPush()
        }
    }
    override fun onCreate() {
        super.onCreate()
        // This runs first so that the instance getter and the SDK inits below can read the
        // application.
        AppContext.setApplication(this)
        APILibAPP.init(this, IBridgeImpl())
        ToastUtils.init(this)
        ARouter.init(this)
        // The MMKV root is filesDir/travel. It is set before the background thread starts.
        MMKV.initialize(this,filesDir.absolutePath+"/travel")

        // Only a WeChat entry is added; its third field is empty.
        val appkeyMap: MutableMap<String, AppkeyInfo> = HashMap()

        appkeyMap["share_key_wechat"] = AppkeyInfo(
            AppConfig.wxAppId,
            "YOUR_WECHAT_APP_SECRET", ""
        )
        GroupSDKManager.init(this)
        GroupSDKManager.enableDebug(false)
        ShareManager.initShareKey(appkeyMap)
        initCrashReport()
        initBackgroundSdks()
        // Observers receive events whatever their lifecycle state, and autoClear drops an event's
        // data once no observers remain.
        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(true)
    }
}
