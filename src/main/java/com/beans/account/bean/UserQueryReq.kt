/*
 * userId is required; withExtend defaults to 1, withInterest to 0.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

class UserQueryReq(var userId: String, var withExtend: Int = 1, var withInterest: Int = 0) : BaseDto()
