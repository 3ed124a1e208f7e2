/*
 * Wraps one root view and caches child lookups by id in a SparseArray, so each id is searched in
 * the hierarchy once. Instances come only from create().
 */
package app.picker

import android.util.SparseArray
import android.view.View

class ViewHolder private constructor(val view:View) {
    companion object ViewHolderFactory {

        fun create(view: View):ViewHolder {
            return ViewHolder(view)
        }

    }

    val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id:Int):T  {
        var found = views.get(id)
        if (found == null) {
            found = view.findViewById(id)
            views.put(id, found)
        }
        // T must match the view's real class; the cast is unchecked here.
        return found as T
    }


}
