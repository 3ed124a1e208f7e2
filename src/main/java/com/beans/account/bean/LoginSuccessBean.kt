/*
 * Gson-mapped login response holding a message, a token and a nested user bean, each null when its
 * key is absent.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class LoginSuccessBean : BaseDto() {

    /**
     * msg : 登陆成功
     */

    @SerializedName("msg")
    var msg: String? = null
    @SerializedName("token")
    var token: String? = null

    @SerializedName("user_info")
    var user_info: UserBean? = null
}
