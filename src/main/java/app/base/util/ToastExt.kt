package app.base.util

import android.content.Context

/**
 * 弹出 toast：makeToast(文字, context, 时长)
 */
fun makeToast(text: String, context: Context, duration: Int) {
    text.toast(context, duration)
}
