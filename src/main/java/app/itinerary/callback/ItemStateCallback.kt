/*
 * Callback contract reporting a new state as a plain integer code.
 */
package app.itinerary.callback

interface ItemStateCallback {
    fun onStateChanged(state: Int)
}
