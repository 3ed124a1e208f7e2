package app.tabs

import android.content.Context
import app.base.util.DeviceUtils
import app.base.util.RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 预设 RequestOptions。
 *
 * - [options]：默认圆角（16px）+ 居中裁剪，适用于列表项
 * - [cornerOptions]：指定四角有无圆角
 * - [roundedOptions]：指定圆角半径
 */
object GlideOptions {

    /** 默认选项：居中裁剪 + 全圆角 16px */
    val options: RequestOptions = RequestOptions().transform(
        MultiTransformation(CenterCrop(), RoundedCorners(16))
    )

    /**
     * 创建自定义圆角选项，可独立控制四个角。
     *
     * @param radius      圆角半径
     * @param topLeft     左上角是否圆角
     * @param topRight    右上角是否圆角
     * @param bottomLeft  左下角是否圆角
     * @param bottomRight 右下角是否圆角
     */
    fun cornerOptions(
        context: Context,
        radius: Float,
        topLeft: Boolean,
        topRight: Boolean,
        bottomLeft: Boolean,
        bottomRight: Boolean
    ): RequestOptions = RequestOptions().transform(
        RoundedCornersTransformation(
            radius,
            topLeft, topRight, bottomRight, bottomLeft
        )
    )

    /** 创建全圆角选项，[sizeDp] 为半径 dp 值 */
    fun roundedOptions(context: Context, sizeDp: Int): RequestOptions = RequestOptions()
        .transform(MultiTransformation(CenterCrop(), RoundedCorners(DeviceUtils.dpToPx(sizeDp))))
}
