/*
 * Holds the server's reply for one uploaded picture: its id, timestamps, file path, domain, file
 * type and image size.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class UploadPictureBean : BaseDto() {
    /**
     * Every field is a val that starts null; Gson sets them by reflection when parsing, and app
     * code can only read them.
     */
    @SerializedName("createTime")
    val createTime: String? = null

    @SerializedName("filePathUrl")
    val filePathUrl: String? = null

    @SerializedName("fileType")
    val fileType: Int? = null

    @SerializedName("fileUrlDomain") //域名
    val fileUrlDomain: String? = null

    /**
     * This id is a Long, unlike the String ids used elsewhere in this package.
     */
    @SerializedName("id")
    val id: Long? = null

    @SerializedName("imageHeight")
    val imageHeight: Int? = null

    @SerializedName("imageWidth")
    val imageWidth: Int? = null

    @SerializedName("updateTime")
    val updateTime: String? = null
}
