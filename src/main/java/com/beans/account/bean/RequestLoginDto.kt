/*
 * Carries login request fields such as phone, code, passwd, third_info and onekey_token.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

/**
 * Every field defaults to null, so an instance can be built empty and filled field by field.
 */
data class RequestLoginDto(
        var login_type: Int? = null,
        var phone: String? = null,
        var code: String? = null,
        var passwd: String? = null,
        var third_type: Int? = null,
        var third_info: ThirdInfo? = null,
        var overwrite: String? = null,
    var onekey_token: String? = null
) : BaseDto()
