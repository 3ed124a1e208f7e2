// Views of layout re_select_picture_dialog, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.re_select_picture_dialog

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beans.zijia.R

/**
 * Each getter searches the fragment's view through requireView(), which throws outside the view's
 * lifetime; tv_cancel shares its name and id with other dialog packages.
 */
val Fragment.tv_take_photo: TextView get() = requireView().findViewById(R.id.tv_take_photo)
val Fragment.tv_select_from_phone: TextView get() = requireView().findViewById(R.id.tv_select_from_phone)
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
