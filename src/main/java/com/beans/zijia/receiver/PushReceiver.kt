/*
 * Receives callbacks from the Tencent XG push SDK by extending its base receiver, and most
 * callbacks only log or do nothing. A notification tap goes through onNotificationClickedResult,
 * which checks the action type, to handleClickResult. That method parses the notification's custom
 * content as JSON into a MessageContent and uses its messageSubType to pick an ARouter route to
 * the web view. Any failure while parsing or routing falls back to opening the home screen.
 */
package com.beans.zijia.receiver

import android.content.Context
import app.config2.H5Urls
import app.base.util.AppLog
import app.base.util.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.base.bean.MessageContent
import com.beans.base.bean.PushMessageBean
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

class PushReceiver : XGPushBaseReceiver() {

    override fun onRegisterResult(
        context: Context?,
        errorCode: Int,
        registerResult: XGPushRegisterResult?
    ) {
        // Only the result is logged; errorCode is not checked, so a failed registration looks the
        // same as a successful one here.
        AppLog.log("onRegisterResult===${registerResult}")
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {

    }

    override fun onSetTagResult(context: Context?, errorCode: Int, message: String?) {
    }

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        AppLog.log("onText------>$message")
    }

    override fun onNotificationShowedResult(context: Context?, result: XGPushShowedResult?) {
        AppLog.log("onShow------>${result.toString()}")
        // The shown notification's custom content is parsed into a PushMessageBean. A parse
        // exception is caught and printed, so it cannot escape the SDK callback.
        try {
            val pushMessage =
                JsonUtils.fromJsonNonNull(result?.customContent ?: "", PushMessageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationClickedResult(
        context: Context?,
        result: XGPushClickedResult?
    ) {
        AppLog.log("PUSH onNotificationClickedResult $result")
        // Only clicks whose actionType equals the SDK's clicked-notification constant are routed;
        // every other action type is only logged.
        if (result != null && result.actionType.toInt() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            handleClickResult(result)
        }
    }

    override fun onSetAccountResult(context: Context?, errorCode: Int, account: String?) {}

    override fun onDeleteAccountResult(context: Context?, errorCode: Int, account: String?) {}

    override fun onSetAttributeResult(context: Context?, errorCode: Int, attribute: String?) {
        AppLog.log("onSetAttributeResult===")
    }

    override fun onQueryTagsResult(context: Context?, errorCode: Int, tags: String?, operateName: String?) {
        AppLog.log("onQueryTagsResult===")
    }

    override fun onDeleteAttributeResult(context: Context?, errorCode: Int, attribute: String?) {}

    private fun handleClickResult(result: XGPushClickedResult?){
        AppLog.log("onClick======")
        try {
            if (result == null) {
                openHome()
                return
            }
            // A null customContent becomes an empty string before parsing. Any exception
            // fromJsonNonNull throws lands in the catch below and opens the home screen.
            val messageContent = JsonUtils.fromJsonNonNull(result.customContent ?: "", MessageContent::class.java)
            // Subtypes that are not listed, including unknown ones, reach the empty else branch,
            // so the tap is handled without navigating anywhere.
            when (messageContent.messageSubType) {
                // Appends businessId directly to groupInfoUrl, so businessId "42" opens
                // groupInfoUrl + "42". Missing businessData or a missing id appends nothing and
                // opens the bare base URL.
                1, 2, 3, 4, 6, 7, 9, 10 -> ARouter.getInstance()
                    .build("/webview/main")
                    .withString(
                        "COM_URL",
                        H5Urls.groupInfoUrl + (messageContent.businessData?.businessId ?: "")
                    ).navigation()

                // These subtypes ignore businessData and always open the message index page.
                5, 8, 11 -> ARouter.getInstance()
                    .build("/webview/main")
                    .withString(
                        "COM_URL",
                        H5Urls.msgIndexUrl
                    ).navigation()
                // Parameters are appended as-is, so the query separator has to come from
                // commentUrl itself. Id 7 with type 2 gives commentUrl + "activityId=7&type=2",
                // and missing values give "activityId=&type=".
                21 -> ARouter.getInstance()
                    .build("/webview/main")
                    .withString(
                        "COM_URL", H5Urls.commentUrl +
                                "activityId=" +
                                (messageContent.businessData?.businessId ?: "")
                                + "&type=" +
                                (messageContent.businessData?.type ?: "")
                    )
                    .navigation()
                // Same pattern as the group-info case, using myQaInfoUrl as the base.
                22 -> ARouter.getInstance()
                    .build("/webview/main")
                    .withString(
                        "COM_URL",
                        H5Urls.myQaInfoUrl + (messageContent.businessData?.businessId ?: "")
                    ).navigation()
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from parsing or navigation sends the user to the home route instead of
            // leaving the tap without effect.
            openHome()
        }
    }
    /**
     * "/home/main" is the route MainActivity is registered under.
     */
    private fun openHome() {
        ARouter.getInstance().build("/home/main").navigation()
    }

}
