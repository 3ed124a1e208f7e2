/*
 * Pairs a nullable business id with a nullable type string.
 */
package com.beans.base.bean

data class BusinessData(
        val businessId: String?,
        val type: String?
) : BaseDto()
