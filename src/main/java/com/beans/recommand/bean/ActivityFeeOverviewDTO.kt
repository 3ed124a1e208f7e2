/*
 * Holds a total fee in yuan together with its itemized fee list.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class ActivityFeeOverviewDTO : BaseDto() {
    var amount: Float? = null // 总费用（单位：元）
    var feeItemList: ArrayList<ActivityFeeItemDTO>? = null // 费用列表
}
