/*
 * Each field is optional: sex defaults to 0 and the other four to null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class RequestSaveFavoriteCodeDto(
     var  birthday: String? = null,
     var  sex: Int = 0,
     var  nickName: String? = null,
     var  userPicture: String? = null,
     var  userInterest: Array<String>? = null): BaseDto()
