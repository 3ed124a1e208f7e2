// Views of layout re_layout_price_type_dialog, as the Kotlin Android Extensions plugin (not run by this build) would give them.
package kotlinx.android.synthetic.main.re_layout_price_type_dialog

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beans.recommand.widget.PriceTypePickerView
import com.beans.zijia.R

/**
 * Lookups go through requireView() each time and throw when the fragment has no view; the picker
 * must be a PriceTypePickerView in the layout, or the cast fails.
 */
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
val Fragment.tv_ok: TextView get() = requireView().findViewById(R.id.tv_ok)
val Fragment.price_type_picker_view: PriceTypePickerView get() = requireView().findViewById(R.id.price_type_picker_view)
