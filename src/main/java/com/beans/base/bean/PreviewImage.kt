/*
 * Carries a preview's float position and offsets, its integer size, the chosen index and the whole
 * image list.
 */
package com.beans.base.bean

import java.util.ArrayList

class PreviewImage(
        var x: Float,
        var y: Float,
        var width: Int,
        var height: Int,
        var left: Float,
        var top: Float,
        var index: Int,
        var imgList: ArrayList<ImageList>,
        var src: String?
) : BaseDto()
