/*
 * Wraps the Umeng social SDK so callers can share content, log in through third-party platforms
 * and register platform keys using their own SharePlatform, ShareConfig and listener types. share
 * and shareText both check their input, then either target a single platform directly or open a
 * share board, where each click builds a fresh ShareAction for the chosen platform. Both paths end
 * in shareOnCallback, which checks that the target app is installed, adapts Umeng callbacks to
 * ShareListener by mapping SHARE_MEDIA back through ShareConfig.sShareMediaMap, and then starts
 * the share. doOauthVerify and getPlatformInfo follow the same order of checking, mapping and
 * install-checking before calling UMShareAPI. initShareKey stores per-platform keys in
 * PlatformConfig, and the last three methods forward Activity lifecycle events to UMShareAPI.
 */
package com.bean.sdk_group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bean.sdk_group.bean.AppkeyInfo
import com.bean.sdk_group.bean.SharePlatform
import com.bean.sdk_group.config.ShareConfig
import com.bean.sdk_group.listener.AuthListener
import com.bean.sdk_group.listener.ShareListener
import app.base.util.AppLog
import com.bean.sdk_group.util.Util
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

/**
 * Desc 分享管理类
 */
object ShareManager {

    /**
     * 转换分享类型
     */
   internal fun convertShareType(shareAction: ShareAction, builder: ShareConfig) {
        // Only the four listed media types are attached; any other type, or null, leaves the
        // ShareAction without media.
        val shareMedia = builder.media
        when(shareMedia) {
            is UMImage -> shareAction.withMedia(shareMedia)
            is UMWeb -> shareAction.withMedia(shareMedia)
            is UMVideo -> shareAction.withMedia(shareMedia)
            is UMMin -> shareAction.withMedia(shareMedia)
        }
        // The thumbnail is applied only when both a media object and a thumbnail were configured.
        if (null != builder.thumbImage && shareMedia != null) {
            shareMedia.setThumb(builder.thumbImage)
        }
    }

    /**
     * 检查参数
     */
    private fun checkParams(activity: Activity?, builder: ShareConfig?): Boolean{
        // The result is inverted: true means the parameters are invalid and the caller must stop.
        if (null == activity || activity.isFinishing || null == builder) {
            return true
        }
        return false
    }

    /**
     * 检测应用是否安装
     * @param context 上下文
     * @param platform 分享平台
     */
    private fun checkIsInstalled(context: Context, platform: SHARE_MEDIA?): Boolean {
        // A null platform, or any platform other than the six listed, falls through to false and
        // is reported as not installed.
        platform?.let {
            when(it) {
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> return Util.checkApkExist(context, "com.tencent.mobileqq")
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> return  Util.checkApkExist(context, "com.tencent.mm")
                SHARE_MEDIA.SINA -> return  Util.checkApkExist(context, "com.sina.weibo")
                SHARE_MEDIA.DINGTALK -> return  Util.checkApkExist(context, "com.alibaba.android.rimet")
                else -> {}
            }
        }
        return false
    }

    /**
     * 分享封装回调
     * 在shareList有多个且在dialog中显示的情况下，请重新定义shareAction，并重新设置Platform
     */
    internal fun shareOnCallback(context: Context, shareAction: ShareAction, listener: ShareListener?) {
        // The install check runs before the callback is registered, so a missing app is reported
        // as ERROR_NO_INSTALL and share() is never called. An unmapped platform arrives here as
        // null and takes this branch as well.
        if (!checkIsInstalled(context, shareAction.platform)) {
            listener?.onError(ShareConfig.sShareMediaMap[shareAction.platform], Throwable(ShareConfig.ERROR_NO_INSTALL.toString()))
            return
        }
        // With a null listener no callback is set, but the share still runs.
        listener?.let {
            shareAction.setCallback(object : UMShareListener {
                override fun onResult(share_media: SHARE_MEDIA?) {
                    listener.onResult(ShareConfig.sShareMediaMap[share_media])
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    listener.onCancel(ShareConfig.sShareMediaMap[share_media])
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    // A null throwable from the SDK is replaced with an empty Throwable, so
                    // ShareListener.onError always receives a non-null error.
                    listener.onError(ShareConfig.sShareMediaMap[share_media], throwable ?: Throwable())
                }

                override fun onStart(share_media: SHARE_MEDIA?) {
                    listener.onStart(ShareConfig.sShareMediaMap[share_media])
                }
            })
        }
        shareAction.share()
    }

