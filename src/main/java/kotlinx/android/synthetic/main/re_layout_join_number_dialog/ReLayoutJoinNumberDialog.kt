// Views of layout re_layout_join_number_dialog, as the Kotlin Android Extensions plugin (not run by this build) would give them.
package kotlinx.android.synthetic.main.re_layout_join_number_dialog

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beans.recommand.widget.JoinNumberPickerView
import com.beans.zijia.R

/**
 * tv_cancel and tv_ok reuse names from other synthetic packages over the same ids; import this
 * package's set for this layout. Reads throw when the fragment has no view.
 */
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
val Fragment.tv_ok: TextView get() = requireView().findViewById(R.id.tv_ok)
val Fragment.join_number_picker_view: JoinNumberPickerView get() = requireView().findViewById(R.id.join_number_picker_view)
