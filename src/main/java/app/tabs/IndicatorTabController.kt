/*
 * Builds TabLayout tabs whose cells are a fixed fraction of the screen width, and marks the
 * selected tab by showing its indicator view while the other tabs keep theirs invisible. setup
 * creates one tab per constructor title, and bindTab fills an existing tab. Both paths go through
 * inflateTabView, which keeps each title TextView in titleViews, and both share one selection
 * listener that toggles indicators and notifies the TabSelectedListener.
 */
package app.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beans.zijia.R
import app.base.util.DeviceUtils
import app.util.ScreenUtils
import com.google.android.material.tabs.TabLayout

/**
 * 封装[TabLayout]带指示器模式的通用控制器。
 * 自定义 Tab 视图的宽度与指示器显示。
 *
 * 核心差异：选中时显示底部指示器，未选中时隐藏。
 */
class IndicatorTabController(private val tabLayout: TabLayout, private val titles: Array<String>? = null) {

    /**
     * Title views in inflation order; setTitles writes to them by position, and clearTabs empties
     * them together with the tabs.
     */
    val titleViews = ArrayList<TextView>()

    /** 是否可用 */
    private var enabled = true

    /** 选中字体大小 */
    private var selectedTextSize = 16f

    /** 未选中字体大小 */
    private var normalTextSize = 16f

    /** Tab 切换事件回调 */
    private var listener: TabSelectedListener? = null

    /** Whether the selection listener is registered on tabLayout yet. */
    private var listening = false
    /**
     * Computed once as the screen width minus two 60dp gutters, split four ways with integer
     * division; e.g. a 1080px screen where dpToPx(60) is 180 gives (1080 - 360) / 4 = 180px per
     * tab.
     */
    private val tabWidth = (ScreenUtils.getScreenWidth(tabLayout.context) - DeviceUtils.dpToPx(60) * 2) / 4

    init {
        // With a transparent ripple, a tap shows no ripple highlight, so only the indicator marks
        // the selection.
        tabLayout.tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    /** 设置 Tab 切换事件回调 */
    fun setListener(listener: TabSelectedListener) {
        // Replaces any earlier callback; only the latest one is told about selections.
        this.listener = listener
    }

    /** 移除所有 Tab */
    fun clearTabs() {
        // listening is not reset, so the registered selection listener keeps handling tabs added
        // by a later setup or bindTab.
        tabLayout.removeAllTabs()
        titleViews.clear()
    }

    interface TabSelectedListener {
        fun onSelected()
    }

    /** 通过 List 设置 Tab 标题 */
    fun setTitles(titles: List<String>) {
        // Loops over the stored views, so titles must hold at least as many entries as titleViews
        // or titles[index] throws; extra titles are ignored.
        for (index in 0 until titleViews.size) {
            titleViews[index].text = titles[index]
        }
    }

    /**
     * 初始化 Tab，自动绑定内容和监听器。
     * @param normalTextSize 未选中字体大小（sp）
     * @param selectedTextSize 选中字体大小（sp）
     */
    fun setup(enabled: Boolean = true, normalTextSize: Float = 16f, selectedTextSize: Float = 16f) {
        this.normalTextSize = normalTextSize
        this.selectedTextSize = selectedTextSize
        this.enabled = enabled
        // Tabs are added before the listener exists, so TabLayout's own selection of the first tab
        // sends no callback, and createTabView draws index 0 as selected instead.
        addTabs()
        addTabListeners()
    }

    /** 绑定单个 Tab */
    fun bindTab(
        tab: TabLayout.Tab?, title: String,
        enabled: Boolean = false, selected: Boolean = true,
        normalTextSize: Float = 16f, selectedTextSize: Float = 16f,
    ) {
        this.normalTextSize = normalTextSize
        this.selectedTextSize = selectedTextSize
        tab?.customView = inflateTabView(title, enabled, selected)
        // The selection listener is registered on the first call only, so one selection runs
        // showIndicator and onSelected once.
        addTabListeners()
    }

    private fun addTabs() {
        // A null titles array adds no tabs; each tab's tag is its position.
        titles?.forEachIndexed { index, title ->
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(title, index)).setTag(index))
        }
    }

    private fun createTabView(title: String, index: Int): View {
        return inflateTabView(title, enabled, index == 0)
    }

    /** 创建 Tab 视图，同时适用于 addTabs 和 bindTab */
    private fun inflateTabView(title: String, enabled: Boolean, selected: Boolean): View {
        val customView = LayoutInflater.from(tabLayout.context).inflate(R.layout.re_layout_tab, tabLayout, false)
        val layout = customView.findViewById<ConstraintLayout>(R.id.layout_title)
        layout.layoutParams.width = tabWidth
        val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
        val indicator = customView.findViewById<View>(R.id.view_tab_indicator)
        // Without titles (bindTab on its own) every bound view is kept.
        titleViews.apply { if (titles == null || size <= titles.size) add(textView) }
        textView.text = title
        if (selected) {
            showIndicator(textView, layout, indicator)
        } else {
            hideIndicator(textView, layout, indicator)
        }
        return customView
    }

    /** 添加 Tab 选中/未选中切换监听 */
    private fun addTabListeners() {
        if (listening) return
        listening = true
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The !! calls throw if the tab has no custom view holding these ids, so every tab
                // in this TabLayout must be built through this controller.
                val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val layout = tab.customView?.findViewById<ConstraintLayout>(R.id.layout_title)!!
                val indicator = tab.customView?.findViewById<View>(R.id.view_tab_indicator)!!
                showIndicator(textView, layout, indicator)
                listener?.onSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val layout = tab.customView?.findViewById<ConstraintLayout>(R.id.layout_title)!!
                val indicator = tab.customView?.findViewById<View>(R.id.view_tab_indicator)!!
                hideIndicator(textView, layout, indicator)
            }

            // Tapping the current tab again does nothing and does not call onSelected.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /** 选中态：显示指示器线条 */
    private fun showIndicator(textView: TextView, layout: ConstraintLayout, indicator: View) {
        indicator.visibility = View.VISIBLE
    }

    /** 未选中态：隐藏指示器线条 */
    private fun hideIndicator(textView: TextView, layout: ConstraintLayout, indicator: View) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab height does not
        // change when the selection moves.
        indicator.visibility = View.INVISIBLE
    }
}
