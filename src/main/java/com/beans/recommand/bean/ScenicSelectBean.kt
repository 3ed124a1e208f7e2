/*
 * Pairs a string value with a media entry from the picture picker library.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.luck.picture.lib.entity.LocalMedia

class ScenicSelectBean : BaseDto() {
    var data: String? = null
    /**
     * Never null: it starts as an empty LocalMedia, so callers can fill or read it without null
     * checks.
     */
    var localMedia: LocalMedia = LocalMedia()

}
