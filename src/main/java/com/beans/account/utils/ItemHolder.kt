/*
 * A bare RecyclerView view holder that only wraps the given item view.
 */
package com.beans.account.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view) {}
}
