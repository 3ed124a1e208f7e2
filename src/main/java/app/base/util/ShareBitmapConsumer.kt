/*
 * Receives the fetched bitmap, sets it as the share thumbnail on the config, then starts the share
 * through ShareHelper.shareConfig.
 */
package app.base.util

import android.app.Activity
import android.graphics.Bitmap
import com.bean.sdk_group.config.ShareConfig

class ShareBitmapConsumer(private val config: ShareConfig, private val activity: Activity) : io.reactivex.functions.Consumer<Bitmap> {
        @Throws(Exception::class)
        override fun accept(bitmap: Bitmap) {
            config.setThumbImage(activity,bitmap)
            ShareHelper.shareConfig(activity, config)
        }
    }
