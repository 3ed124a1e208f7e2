/*
 * Carries a single phone number in a request body; the number may be null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class RequestCodeDto(var phone: String?) : BaseDto()
