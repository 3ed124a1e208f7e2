/*
 * Groups banner, subject and position lists, each read from its matching JSON key.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class BannerBean : BaseDto() {

    /**
     * Stays null, not empty, when the key is absent from the JSON.
     */
    @SerializedName("bannerInfo")
    var bannerInfo: List<BannerInfoBean>? = null

    @SerializedName("subjectInfo")
    var subjectInfo: List<SubjectInfoBean>? = null

    @SerializedName("positionInfo")
    var positionInfo: List<PositionInfoBean>? = null

}
