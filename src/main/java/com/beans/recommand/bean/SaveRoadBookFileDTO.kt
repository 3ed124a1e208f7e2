/*
 * Describes one file attached to a road book being saved, with its URL, type, preview picture and
 * image size.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class SaveRoadBookFileDTO : BaseDto() {
    var fileName: String? = null
    var fileType: String? = null
    var fileUrl: String? = null
    var imageHeight: Int? = null
    var imageWidth: Int? = null
    var previewPic: String? = null
}
