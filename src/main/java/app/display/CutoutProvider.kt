/*
 * Declares an activity-based display-cutout contract: a cutout check, a switch into cutout layout
 * mode, and an asynchronous request whose bounding rects arrive through CutoutCallback.
 */
package app.display

import android.app.Activity
import android.graphics.Rect

interface CutoutProvider {

    interface CutoutCallback {
        fun onResult(rects: List<Rect>)
    }

    fun requestCutoutRects(activity: Activity, callback: CutoutCallback)

    fun enableCutoutMode(activity: Activity)

    class CutoutResult {
        var cutoutRects: List<Rect>? = null
        var supported = false
    }

    interface ResultCallback {
        fun onResult(result: CutoutResult)
    }

    interface BoolCallback {
        fun onResult(supported: Boolean)
    }

    fun hasCutout(activity: Activity): Boolean

}
