package app.base.util

import android.content.Context
import android.widget.ImageView

/**
 * context.loadImageWithOptions(imageView, url)：按默认配置加载图片
 */
fun Context.loadImageWithOptions(imageView: ImageView, url: String?) {
    ImageLoader.loadImageWithOptions(this, imageView, url)
}
