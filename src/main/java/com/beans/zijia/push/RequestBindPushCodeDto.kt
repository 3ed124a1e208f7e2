/*
 * Bind request body: appType and deviceType have defaults; devicePushNo starts null.
 */
package com.beans.zijia.push

data class RequestBindPushCodeDto(
    var appType: Int = 1,
    var devicePushNo: String? = null,
    var deviceType: String = "android"
)
