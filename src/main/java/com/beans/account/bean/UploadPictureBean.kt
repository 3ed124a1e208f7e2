/*
 * Gson fills each field from the JSON key given in its @SerializedName; setters are private, so
 * other Kotlin code only reads them, and a key missing from the JSON leaves its field null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class UploadPictureBean : BaseDto() {
    @SerializedName("createTime")
    var createTime: String? = null
        private set

    @SerializedName("filePathUrl")
    var filePathUrl: String? = null
        private set

    @SerializedName("fileType")
    var fileType: Int? = null
        private set

    @SerializedName("fileUrlDomain")
    var fileUrlDomain: String? = null
        private set

    /**
     * Long rather than Int, so ids above 2147483647 still parse.
     */
    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("imageHeight")
    var imageHeight: Int? = null
        private set

    @SerializedName("imageWidth")
    var imageWidth: Int? = null
        private set

    @SerializedName("updateTime")
    var updateTime: String? = null
        private set
}
