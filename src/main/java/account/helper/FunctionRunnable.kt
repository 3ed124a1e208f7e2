/*
 * Adapts a Kotlin lambda to Runnable so Handler can post it.
 */
package account.helper

class FunctionRunnable(val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
