/*
 * Loads images into ImageViews or bitmaps through Glide, and every request keeps memory caching on
 * and caches all data on disk. The view loaders differ in the lifecycle owner passed to Glide.with
 * and in the added transformation: none, a circle border, dp-based rounded corners on chosen
 * corners, or center crop with pixel corners. Placeholder and error images default to one shared
 * drawable. fetchBitmap fetches a bitmap synchronously, and saveBitmap writes one to a file as
 * JPEG.
 */
package app.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.beans.zijia.R
import com.beans.base.utils.RoundedCenterTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException

object ImageLoader {

    /**
     * 默认的 glide 请求配置
     */
    val defaultOptions = RequestOptions()
        .skipMemoryCache(false)//不跳过内存缓存
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Error and placeholder both default to this drawable, so a loading image and a failed one
     * look the same.
     */
    val defaultImageRes = R.drawable.base_default_cover
    val defaultErrorRes = defaultImageRes
    val defaultPlaceholderRes = defaultImageRes
    var defaultUrl = ""

    /**
     * Blocks the calling thread on Glide's future until the bitmap is decoded for a 90 by 90 pixel
     * target with defaultOptions. Load failures surface as ExecutionException.
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    fun fetchBitmap(context: Context, url: String): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .apply(defaultOptions)
            .load(url)
            .submit(90, 90)
            .get()
    }

    @JvmStatic
    fun saveBitmap(img: Bitmap, file: File) {
        var out: FileOutputStream? = null
        try {
            // An existing file is deleted and recreated, so the quality 90 JPEG replaces its
            // contents. Any exception is only printed, and the method returns normally either way.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            out = FileOutputStream(file)
            img.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageForFragmentWithOptions(
        fragment: Fragment,
        imageView: ImageView,
        obj: Any?,
        errorRes: Int = defaultErrorRes,
        placeholderRes: Int = defaultPlaceholderRes,
    ) {
        // The request follows the fragment's lifecycle. Kotlin's apply returns the builder itself
        // to into, and the inner apply with a RequestOptions argument is Glide's own, which merges
        // in placeholder and error.
        Glide.with(fragment)
            .load(obj ?: "")
            .apply {
                skipMemoryCache(false)//不跳过内存缓存
                diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘存储类型
                apply(RequestOptions().apply {
                    placeholder(placeholderRes)//占位图片
                    error(errorRes)//加载失败
                })
            }.into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageWithOptions(
        context: Context,
        imageView: ImageView,
        obj: Any?,
        errorRes: Int = defaultErrorRes,
        placeholderRes: Int = defaultPlaceholderRes,
    ) {
        // Same settings as the fragment version, but tied to the given Context, with options set
        // directly on the builder.
        Glide.with(context)
            .load(obj ?: "")
            .apply {
                placeholder(placeholderRes)//占位图片
                error(errorRes)//加载失败
                skipMemoryCache(false)//不跳过内存缓存
                diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘存储类型
            }
            .into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadTransformedImage(
        context: Context,
        imageView: ImageView,
        imgUrl: String?,
        errorRes: Int = defaultImageRes,
        borderColor: Int = Color.parseColor("#ffffff"),
    ) {
        // Among the view loaders, only this one sets no placeholder, and imgUrl reaches Glide
        // unchanged even when null.
        val circleCrop = CircleBorderTransform(context, 1, borderColor)
            .let {
                RequestOptions.bitmapTransform(it)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(errorRes)
            }
        Glide.with(context)
            .load(imgUrl)
            .apply(circleCrop)
            .into(imageView)
    }

    /**
     * 根据type进行动态加载圆角参数
     *
     * @param type ([RoundedCenterTransformation.CornerType])
     */
    @JvmStatic
    @JvmOverloads
    fun loadRoundedImageWithOptions(
        context: Context,
        imageView: ImageView,
        obj: Any?,
        radiusDp: Int,
        type: RoundedCenterTransformation.CornerType,
        errorRes: Int = defaultErrorRes,
        placeholderRes: Int = defaultPlaceholderRes,
    ) {
        // The radius is given in dp and converted with DeviceUtils.dpToPx, whereas
        // loadCroppedImageWithOptions passes its radius to Glide as pixels.
        val options = RequestOptions()
            .transform(RoundedCenterTransformation(DeviceUtils.dpToPx(radiusDp).toFloat(), type))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderRes)//占位图片
            .error(errorRes)//加载失败
        Glide.with(context)
            .load(obj)
            .apply(options)
            .into(imageView)
    }

    /**
     * 居中裁剪并给四个角画上圆角
     */
    @JvmStatic
    @JvmOverloads
    fun loadCroppedImageWithOptions(
        context: Context,
        imageView: ImageView,
        imgUrl: String?,
        radius: Int,
        errorRes: Int = defaultErrorRes,
        placeholderRes: Int = defaultPlaceholderRes,
    ) {
        // Glide applies these transforms in order, so the corners are rounded on the already
        // cropped image. RoundedCorners takes the radius in pixels.
        val options = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(radius))
            .placeholder(placeholderRes)//占位图片
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errorRes)
        Glide.with(context)
            .load(imgUrl)
            .apply(options)
            .into(imageView)
    }

}
