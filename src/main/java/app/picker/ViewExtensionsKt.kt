/*
 * Adds one-call setters to ViewHolder: each finds a child by id through the cached findView and
 * sets one property. Repeated calls on one id reuse the first lookup.
 */
package app.picker

import android.view.View
import android.widget.TextView

/**
 * colorId goes straight to setBackgroundColor, so it must be a color value, not a resource id.
 */
fun ViewHolder.setBackgroundColor(id:Int, colorId:Int) {
    findView<View>(id).setBackgroundColor(colorId)
}

/**
 * Here colorId is used as a drawable or color resource id.
 */
fun ViewHolder.setBackgroundResource(id:Int, colorId:Int) {
    findView<View>(id).setBackgroundResource(colorId)
}

fun ViewHolder.setOnClickListener(id:Int, onClickListener: View.OnClickListener?) {
    findView<View>(id).setOnClickListener(onClickListener)
}

fun ViewHolder.setText(id:Int, textRes:Int) {
    findView<TextView>(id).setText(textRes)
}

fun ViewHolder.setText(id:Int, text:CharSequence) {
    findView<TextView>(id).text = text
}

fun ViewHolder.setTextColor(id:Int, textColor:Int) {
    findView<TextView>(id).setTextColor(textColor)
}
