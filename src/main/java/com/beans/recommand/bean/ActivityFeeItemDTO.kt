package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class ActivityFeeItemDTO : BaseDto() {
    /**
     * Float yuan values are binary, so cents may not add up exactly.
     */
    var amount = 0f // 费用 金额 （元为单位）
    var feeType: String? = null // 费用类型
    var description: String? = "" // 费用描述
    /**
     * Nullable even though it defaults to 0, so JSON null can clear it.
     */
    var isAllApart: Int? = 0
}
