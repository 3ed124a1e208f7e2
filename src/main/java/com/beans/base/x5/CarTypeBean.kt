package com.beans.base.x5

import com.beans.base.bean.BaseDto

/**
 * 车型类实体
 */
class CarTypeBean(
    var carType: String
) : BaseDto()
