/*
 * Callback contract reporting a new position as a plain integer index.
 */
package app.itinerary.callback

interface PositionCallback {
    fun onPositionChanged(position: Int)
}
