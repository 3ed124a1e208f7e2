/*
 * Carries a birthday and a sex value; by default, birthday is null and sex is 0.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class RequestFavoriteCodeDto(
        var birthday: String? = null,
        var sex: Int = 0
) : BaseDto()
