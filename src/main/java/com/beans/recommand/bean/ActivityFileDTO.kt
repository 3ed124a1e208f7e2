/*
 * Describes one activity file: name, type, address, image size and preview.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class ActivityFileDTO : BaseDto() {
    var fileName: String? = null  // 文件名
    var fileType: Int? = null   // 文件类型
    var fileUrl: String? = null   // 文件地址
    var imageWidth: Int? = null   // 图片宽度
    /**
     * Image height, read together with imageWidth.
     */
    var imageHeight: Int? = null
    var previewPic: String? = null   // 预览地址
}
