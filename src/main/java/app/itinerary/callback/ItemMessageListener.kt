/*
 * Callback contract delivering a numeric code together with a text message.
 */
package app.itinerary.callback

interface ItemMessageListener {
    fun onMessage(code: Int, message: String)
}
