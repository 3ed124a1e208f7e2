/*
 * Unbind request body: appType and deviceType have defaults; userId starts null.
 */
package com.beans.zijia.push

data class RequestUnbindPushCodeDto(
    var appType: Int = 1,
    var deviceType: String = "android",
    var userId: String? = null
)
