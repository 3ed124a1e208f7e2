/*
 * Serializable push message record whose four nullable fields default to empty strings.
 */
package com.bean.sdk_group.bean

import java.io.Serializable

data class PushMessageResult(
    var title:String? = "",
    var content:String? = "",
    var customContent:String? = "",
    var activityName:String? = ""
): Serializable
