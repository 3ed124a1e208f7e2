package com.beans.account.bean

import com.beans.base.bean.BaseDto

/**
 * 获取头像dto
 */
class AvatarDto(): BaseDto() {

    // 通道
    var port: String = "HJ0003"
    // 头像地址
    var avatar: String? = null
}
