/*
 * Models a push message through twelve nullable fields: flags, text, ids and a nested Action. As a
 * data class, its equality compares all twelve fields.
 */
package com.beans.base.bean

data class PushMessageBean(
        val clearable: Int?,
        val ring: Int?,
        val vibrate: Int?,
        val action: Action?,
        val title: String?,
        val style_id: Int?,
        val content: String?,
        val lights: Int?,
        val n_id: Int?,
        val custom_content: String?,
        val is_show_type: Int?,
        val badge_type: Int?
) : BaseDto()
