/*
 * Receives a PushMessageResult for a push message that was clicked, shown or delivered as text.
 */
package com.bean.sdk_group.listener

import com.bean.sdk_group.bean.PushMessageResult

interface OnPushMessageAction {

    fun onClick(result:PushMessageResult)
    fun onShow(result:PushMessageResult)
    fun onText(result:PushMessageResult)

}
