package com.beans.account.bean

import com.beans.base.bean.BaseDto

//登录三方登录
data class ThirdInfo(
        val app_id: String?,
        val open_id: String?,
        val union_id: String?,
        val sex: String?,
        val avatar_url: String?,
        val nick_name: String?
) : BaseDto()
