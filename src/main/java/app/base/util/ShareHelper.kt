/*
 * Builds a share config from the platform, title, description and URL, then starts sharing. With
 * no image it shares at once; with one it loads the bitmap on the IO scheduler, then on the main
 * thread sets it as the thumbnail and shares, with the subscription tied to the owner's lifecycle.
 */
package app.base.util

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.bean.sdk_group.ShareManager
import com.bean.sdk_group.bean.SharePlatform
import com.bean.sdk_group.config.ShareConfig

object ShareHelper {
     fun share(
        activity: Activity,
        owner: LifecycleOwner,
        type: SharePlatform,
        title: String = "",
        desc: String = "",
        url: String = "",
        image: String = ""
    ) {
        val shareConfig = ShareConfig()
        shareConfig.setShareList(type)
        shareConfig.setWebUrl(url, title, desc)
        // An empty image, the default, skips loading, so the share goes out without a thumbnail.
        if (TextUtils.isEmpty(image)) {
            shareConfig(activity, shareConfig)
        } else {
            io.reactivex.Observable.create<Bitmap>(ShareBitmapSource(activity,image))
                .compose<Bitmap>(RxTransformers.observableIoMain<Bitmap>())
                .`as`(RxTransformers.autoDispose<Bitmap>(owner))
                .subscribe(ShareBitmapConsumer(shareConfig, activity), ShareErrorConsumer)
        }
    }


    fun shareConfig(activity: Activity, shareConfig: ShareConfig) {
        ShareManager.share(activity, shareConfig, ShareCallbackListener())
    }


}
