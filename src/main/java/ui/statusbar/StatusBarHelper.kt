/*
 * Collects status bar styling for activities. Every style except a plain color goes through
 * drawUnderStatusBar, which sets the bar color and the layout flags that let content extend
 * beneath the bar. Light or dark icons toggle one bit of the decor view's systemUiVisibility.
 * applyPadding then offsets the content root by getStatusBarHeight once, using a view tag to
 * remember that it did.
 */
package ui.statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 状态栏工具：颜色、深浅色图标、透明/半透明（内容延伸到状态栏下）、状态栏高度。
 */
object StatusBarHelper {

    /**
     * ARGB with alpha 0x33 over black: a faint dark tint drawn behind the icons.
     */
    private const val TRANSLUCENT_COLOR = 0x33000000
    private const val TAG_PADDING_APPLIED = "status_bar_padding_applied"

    /** 设置状态栏颜色，内容不延伸到状态栏下 */
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** 浅色状态栏：深色图标文字 */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        setLightMode(activity, true)
    }

    /** light 为 true 时状态栏图标文字为深色，否则为白色 */
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; below that, the call does nothing
        // and the icons keep their default look.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light bit and keeps the other flags, such as the layout flags that
            // drawUnderStatusBar set.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** dark 为 true 时状态栏图标文字为白色（深色模式） */
    @JvmStatic
    fun setDarkMode(activity: Activity, dark: Boolean) {
        setLightMode(activity, !dark)
    }

    /** 全透明状态栏，内容延伸到状态栏下 */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        drawUnderStatusBar(activity, Color.TRANSPARENT)
    }

    /** 全透明状态栏，lightMode 为 true 时图标文字为深色 */
    @JvmStatic
    fun setTransparent(activity: Activity, lightMode: Boolean) {
        setTransparent(activity)
        setLightMode(activity, lightMode)
    }

    /** 半透明状态栏，内容延伸到状态栏下 */
    @JvmStatic
    fun setTranslucent(activity: Activity) {
        drawUnderStatusBar(activity, TRANSLUCENT_COLOR)
    }

    /** 内容延伸到状态栏下时，给内容根布局加上状态栏高度的顶部内边距（只加一次） */
    @JvmStatic
    fun applyPadding(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Pads the layout set by setContentView, or the content frame itself when it is empty.
        val root = if (content.childCount > 0) content.getChildAt(0) else content
        // Without this guard, each call would add the height again: a paddingTop of 0 and a 24 px
        // bar give 24, then 48.
        if (root.getTag(com.beans.zijia.R.id.status_bar_padding_applied) == TAG_PADDING_APPLIED) return
        root.setPadding(root.paddingLeft, root.paddingTop + getStatusBarHeight(activity),
                root.paddingRight, root.paddingBottom)
        root.setTag(com.beans.zijia.R.id.status_bar_padding_applied, TAG_PADDING_APPLIED)
    }

    /** 初始化：透明状态栏，内容延伸到状态栏下，保留已设的深浅色 */
    @JvmStatic
    fun init(activity: Activity) {
        setTransparent(activity)
    }

    /** 透明状态栏并设置深浅色（lightMode 为 true 时图标文字为深色） */
    @JvmStatic
    fun applyStyle(activity: Activity, lightMode: Boolean) {
        setTransparent(activity, lightMode)
    }

    /** 状态栏高度（px），取系统 dimen status_bar_height */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, and the height is then 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    private fun drawUnderStatusBar(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        // The existing flags are ORed in, so a light-icon bit set earlier survives, which init
        // relies on.
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }
}
