/*
 * Carries a single flag telling whether new messages exist.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

data class NewMessageBean(
        val newMessage: Boolean
) : BaseDto()  //是否有新消息
