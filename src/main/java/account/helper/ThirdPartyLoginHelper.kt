/*
 * Runs third-party OAuth through ShareManager and turns the returned profile map into a login
 * request on the given LoginModel. doOauthVerify registers an AuthListener. A cancel or an error
 * resets loginModel.status to UI_CONTENT, while completion hands the map to loginByShareData. That
 * method builds a ThirdInfo from the map and the platform, stores it as JSON in MmkvStore, then
 * calls loginModel.loginByThirdParty.
 */
package account.helper

import android.app.Activity
import app.base.util.AppLog
import app.base.util.MmkvStore
import app.config.AppConfig
import app.config.UserProfile
import com.bean.sdk_group.ShareManager
import com.bean.sdk_group.bean.SharePlatform
import com.bean.sdk_group.listener.AuthListener
import com.beans.account.bean.RequestLoginDto
import com.beans.account.bean.ThirdInfo
import com.beans.account.model.LoginModel
import com.hjq.toast.ToastUtils

object ThirdPartyLoginHelper {

    fun doOauthVerify(activity: Activity,  platform: SharePlatform, loginModel: LoginModel) {
        ShareManager.getPlatformInfo(activity, platform, object : AuthListener {
            //开始
            override fun onStart(platform: SharePlatform) {
                AppLog.log("开始-->")
            }

            //取消
            override fun onCancel(platform: SharePlatform, code: Int) {
                AppLog.log("取消-->")
                // Puts the screen back to its content state so the user can try again; unlike
                // onError, no toast is shown on cancel.
                loginModel.status.postValue(loginModel.UI_CONTENT)

            }

            //完成
            override fun onComplete(
                platform: SharePlatform,
                code: Int,
                map: Map<String, String>?
            ) {
                // On success the platform's map is passed on unchanged, even when it is null.
                loginByShareData(platform, map, loginModel)
            }

            //失败
            override fun onError(
                platform: SharePlatform?,
                code: Int,
                e: Throwable?
            ) {
                AppLog.log("失败-->" + e?.message)
                loginModel.status.postValue(loginModel.UI_CONTENT)
                // Matched against the exact message text ShareManager reports for a missing app;
                // any other wording falls through to the generic failure toast.
                if (e?.message == "应用未安装"){
                    ToastUtils.show("请先安装")
                }else{
                    ToastUtils.show("登陆失败")
                }
            }
        })
    }

    private fun loginByShareData(platform: SharePlatform, map: Map<String, String>?, model: LoginModel) {
        AppLog.logWithTag("data====", map.toString())
        val userProfile = UserProfile()
        val thirdInfo: ThirdInfo
        // 判空
        map ?: throw NullPointerException()
        val uid = map["uid"]
        var openId = map["openid"]
        val gender = map["gender"]
        val avatarUrl = map["iconurl"]
        val name = map["name"]
        // Picks the AppConfig id for the platform, which becomes ThirdInfo's first argument; for
        // other platforms it stays as UserProfile() sets it. For SINA the map's uid also replaces
        // openid, so a uid of "123" is sent as both openId and uid.
        when (platform) {
            SharePlatform.QQ -> {
                userProfile.avatarUrl = AppConfig.qqAppId
            }
            SharePlatform.WECHAT -> {
                userProfile.avatarUrl = AppConfig.wxAppId
            }
            SharePlatform.SINA -> {
                userProfile.avatarUrl = AppConfig.thirdPartyAppId
                openId = uid
            }
            else -> {
            }
        }
        thirdInfo = ThirdInfo(userProfile.avatarUrl, openId, uid, gender, avatarUrl, name)
        // 持久化
        val thirdInfoStr = toJson(thirdInfo)
        // Saved before the login call, so the stored info is there even if the request later
        // fails.
        MmkvStore.putString("key_thirdparty_info", thirdInfoStr)
        //请求登录
        model.loginByThirdParty(
                RequestLoginDto(
                    1,
                    null,
                    null,
                    null,
                    2,
                    thirdInfo,
                    null,
                    null
                )
        )
    }

}
