/*
 * Reads the screen size in pixels and converts dp to pixels using the display metrics of the given
 * context.
 */
package app.util

import android.content.Context

object ScreenUtils {
    fun getScreenHeight(context: Context): Int =
        context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int =
        context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5f before toInt rounds positive results half-up, e.g. 5 * 1.5 + 0.5 = 8.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // density is pixels per dp, e.g. 1.0 on a 160 dpi screen and 1.5 on a 240 dpi screen.
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
