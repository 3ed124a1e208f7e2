/*
 * Glide bitmap transformation that rounds the chosen corners of an image by radius. Each corner
 * flag picks either radius or 0 for that corner, so topLeft and topRight true with the others
 * false gives radii r, r, 0, 0 and rounds only the top edge.
 */
package app.base.util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

//图片切圆角
class RoundedCornersTransformation(val radius: Float, var topLeft: Boolean = true, var topRight: Boolean = true, var bottomRight: Boolean = true, var bottomLeft: Boolean = true) : BitmapTransformation() {


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, (if (topLeft) radius else 0F), (if (topRight) radius else 0F), (if (bottomRight) radius else 0F), (if (bottomLeft) radius else 0F))
    }
}
