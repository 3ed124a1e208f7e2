/*
 * Shares a scenic title and content; the title can be changed only through updateTitle.
 */
package app.util

import com.beans.recommand.bean.PoiScenicContentBean

object ScenicHolder {
    var title: String? = null
        private set
    var scenicContent: PoiScenicContentBean? = null

    fun updateTitle(title: String) {
        this.title = title
    }
}
