/*
 * Contract for objects that set up a DefaultTopTitleBar when handed one.
 */
package app.base.util

import com.beans.base.widget.DefaultTopTitleBar

interface TitleBarInitializer {
    fun initTitleBar(topTitleBar: DefaultTopTitleBar)
}
