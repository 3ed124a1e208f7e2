/*
 * Gson maps each property from the snake_case key in its @SerializedName. The first nine stay
 * writable from any Kotlin code; flag, rp_flag, parent_id and interest_flag have private setters,
 * so code outside can only read them.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class UserBean : BaseDto() {
    @SerializedName("user_id")
    var user_id: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("province")
    var province: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("region")
    var region: String? = null

    @SerializedName("nick_name")
    var nick_name: String? = null

    @SerializedName("user_picture")
    var user_picture: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    /**
     * Nullable Int: a missing sex key leaves null, not 0.
     */
    @SerializedName("sex")
    var sex: Int? = null

    @SerializedName("flag")
    var flag: String? = null
        private set

    @SerializedName("rp_flag")
    var rp_flag: String? = null
        private set

    @SerializedName("parent_id")
    var parent_id: Int? = null
        private set

    @SerializedName("interest_flag")
    var interest_flag: Int? = null
        private set
}
