/*
 * Callback for an item click that passes the clicked view and its position.
 */
package app.ui.listener

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View, position: Int)
}
