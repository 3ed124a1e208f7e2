/*
 * Decodes captured image bytes into a Bitmap, then can crop that Bitmap to the frame drawn by a
 * HorizontalRectView. Both the full image and the crop are posted to the same mBitmap, so
 * observers see the full image first and the crop after. getOptimalPreviewSize is a standalone
 * helper that picks a camera preview size.
 */
package com.beans.account.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import androidx.lifecycle.MutableLiveData
import app.base.util.RxTransformers
import com.beans.account.widget.HorizontalRectView
import com.beans.base.model.BaseModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ShootActionModel : BaseModel() {

    /**
     * Written only through postValue, so reading value right after a post may still return the
     * older bitmap.
     */
    val mBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    fun decodeBitmap(data: ByteArray) {
        Observable.fromArray(data)
            .map(BitmapDecoder.DECODER)
            .compose(RxTransformers.observableIoMain())
            .`as`(RxTransformers.autoDispose(owner))
            .subscribe(object : Consumer<Bitmap> {
                override fun accept(bitmap: Bitmap) {
                    mBitmap.postValue(bitmap)
                }
            })
    }

    class BitmapDecoder : Function<ByteArray, Bitmap> {
        companion object {
            val DECODER = BitmapDecoder()
        }

        override fun apply(it: ByteArray): Bitmap {
            return BitmapFactory.decodeByteArray(it, 0, it.size)
        }
    }

    fun cutBitmap(frame: HorizontalRectView) {
        // A decoded bitmap must already have reached mBitmap, otherwise the !! throws.
        mBitmap.postValue(cutBitmap(mBitmap.value!!, frame))
    }

    private fun cutBitmap(bm: Bitmap, rectView: HorizontalRectView): Bitmap {
        // Example: a 1080-px-wide bitmap shown in a 540-px view gives rate 2.0, so an inner frame
        // of 400 by 200 becomes an 800 by 520 crop, with the height also scaled by 1.3.
        val rate = bm.width.toFloat() / rectView.width

        var width = (rate * rectView.innerWidth).toInt()
        var height = (rate * rectView.innerHeight * 1.3).toInt()
        val left = (rectView.horizontalRatio * bm.width).toInt()
        val top = (rectView.verticalRatio * bm.height).toInt()

        // Shrink the crop so it stays inside the source bitmap
        if (top + height > bm.height)
            // The height becomes bm.height - top, and the width clamp below works the same way:
            // left 400 with width 800 on a 1080-wide bitmap gives width 680.
            height = height - (top + height - bm.height)
        if (left + width > bm.width)
            width = bm.width - left
        return Bitmap.createBitmap(bm, left, top, width, height)
    }

    /**
     * Returns null when sizes is null or empty. Among sizes whose ratio is within 0.1 of w/h, the
     * one whose height is nearest h wins, and on a tie the earlier entry is kept. For 1920x1080
     * with 1280x720 and 1920x1080 on offer, 1920x1080 wins with a difference of 0.
     */
    fun getOptimalPreviewSize(sizes: List<Camera.Size>?, w: Int, h: Int): Camera.Size? {
        val ASPECT_TOLERANCE = 0.1
        val targetRatio = w.toDouble() / h.toDouble()
        if (sizes == null) return null
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        val targetHeight = h
        // Try to find an size match aspect ratio and size
        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - targetHeight).toDouble()
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - targetHeight).toDouble()
                }
            }
        }
        return optimalSize
    }
}
