/*
 * Builds TabLayout tabs from one layout and marks the selected tab only by styling. The selected
 * tab gets bold, darker text at selectedTextSize and a bg_tab_custom background, while the others
 * get normal-weight, lighter text at normalTextSize and no background. setup creates a tab per
 * constructor title, and bindTab fills an existing tab. Both go through inflateTabView, which
 * styles the view and keeps its TextView in titleViews, and both rely on one selection listener
 * that restyles tabs and notifies the TabSelectedListener.
 */
package app.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.beans.zijia.R
import com.google.android.material.tabs.TabLayout

/**
 * 封装[TabLayout]文字模式的通用控制器，无需插入指示器。
 * 自定义 Tab 视图的外观与文字大小。
 */
class TextTabController(private val tabLayout: TabLayout, private val titles: Array<String>? = null) {

    /**
     * Filled in inflation order; setTitles relies on these positions matching the tabs.
     */
    val titleViews = ArrayList<TextView>()

    //设置是否可用（默认可用）
    private var enabled = true

    //默认选中字体大小
    private var selectedTextSize = 16f

    //默认未选中字体大小
    private var normalTextSize = 16f

    //Tab切换事件回调
    private var listener: TabSelectedListener? = null

    // Whether the selection listener is registered on tabLayout yet
    private var listening = false

    //设置切换事件回调
    fun setListener(listener: TabSelectedListener?) {
        // Passing null stops selection notifications while the styling still runs.
        this.listener = listener
    }

    //移除所有Tab
    fun clearTabs() {
        tabLayout.removeAllTabs()
        // listening is left true, so the registered listener keeps styling tabs added later.
        titleViews.clear()
    }

    //设置Tab切换事件回调
    interface TabSelectedListener {
        fun onSelected()
    }

    //通过List设置Tab内容
    fun setTitles(titles:List<String>) {
        // Loops over the new titles, so the list may be shorter than titleViews, but a longer list
        // makes titleViews[index] throw.
        for (index in titles.indices) {
            titleViews[index].text = titles[index]
        }
    }

    //enabled: 是否可用, selectedTextSize:选中文字大小, normalTextSize:未选中文字大小
    fun setup(enabled: Boolean = true, normalTextSize: Float = 16f, selectedTextSize: Float = 16f) {
        this.normalTextSize = normalTextSize
        this.selectedTextSize = selectedTextSize
        // Sizes and enabled are stored first because addTabs styles each new view with them.
        this.enabled = enabled
        // 1. 添加所有tab
        addTabs()
        // 2. 添加tab选择监听
        addTabListeners()
    }

    init {
        // 移除点击时的水波纹效果
        tabLayout.tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    // 单独绑定Tab
    fun bindTab(tab: TabLayout.Tab?, title: String, enabled:Boolean = false, selected:Boolean = true, normalTextSize: Float = 16f, selectedTextSize: Float = 16f) {
        // These sizes overwrite the controller-wide ones, so they also apply to every tab the
        // listener restyles afterwards, not just this one.
        this.normalTextSize = normalTextSize
        this.selectedTextSize = selectedTextSize
        tab?.customView = inflateTabView(title, enabled, selected)
        // The selection listener is registered on the first call only, so one selection runs the
        // styling and onSelected once.
        addTabListeners()
    }

    // 创建并绑定每个Tab
    private fun addTabs() {
        titles?.forEachIndexed { index, title ->
            tabLayout.addTab(
                tabLayout.newTab().setCustomView(createTabView(title, index)).setTag(index)
            )
        }
    }

    // 创建每个Tab格式
    private fun createTabView(title: String, index: Int): View {
        // Only index 0 is styled as selected, matching the tab TabLayout selects first, because
        // the listener is not registered yet when setup calls addTabs.
        return inflateTabView(title, enabled, index == 0)
    }

    // 同时适用于addTabs和bindTab
    private fun inflateTabView(title: String, enabled:Boolean, selected:Boolean): View {
        val customView = LayoutInflater.from(tabLayout.context).inflate(R.layout.base_tablayout_select, tabLayout, false)
        val layout = customView.findViewById<RelativeLayout>(R.id.layout_title)
        val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
        titleViews.apply {
            // Without titles (bindTab on its own) every bound view is kept.
            if(titles == null || size <= titles.size) add(textView)
        }
        textView.text = title
        if(selected) {
            applySelectedStyle(textView, layout)
        }else{
            applyNormalStyle(textView, layout)
        }
        return customView
    }

    private fun addTabListeners() {
        if (listening) return
        listening = true
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each !! throws when a tab lacks this custom view, so all tabs in the TabLayout
                // must be built by this controller.
                val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val layout = tab.customView?.findViewById<RelativeLayout>(R.id.layout_title)!!
                applySelectedStyle(textView, layout)
                listener?.onSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)!!
                val layout = tab.customView?.findViewById<RelativeLayout>(R.id.layout_title)!!
                applyNormalStyle(textView, layout)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun applyNormalStyle(textView: TextView, layout: RelativeLayout) {
        // Assigning textSize uses sp units, so a normalTextSize of 16f gives 16sp.
        textView.textSize = normalTextSize
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        textView.setTextColor(Color.parseColor("#656566"))
        // Resource id 0 clears the background that applySelectedStyle set.
        layout.setBackgroundResource(0)
    }

    private fun applySelectedStyle(textView: TextView, layout: RelativeLayout) {
        textView.textSize = selectedTextSize
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        textView.setTextColor(Color.parseColor("#353333"))
        layout.setBackgroundResource(R.drawable.bg_tab_custom)
    }
}
