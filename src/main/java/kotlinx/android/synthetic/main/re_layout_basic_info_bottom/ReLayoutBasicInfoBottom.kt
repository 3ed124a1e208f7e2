// Views of layout re_layout_basic_info_bottom, as the Kotlin Android Extensions plugin (not run by this build) would give them.
package kotlinx.android.synthetic.main.re_layout_basic_info_bottom

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beans.zijia.R

/**
 * Both getters search requireView() anew on each read, so repeated reads repeat the search, and
 * reads before onCreateView or after onDestroyView throw.
 */
val Fragment.recyclerView_bottom: RecyclerView get() = requireView().findViewById(R.id.recyclerView_bottom)
val Fragment.imageview_close: ImageView get() = requireView().findViewById(R.id.imageview_close)
