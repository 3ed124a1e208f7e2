package app.base.util

import android.app.Activity
import android.graphics.Bitmap
import com.bean.sdk_group.config.ShareConfig

class ShareBitmapConsumer(private val config: ShareConfig, private val activity: Activity) : e.a.u0.g_2<Bitmap> {
        @Throws(Exception::class)
        override fun accept(bitmap: Bitmap) {
            // The thumbnail must be set before shareConfig starts the share, or it won't be
            // included.
            config.setThumbImage(activity,bitmap)
            ShareHelper.shareConfig(activity, config)
        }
    }
