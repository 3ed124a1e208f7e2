/*
 * Holds one process-wide Context: initWith stores the application context, while setContext stores
 * whatever it is given, null included.
 */
package app.context

import android.content.Context

object ContextHolder {

    private var context: Context? = null

    fun initWith(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        ContextHolder.context = context
    }

}
