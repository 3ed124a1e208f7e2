/*
 * Pairs a feature image file with its text description.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class FeatureDTO : BaseDto() {
    var featureFile: SaveRoadBookFileDTO? = null  //特色图片
    var description: String? = null  //特色描述
}
