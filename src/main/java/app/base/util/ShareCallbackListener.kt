/*
 * Share listener that logs success, failure and cancellation through AppLog; the start callback
 * does nothing, and the failure log leaves out the error and platform.
 */
package app.base.util

import com.bean.sdk_group.bean.SharePlatform
import com.bean.sdk_group.listener.ShareListener

class ShareCallbackListener : ShareListener {
        override fun onStart(platform: SharePlatform?) {
        }

        override fun onResult(platform: SharePlatform?) {
            AppLog.log("分享成功")
        }

        override fun onError(platform: SharePlatform?, error: Throwable) {
            AppLog.log("分享失败")
        }

        override fun onCancel(platform: SharePlatform?) {
            AppLog.log("取消分享")
        }
    }
