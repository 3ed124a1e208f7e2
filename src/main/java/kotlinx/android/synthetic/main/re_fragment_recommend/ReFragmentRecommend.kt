// Views of layout re_fragment_recommend, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.re_fragment_recommend

import androidx.fragment.app.Fragment
import com.beans.zijia.R
import com.google.android.material.tabs.TabLayout

/**
 * Looked up through requireView() on every read, so it throws before the fragment's view exists.
 */
val Fragment.tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
