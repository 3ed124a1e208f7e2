/*
 * Holds one position entry with nullable fields, each bound by SerializedName to the JSON key of
 * the same name.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

//运营位信息
class PositionInfoBean : BaseDto() {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("routeUrl")
    var routeUrl: String? = null

    /**
     * Starts at 0 rather than null, unlike every other field here.
     */
    @SerializedName("requiredLogin")
    var requiredLogin: Int? = 0
}
