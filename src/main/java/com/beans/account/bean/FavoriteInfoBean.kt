/*
 * Gson-mapped interest entry; each property reads the JSON key named in its annotation.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class FavoriteInfoBean : BaseDto() {
    /**
     * id : 61316959
     * interestName : 东地中海海域
     * recommFlag : 1
     */

    @SerializedName("id")
    var id: String? = null
    @SerializedName("interestName")
    var interestName: String? = null
    /**
     * A missing recommFlag stays null, not zero, because the type is a nullable Int.
     */
    @SerializedName("recommFlag")
    var recommFlag: Int? = null
    @SerializedName("url")
    var url: String? = null
}