    /**
     * 分享
     * @param activity 当前Activity
     * @param builder 分享配置
     * @param listener 分享回调
     */
    fun share(activity: Activity?, builder: ShareConfig, listener: ShareListener) {
        // Exceptions thrown synchronously while the action is built or the board is opened are
        // caught below and reported with a null platform.
        try {
            if (checkParams(activity, builder)) {
                listener.onError(null, Throwable(ShareConfig.ERROR_PARAMETER_VERIFY.toString()))
                return
            }
            val shareAction = ShareAction(activity)
            val shareListItems = builder.shareList
            // Exactly one entry shares directly. Any other count, including zero, goes to the
            // share board. An entry with no mapping becomes a null platform and ends as
            // ERROR_NO_INSTALL.
            if (shareListItems.size == 1) {
                //设置分享按钮
                shareAction.setPlatform(ShareConfig.sSharePlatformMap[shareListItems[0]])
                //设置分享内容
                convertShareType(shareAction, builder)
                // activity is non-null here because checkParams returns early for null.
                shareOnCallback(activity!!, shareAction, listener)
                return
            }
            val list = ArrayList<SHARE_MEDIA>()
            shareListItems.forEach {
                // Entries with no SHARE_MEDIA mapping are dropped from the board without any
                // error.
                val shareChannel: SHARE_MEDIA? = ShareConfig.sSharePlatformMap[it]
                shareChannel?.let { shareMedia ->
                    list.add(shareMedia)
                }
            }
            // The outer action carries only the display list and the click callback. Its content
            // is never attached, because each click builds its own action.
            shareAction.setDisplayList(*list.toTypedArray()).setShareboardclickCallback(object : ShareBoardlistener {
                /**
                 * 创建新的ShareAction，仅限于在dialog中显示的分享
                 */
                override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {
                    // A new ShareAction is made per click, so the platform and callback of one
                    // choice do not carry over to the next.
                    val newShareAction = ShareAction(activity)
                    newShareAction.setPlatform(share_media)
                    convertShareType(newShareAction, builder)
                    shareOnCallback(activity!!, newShareAction, listener)
                }
            }).open()
        } catch (e: Exception) {
            // e.message may be null, so the reported Throwable can have no message.
            listener.onError(null, Throwable(e.message))
            AppLog.e("分享发生错误，错误原因：：${e.message}")
        }
    }

    /**
     * 分享文本
     */
    fun shareText(activity: Activity?, text: String, shares: Array<SharePlatform>, listener: ShareListener) {
        // Unlike share, an empty platform array is rejected here with ERROR_PARAMETER_VERIFY.
        if (null == activity || activity.isFinishing || shares.isEmpty()) {
            listener.onError(null, Throwable(ShareConfig.ERROR_PARAMETER_VERIFY.toString()))
            return
        }
        val shareAction = ShareAction(activity).withText(text)
        if (shares.size == 1) {
            // As in share, an unmapped single platform gives a null platform, which
            // shareOnCallback reports as not installed.
            shareAction.setPlatform(ShareConfig.sSharePlatformMap[shares[0]])
            shareOnCallback(activity, shareAction, listener)
            return
        }
        val mMedias = ArrayList<SHARE_MEDIA>()
        for (share in shares) {
            ShareConfig.sSharePlatformMap[share]?.let {
                mMedias.add(it)
            }
        }
        shareAction.setDisplayList(*mMedias.toTypedArray()).setShareboardclickCallback(object : ShareBoardlistener {
            /**
             * 创建新的ShareAction，仅限于在dialog中显示的分享
             */
            override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {
                // The text must be attached again because this is a new action built from scratch.
                val newShareAction = ShareAction(activity).withText(text)
                newShareAction.setPlatform(share_media)
                shareOnCallback(activity, newShareAction, listener)
            }
        }).open()
    }

