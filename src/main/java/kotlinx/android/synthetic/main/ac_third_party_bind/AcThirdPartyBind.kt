// Views of layout ac_third_party_bind, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.ac_third_party_bind

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beans.base.widget.FormatNumberEditText
import com.beans.zijia.R

/**
 * Getters look the view up on every read and throw when the current content view lacks the id, so
 * read them only after this layout is set.
 */
val Activity.recyclerview_input_code: RecyclerView get() = findViewById(R.id.recyclerview_input_code)
val Activity.et_send_code: EditText get() = findViewById(R.id.et_send_code)
/**
 * The declared type must match the view's class in the layout, or the cast fails at the read.
 */
val Activity.et_login_by_verify_code: FormatNumberEditText get() = findViewById(R.id.et_login_by_verify_code)
val Activity.tv_get_verify_code: TextView get() = findViewById(R.id.tv_get_verify_code)
val Activity.imageview_delete: ImageView get() = findViewById(R.id.imageview_delete)
val Activity.btn_go_back: ImageView get() = findViewById(R.id.btn_go_back)
val Activity.tv_sended_timer: TextView get() = findViewById(R.id.tv_sended_timer)
