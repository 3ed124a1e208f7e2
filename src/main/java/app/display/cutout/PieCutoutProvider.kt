/*
 * Implements the cutout contract with the Android P window APIs. enableCutoutMode lets the window
 * draw into short-edge cutouts and behind the system bars. requestCutoutRects posts a runnable to
 * the decor view, so the insets are read once the view is attached. The runnable then hands the
 * cutout's bounding rects, or an empty list, to the callback.
 */
package app.display.cutout

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import app.display.CutoutProvider

@TargetApi(Build.VERSION_CODES.P)
class PieCutoutProvider : CutoutProvider {

    override fun hasCutout(activity: Activity): Boolean {
        // Returns true without querying the display, so only the rects from requestCutoutRects
        // show whether a cutout exists.
        return true
    }

    @TargetApi(Build.VERSION_CODES.P)
    override fun requestCutoutRects(
        activity: Activity,
        callback: CutoutProvider.CutoutCallback
    ) {
        val decorView: View = activity.window.decorView
        // Posting defers the read because rootWindowInsets is null until the view is attached to a
        // window.
        decorView.post(
            CutoutRectsRunnable(
                decorView,
                callback
            )
        )
    }

    @TargetApi(Build.VERSION_CODES.P)
    override fun enableCutoutMode(activity: Activity) {
        val lp = activity.window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Reassigning attributes is what applies the changed mode to the window.
        activity.window.attributes = lp
        //let our content full screen
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private class CutoutRectsRunnable constructor(private val view: View, private val callback: CutoutProvider.CutoutCallback):
        Runnable {
        override fun run() {
            val rootInsets = view.rootWindowInsets
            if (rootInsets != null) {
                val displayCutout = rootInsets.displayCutout
                if (displayCutout != null) {
                    callback.onResult(displayCutout.boundingRects)
                    return
                }
            }
            // no insets or no cutout: report an empty list
            callback.onResult(listOf())
        }
    }

}
