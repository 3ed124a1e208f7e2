// Views of layout layout_dialog_common, as the Kotlin Android Extensions plugin (not run by this build) would give them.
package kotlinx.android.synthetic.main.layout_dialog_common

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beans.zijia.R

/**
 * Reads go through requireView(), which throws before onCreateView or after onDestroyView; other
 * packages define tv_cancel and tv_ok too, so import only one set.
 */
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.tv_content: TextView get() = requireView().findViewById(R.id.tv_content)
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
val Fragment.tv_ok: TextView get() = requireView().findViewById(R.id.tv_ok)
