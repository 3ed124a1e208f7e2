/*
 * Wraps the Tencent push SDK's XGPushManager and XGPushConfig calls in one singleton, so callers
 * pass Kotlin lambdas instead of XGIOperateCallback objects. Each operation forwards the context
 * and its argument to the SDK. The SDK's onSuccess is relayed as (data, flag) and its onFail as
 * (errCode, msg); both callbacks default to no-ops. The object also keeps a single message
 * listener for other code in this module, and it reads vendor channel keys from the manifest
 * meta-data to set up the Xiaomi and OPPO channels.
 */
package com.bean.sdk_group

import android.content.Context
import android.content.pm.PackageManager
import com.bean.sdk_group.listener.OnPushMessageAction
import app.base.util.AppLog
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager

object PushManager {
    /**
     * Shared state for the module. It stays null until onPushMessageListener is first called, and
     * each later call replaces the previous listener, so only one listener exists at a time.
     */
    private var mListener: OnPushMessageAction? = null

    /**
     * 注册推送
     */
    fun registerPush(
        context: Context,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        // The anonymous callback only adapts the SDK interface to the two lambdas; the other
        // wrappers below repeat this pattern unchanged.
        XGPushManager.registerPush(context, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                // The SDK's data object is dropped on failure, so callers see only the error code
                // and message.
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    /**
     * 取消推送服务
     */
    fun unregisterPush(
        context: Context,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        XGPushManager.unregisterPush(context, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    /**
     * 绑定保持注册的token
     */
    fun bindAccount(
        context: Context,
        account: String,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        XGPushManager.bindAccount(context, account, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    /**
     * 删除绑定保持注册的token
     */
    fun delAccount(
        context: Context,
        account: String,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        XGPushManager.delAccount(context, account, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    fun setTag(
        context: Context,
        tag: String,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        XGPushManager.setTag(context, tag, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    /**
     * operateName is handed to cleanTags as-is; this wrapper does not read it or check it.
     */
    fun clearTag(
        context: Context,
        operateName: String,
        success: (Any?, Int) -> Unit = { _, _ -> },
        onFail: (errCode: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        XGPushManager.cleanTags(context, operateName, object : XGIOperateCallback {
            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                onFail.invoke(errCode, msg)
            }

            override fun onSuccess(data: Any?, flag: Int) {
                success.invoke(data, flag)
            }
        })
    }

    fun onPushMessageListener(listener: OnPushMessageAction) {
        this.mListener = listener
    }

    /**
     * Returns whatever token the SDK config currently holds, so the result is nullable as
     * declared.
     */
    fun getPushToken(context: Context): String? {
        return XGPushConfig.getToken(context)
    }

    /**
     * Internal, so only code in this module can read the listener that app code registers.
     */
    internal fun getPushMessageListener(): OnPushMessageAction? {
        return mListener
    }

    /**
     * 从清单 meta-data 读取厂商通道配置
     */
    fun manufacturerInit(context: Context) {
        // This lookup sits outside both try blocks, so any exception it throws reaches the caller,
        // and no channel is configured.
        val applicationInfo =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Each vendor has its own try block, so a Xiaomi failure does not stop the OPPO setup.
        try {
            // If the manifest has no meta-data, metaData is null and this access throws. The
            // exception is caught below and only logged.
            val xiaomiId = applicationInfo.metaData.getString("push_appid_xiaomi")
            val xiaomiKey = applicationInfo.metaData.getString("push_appkey_xiaomi")
            XGPushConfig.setMiPushAppId(
                context.applicationContext,
                xiaomiId.toString().replace("MI-", "")
            )
            XGPushConfig.setMiPushAppKey(
                context.applicationContext,
                xiaomiKey.toString().replace("MI-", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.e("初始化小米通道失败")
        }
        try {
            val oppoKey = applicationInfo.metaData.getString("push_appsecret_oppo")
            val oppoId = applicationInfo.metaData.getString("push_appkey_oppo")
            // The OPPO notification switch is turned on before the id and key are set, even if
            // setting them then fails.
            XGPushConfig.enableOppoNotification(context.applicationContext, true)
            XGPushConfig.setOppoPushAppId(context.applicationContext, oppoId)
            XGPushConfig.setOppoPushAppKey(context.applicationContext, oppoKey)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.e("初始化oppo通道失败")
        }
        // This runs whether or not either vendor block above failed.
        XGPushConfig.enableOtherPush(context.applicationContext, true)
    }

}
