package app.base.util

import android.app.Activity
import android.graphics.Bitmap

class ShareBitmapSource(private val activity: Activity,private val image: String) : e.a.c0<Bitmap> {
        //在接收到事件后，才开始根据不同的图片链接生成不同的原始数据
        @Throws(Exception::class)
        override fun a(it: e.a.b0<Bitmap>) {
            // The fetch runs on subscription, not at construction, and emits a single bitmap.
            it.onNext(ImageLoader.fetchBitmap(activity, image))
        }
    }
