/*
 * Single-method callback through which implementers receive one completion event.
 */
package app.common.callback

interface SimpleActionListener {

    fun onComplete()
}
