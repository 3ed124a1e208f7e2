package com.beans.base.x5.crypto

import com.beans.base.bean.BaseDto

/**
 * 经销商信息
 */
data class DealerInfoBean(
    // 经销商编号
    val dealerNo: String?,

    // 经销商号码
    val telephone: String?,

    // 经销商名称
    val dealerName: String?,

    // 经销商距离
    val distance: String?
): BaseDto()
