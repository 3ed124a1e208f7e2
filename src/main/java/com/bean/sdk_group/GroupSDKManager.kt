/*
 * Singleton that keeps the application context and a debug flag, starts Umeng analytics with the
 * manifest key, and stops other apps from relaunching this one through Tencent push. Call init
 * before enableDebug, since enableDebug passes mContext to XGPushConfig and mContext stays null
 * until init runs.
 */
package com.bean.sdk_group

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.tencent.android.tpush.XGPushConfig
import com.umeng.commonsdk.UMConfigure

@SuppressLint("StaticFieldLeak")
object GroupSDKManager {
    private var isDebug = false
    var mContext: Context? = null

    fun enableDebug(enable: Boolean) {
        isDebug = enable
        XGPushConfig.enableDebug(mContext, enable)
        UMConfigure.setLogEnabled(enable)
    }

    fun isDebug(): Boolean {
        return isDebug
    }

    fun init(context: Context) {
        mContext = context.applicationContext
        // If the manifest declares no meta-data, metaData is null and the next line throws.
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        UMConfigure.init(context,appInfo.metaData.getString("umeng_access_key"), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")

        //TPush-----------------------------------------------------------------------------------------------
        XGPushConfig.enablePullUpOtherApp(context, false) //关闭被其他APP拉活

    }
}
