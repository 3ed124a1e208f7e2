// Views of layout ac_activity_shoot_action, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.ac_activity_shoot_action

import android.app.Activity
import android.view.SurfaceView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.beans.account.widget.HorizontalRectView
import com.beans.zijia.R

/**
 * Each getter calls findViewById on every read, with no caching, so it works only after
 * setContentView with this layout; a missing view makes the non-null getter throw.
 */
val Activity.surface_view_camera: SurfaceView get() = findViewById(R.id.surface_view_camera)
val Activity.hrv_frame: HorizontalRectView get() = findViewById(R.id.hrv_frame)
val Activity.iv_hint_frame: ImageView get() = findViewById(R.id.iv_hint_frame)
/**
 * Typed as Button, so the view with this id must be a Button or the cast fails.
 */
val Activity.btn_take_photo: Button get() = findViewById(R.id.btn_take_photo)
val Activity.take_close: TextView get() = findViewById(R.id.take_close)
