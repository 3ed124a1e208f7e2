/*
 * Screen geometry helpers for a context or activity. getScreenSize gives the full display size,
 * and computeCenteredRect combines it with the current orientation to center a w-by-h rect along
 * the screen's short side. The other functions read the content view, its visible window frame,
 * and the platform's status and navigation bar dimensions looked up by resource name.
 */
package app.display.screen

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager

object ScreenUtils {

    fun computeCenteredRect(context: Context, w: Int, h: Int): Rect {
        val ss = getScreenSize(context)
        val sw = ss[0]
        val sh = ss[1]
        val l: Int
        var t: Int
        var r: Int
        var b: Int
        // Example: in portrait on a 1080x2340 screen with w=600 and h=400, l=(1080-600)/2=240,
        // giving Rect(240,0,840,400). In landscape with sh=1080, t=240, giving
        // Rect(0,240,400,840).
        if (isPortrait(context)) {
            l = (sw - w) / 2
            t = 0
            r = l + w
            b = t + h
        } else {
            // landscape: the rect is rotated, w runs vertically and h horizontally
            t = (sh - w) / 2
            l = 0
            r = l + h
            b = t + w
        }
        return Rect(l, t, r, b)
    }

    fun getScreenSize(context: Context): IntArray {
        val w: Int
        val h: Int
        // Index 0 holds the width and index 1 the height, both in pixels.
        val ret = IntArray(2)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        w = metrics.widthPixels
        h = metrics.heightPixels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // prefer the real display size, looked up by reflection; on failure keep the metrics size
            try {
                val realSize = Point()
                val m = Display::class.java.getMethod("getRealSize", Point::class.java)
                m.invoke(display, realSize)
                ret[0] = realSize.x
                ret[1] = realSize.y
                return ret
            } catch (ignored: Throwable) {
            }
        }
        ret[0] = w
        ret[1] = h
        return ret
    }

    fun isPortrait(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun getVisibleFrame(activity: Activity): Rect{
        val contentView = getContentView(activity)
        val f = Rect()
        //可见区域,去除状态栏头
        contentView.getWindowVisibleDisplayFrame(f)
        return f
    }

    fun getContentView(activity: Activity): View {
        // This is the frame that holds the activity's own layout, below the window decor.
        return activity.window.decorView.findViewById<View>(android.R.id.content)
    }

    fun getContentHeight(activity: Activity): Int {
        // The height stays zero until the content view has been laid out.
        return getContentView(activity).height
    }

    fun getStatusBarHeight(context: Context) = getDimenPixelSize(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context) = getDimenPixelSize(context,"navigation_bar_height")

    private fun getDimenPixelSize(context: Context, resourceName: String):Int{
        val r = context.resources
        val id = r.getIdentifier(resourceName, "dimen", "android")
        // An id of zero means the platform has no such dimen, so 0 is returned instead of calling
        // a lookup that would throw.
        return if(id>0) r.getDimensionPixelSize(id) else 0
    }


}
