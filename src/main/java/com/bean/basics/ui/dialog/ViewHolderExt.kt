package com.bean.basics.ui.dialog

import android.view.View
import app.picker.ViewHolder

/** The dialogs here read views of their holder by this name; it is the holder's findView. */
fun <T : View> ViewHolder.getView(id: Int): T = findView(id)
