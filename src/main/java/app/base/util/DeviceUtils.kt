package app.base.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * 尺寸换算与屏幕宽度，按应用 Context（AppContext.setApplication）的显示参数计算；
 * 应用尚未设置时用系统显示参数。
 */
object DeviceUtils {

    private fun metrics(): DisplayMetrics {
        val app = AppContext.getApplicationOrNull()
        return (app?.resources ?: Resources.getSystem()).displayMetrics
    }

    /** dp 转 px，四舍五入 */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * metrics().density + 0.5f).toInt()

    /** 屏幕宽度（px） */
    @JvmStatic
    fun getScreenWidth(): Int = metrics().widthPixels
}

/** dp 转 px */
fun Int.dpToPx(): Int = DeviceUtils.dpToPx(this)
