/*
 * Contract with a status bar setup call and a Boolean enabled query, left to implementers.
 */
package app.base.util

interface Gate {
    fun initStatusBar()
    fun isEnabled():Boolean
}
