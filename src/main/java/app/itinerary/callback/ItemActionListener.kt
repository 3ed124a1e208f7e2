/*
 * Callback contract for item removal, change with a message, and selection.
 */
package app.itinerary.callback

interface ItemActionListener {
    fun onItemRemoved(position: Int)

    fun onItemChanged(position: Int, message: String)

    fun onItemSelected(position: Int)

}
