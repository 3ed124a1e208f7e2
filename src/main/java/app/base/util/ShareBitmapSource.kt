/*
 * Emits the bitmap that ImageLoader.fetchBitmap loads for the image string; the load runs on
 * whichever thread the subscription runs on.
 */
package app.base.util

import android.app.Activity
import android.graphics.Bitmap

class ShareBitmapSource(private val activity: Activity,private val image: String) : io.reactivex.ObservableOnSubscribe<Bitmap> {
        //在接收到事件后，才开始根据不同的图片链接生成不同的原始数据
        @Throws(Exception::class)
        override fun subscribe(it: io.reactivex.ObservableEmitter<Bitmap>) {
            it.onNext(ImageLoader.fetchBitmap(activity, image))
        }
    }
