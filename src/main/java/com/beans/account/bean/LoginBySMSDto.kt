/*
 * Carries SMS login input; every field except appType must be passed, though each may be null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

class LoginBySMSDto(// 手机号
        var account: String?,
        // 短信验证码
        var smsCode: String?,
        // 短信密码
        var password: String?,
        // 设备号
        var deviceId: String?,
        // 应用类型，默认 0
        var appType: String = "0"): BaseDto()
