package app.itinerary.callback

/**
 * Paired notifications marking the beginning and end of a drag.
 */
interface DragStateListener {
    fun onDragStart()

    fun onDragEnd()
}
