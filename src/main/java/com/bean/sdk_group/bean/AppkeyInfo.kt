package com.bean.sdk_group.bean

/**
 * @suppress 应用key信息
 */
data class AppkeyInfo(val key: String, val secret: String, val callbackUrl: String = "")
