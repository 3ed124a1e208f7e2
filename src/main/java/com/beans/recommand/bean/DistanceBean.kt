/*
 * Immutable pair of a time and a distance, both kept as strings.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

data class DistanceBean(
    val time: String,
    val distance: String
) : BaseDto()
