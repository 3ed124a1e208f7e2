/*
 * Holds one nullable action type number as a serializable data object.
 */
package com.beans.base.bean

data class Action(
        val action_type: Int?
) : BaseDto()
