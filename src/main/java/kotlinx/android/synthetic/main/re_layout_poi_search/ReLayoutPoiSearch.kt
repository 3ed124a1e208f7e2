// Views of layout re_layout_poi_search, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.re_layout_poi_search

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.beans.zijia.R
import com.google.android.material.tabs.TabLayout

/**
 * Activity getters, unlike the fragment tabLayout in re_fragment_recommend; both resolve
 * R.id.tabLayout through findViewById on each read.
 */
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
