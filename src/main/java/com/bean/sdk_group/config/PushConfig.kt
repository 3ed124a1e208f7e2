/*
 * String keys for push-message broadcasts: one action name, an extra that carries the message type
 * with its three possible values, and an extra for the result.
 */
package com.bean.sdk_group.config

class PushConfig {

    companion object{
        const val ACTION_PUSH_MESSAGE = "com.bean.sdk_group.action.push_message"

        const val INTENT_PUSH_MESSAGE_TYPE = "intent_push_message_type"
        const val MESSAGE_TYPE_TEXT = "MESSAGE_TYPE_TEXT"
        const val MESSAGE_TYPE_SHOW = "MESSAGE_TYPE_SHOW"
        const val MESSAGE_TYPE_CLICKED = "MESSAGE_TYPE_CLICKED"

        const val INTENT_PUSH_MESSAGE_RESULT = "intent_push_message_result"
    }

}
