// Views of layout re_layout_edit_activity, as the Kotlin Android Extensions plugin offered them (the plugin does not run in this build).
package kotlinx.android.synthetic.main.re_layout_edit_activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beans.zijia.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Every getter runs findViewById on the activity at each read, so values are not cached and the
 * layout must already be the content view; a missing id makes the read throw.
 */
val Activity.imageview_title_back: ImageView get() = findViewById(R.id.imageview_title_back)
val Activity.imageview_expand: ImageView get() = findViewById(R.id.imageview_expand)
/**
 * Typed only as View, so container-specific calls need a cast where the view is used.
 */
val Activity.layout_add_scence: View get() = findViewById(R.id.layout_add_scence)
val Activity.layout_scenice_add_empty: View get() = findViewById(R.id.layout_scenice_add_empty)
val Activity.tv_scenic_empty: TextView get() = findViewById(R.id.tv_scenic_empty)
/**
 * Typed as SwipeRecyclerView, unlike recyclerview_scenic, so the subclass's own methods are
 * reachable without a cast.
 */
val Activity.recyclerview_edit_scence: SwipeRecyclerView get() = findViewById(R.id.recyclerview_edit_scence)
val Activity.layout_edit_features: View get() = findViewById(R.id.layout_edit_features)
val Activity.tv_edit_features: TextView get() = findViewById(R.id.tv_edit_features)
val Activity.imageview_edit_prompt_close: ImageView get() = findViewById(R.id.imageview_edit_prompt_close)
val Activity.layout_edit_prompt: View get() = findViewById(R.id.layout_edit_prompt)
val Activity.tv_today_trip: TextView get() = findViewById(R.id.tv_today_trip)
val Activity.tv_edit_days: TextView get() = findViewById(R.id.tv_edit_days)
val Activity.layout_left_trip_features: View get() = findViewById(R.id.layout_left_trip_features)
val Activity.layout_right_edit_features: View get() = findViewById(R.id.layout_right_edit_features)
/**
 * A plain RecyclerView; the layout's view with this id must be one, or the read fails its cast.
 */
val Activity.recyclerview_scenic: RecyclerView get() = findViewById(R.id.recyclerview_scenic)
val Activity.tv_scenic_content: TextView get() = findViewById(R.id.tv_scenic_content)
val Activity.imageview_features_default: ImageView get() = findViewById(R.id.imageview_features_default)
