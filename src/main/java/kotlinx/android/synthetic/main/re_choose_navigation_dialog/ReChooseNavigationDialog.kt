// Views of layout re_choose_navigation_dialog, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.re_choose_navigation_dialog

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beans.zijia.R

/**
 * Each read searches the fragment's view again through requireView(), which throws when the
 * fragment has no view; tv_cancel also exists in other synthetic packages, so only one import can
 * be used.
 */
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
val Fragment.tv_gaode: TextView get() = requireView().findViewById(R.id.tv_gaode)
val Fragment.tv_baidu: TextView get() = requireView().findViewById(R.id.tv_baidu)
val Fragment.tv_tecent: TextView get() = requireView().findViewById(R.id.tv_tecent)
