/*
 * A single-method functional interface, so callers can pass a lambda.
 */
package app.base.util

fun interface ActionCallback {
    fun onAction()
}
