/*
 * Nests an optional BusinessData next to an optional message subtype number.
 */
package com.beans.base.bean

data class MessageContent(
        val messageSubType: Int?,
        val businessData: BusinessData?
) :BaseDto()
