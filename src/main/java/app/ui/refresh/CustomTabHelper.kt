/*
 * Fills a TabLayout with inflated custom tab views and keeps their look in step with the
 * selection. The selected tab gets a bold title, the selected size and color and an indicator
 * drawable; the others get a normal title and a transparent indicator. Text sizes and colors live
 * in fields that each styling call reads at that moment, so setTextColors must run before setup or
 * bindTab for the new colors to show on the first render. setup builds the tabs from titles and
 * then registers a listener that restyles tabs as the selection changes.
 */
package app.ui.refresh

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.beans.zijia.R
import com.google.android.material.tabs.TabLayout

/**
 * With titles null, setup adds no tabs but still registers the listener.
 */
class CustomTabHelper(val tabLayout: TabLayout, private val titles: Array<String>? = null) {

    /** 是否显示指示器 */
    private var indicatorVisible: Boolean = true

    /** 未选中文字大小 */
    private var unselectedTextSize: Float = 16f

    /** 选中文字大小 */
    private var selectedTextSize: Float = 16f

    private var unselectedTextColor: Int = Color.parseColor("#80ffffff")
    private var selectedTextColor: Int = Color.parseColor("#DAB177")

    init {
        // A transparent ripple color hides the touch ripple on every tab.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
    }

    private fun applyUnselectedStyle(titleView: TextView, indicator: ImageView) {
        // The indicator's visibility is left unchanged and it only shows a transparent image, so
        // it keeps its place in the layout.
        indicator.setImageResource(R.color.transparent)
        titleView.textSize = unselectedTextSize
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        titleView.setTextColor(unselectedTextColor)
    }


    private fun applySelectedStyle(titleView: TextView, indicator: ImageView) {
        indicator.setImageResource(R.drawable.draw_base_select_bg)
        titleView.textSize = selectedTextSize
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleView.setTextColor(selectedTextColor)

    }
    /** 创建单个 tab 的自定义 view */
    private fun createTabView(title: String, index: Int): View =
        inflateTabView(title, indicatorVisible, index == 0, index)


    /** 绑定 tab 选中监听 */
    private fun attachTabListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The !! operators throw NullPointerException for a tab without a custom view, or
                // whose view lacks these ids, such as a tab added to the layout by other code.
                val titleView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val indicator = tab?.customView?.findViewById<ImageView>(R.id.view_tab_indicator)!!
                applySelectedStyle(titleView, indicator)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val titleView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val indicator = tab?.customView?.findViewById<ImageView>(R.id.view_tab_indicator)!!
                applyUnselectedStyle(titleView, indicator)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /** 批量添加 tabs */
    private fun addTabs() {
        titles?.forEachIndexed { index, title ->
            val tab: TabLayout.Tab = tabLayout.newTab() //创建 Tab
            //给 Tab 设置布局
            tabLayout.addTab(tab.setCustomView(createTabView(title, index)).setTag(index))
        }
    }
    private fun inflateTabView(
        title: String,
        indicatorVisible: Boolean,
        selected: Boolean,
        tag: Int? = null
    ): View {
        val view = LayoutInflater.from(tabLayout.context)
            .inflate(R.layout.tablayout_item_common, tabLayout, false)
        val tabTitle = view.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle.text = title
        val indicator = view.findViewById<ImageView>(R.id.view_tab_indicator)
        indicator.visibility = if (indicatorVisible) View.VISIBLE else View.GONE
        if (selected) applySelectedStyle(tabTitle, indicator)
        else applyUnselectedStyle(tabTitle, indicator)
        return view
    }

    /** 外部初始化 */
    fun setup(
        indicatorVisible: Boolean = true,
        unselectedTextSize: Float = 16f,
        selectedTextSize: Float = 16f,
        list: ArrayList<Boolean>? = null,
        tag: Int? = null
    ) {
        // Sizes are stored before addTabs because inflateTabView reads them while styling each new
        // tab.
        this.unselectedTextSize = unselectedTextSize
        this.selectedTextSize = selectedTextSize
        this.indicatorVisible = indicatorVisible

        addTabs()
        // The listener is attached after the tabs exist, so the first tab's initial look comes
        // from createTabView's index check rather than from this listener.
        attachTabListener()
    }

    /** 给单个Tab绑定自定义样式 */
    fun bindTab(
        tab: TabLayout.Tab?,
        title: String,
        indicatorVisible: Boolean = false,    // 默认不显示指示器
        selected: Boolean = true,             // 默认显示选中样式
        unselectedTextSize: Float = 16f,
        selectedTextSize: Float = 16f
    ) {
        this.unselectedTextSize = unselectedTextSize
        this.selectedTextSize = selectedTextSize
        tab?.setCustomView(inflateTabView(title, indicatorVisible, selected))

        // Each call to bindTab or setup registers one more listener, and every registered listener
        // restyles the tab on each selection change.
        attachTabListener()
    }

    /**
     * apply returns this helper, so calls can be chained, e.g. CustomTabHelper(layout,
     * titles).setTextColors(a, b).setup().
     */
    fun setTextColors(@ColorInt unselected: Int, @ColorInt selected: Int) = apply {
        unselectedTextColor = unselected
        selectedTextColor = selected
    }


}