    /**
     * 第三方登录授权
     */
    @Deprecated("方法将在下个版本移除，请及时更换", ReplaceWith("getPlatformInfo(activity, platform,listener)"))
    fun doOauthVerify(activity: Activity, platform: SharePlatform, listener: AuthListener){
        // Only isFinishing is checked, since the non-null parameter type already excludes a null
        // activity.
        if (activity.isFinishing) {
            listener.onError(null, ShareConfig.ERROR_PARAMETER_VERIFY, Throwable("参数错误"))
            return
        }
        val sharePlatform: SHARE_MEDIA? = ShareConfig.sSharePlatformMap[platform]
        // An unmapped platform is reported as ERROR_PLATFORM_NONSUPPORT with a null platform,
        // before any install check runs.
        sharePlatform ?: run {
            listener.onError(null, ShareConfig.ERROR_PLATFORM_NONSUPPORT, Throwable("不支持的平台"))
            return
        }
        if (!checkIsInstalled(activity, sharePlatform)) {
            listener.onError(platform, ShareConfig.ERROR_NO_INSTALL, Throwable("应用未安装"))
            return
        }
        // Every Umeng callback reports the caller's original SharePlatform rather than mapping the
        // returned SHARE_MEDIA back.
        UMShareAPI.get(activity).doOauthVerify(activity, sharePlatform, object : UMAuthListener {
            override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                listener.onCancel(platform, action)
            }

            override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                listener.onComplete(platform, action, data)
            }

            override fun onError(media: SHARE_MEDIA?, action: Int, t: Throwable?) {
                listener.onError(platform, action, t)
            }

            override fun onStart(media: SHARE_MEDIA?) {
                listener.onStart(platform)
            }
        })
    }


    /**
     * 获取授权信息
     */
    fun getPlatformInfo(activity: Activity, platform: SharePlatform, listener: AuthListener){
        // Follows the same checks and callback wrapping as doOauthVerify; only the UMShareAPI call
        // differs.
        if (activity.isFinishing) {
            listener.onError(null, ShareConfig.ERROR_PARAMETER_VERIFY, Throwable("参数错误"))
            return
        }
        val sharePlatform: SHARE_MEDIA? = ShareConfig.sSharePlatformMap[platform]
        sharePlatform ?: run {
            listener.onError(null, ShareConfig.ERROR_PLATFORM_NONSUPPORT, Throwable("不支持的平台"))
            return
        }
        if (!checkIsInstalled(activity, sharePlatform)) {
            listener.onError(platform, ShareConfig.ERROR_NO_INSTALL, Throwable("应用未安装"))
            return
        }
        // As above, callbacks report the requested SharePlatform, and the data map from onComplete
        // is passed through unchanged.
        UMShareAPI.get(activity).getPlatformInfo(activity, sharePlatform, object : UMAuthListener {
            override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                listener.onCancel(platform, action)
            }

            override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                listener.onComplete(platform, action, data)
            }

            override fun onError(media: SHARE_MEDIA?, action: Int, t: Throwable?) {
                listener.onError(platform, action, t)
            }

            override fun onStart(media: SHARE_MEDIA?) {
                listener.onStart(platform)
            }
        })
    }

    /**
     * 初始化分享
     */
    fun initShareKey(keyMap: Map<String, AppkeyInfo>) {
        // Map keys other than the four handled strings are ignored without any error.
        keyMap.forEach {
            val key = it.value.key
            val secret = it.value.secret
            when(it.key) {
                "share_key_qq" -> {
                    PlatformConfig.setQQZone(it.value.key, it.value.secret)
                    // The file-provider authority is the package name plus ".fileprovider". For
                    // example, "com.example.app" gives "com.example.app.fileprovider". If
                    // GroupSDKManager.mContext is null, it becomes just ".fileprovider".
                    PlatformConfig.setQQFileProvider("${GroupSDKManager.mContext?.packageName ?: ""}.fileprovider")
                }
                "share_key_wechat" ->{
                    PlatformConfig.setWeixin(key, secret)
                    PlatformConfig.setWXFileProvider("${GroupSDKManager.mContext?.packageName ?: ""}.fileprovider")
                }
                "share_key_sina" -> {
                    // Sina is the only platform that also takes the callbackUrl from AppkeyInfo.
                    PlatformConfig.setSinaWeibo(key, secret, it.value.callbackUrl)
                    PlatformConfig.setSinaFileProvider("${GroupSDKManager.mContext?.packageName ?: ""}.fileprovider")
                }
                "share_key_dingTalk" -> {
                    // DingTalk takes only the `secret` value; its `key` is not used.
                    PlatformConfig.setDing(secret)
                }
            }
        }
    }

    /**
     * OnActivityResult回调
     */
    fun onResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the host Activity's result to the SDK, which is how platform apps return
        // results after an auth or share.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 保存数据
     */
    fun onSaveInstanceState(context: Context, outState: Bundle) {
        // Lets the SDK store its state in the host's Bundle when the Activity saves its instance
        // state.
        UMShareAPI.get(context).onSaveInstanceState(outState)
    }

    /*** 释放内存 **/
    fun release(context: Context) {
        // Hands cleanup to the SDK's release for the UMShareAPI instance obtained from this
        // context.
        UMShareAPI.get(context).release()
    }

}
