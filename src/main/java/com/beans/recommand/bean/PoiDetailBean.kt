/*
 * Holds a POI's descriptive text, such as its notice, opening time, phone, tickets and traffic
 * advice, filled from JSON by Gson. Each setter is private, so other code can only read these
 * values, while Gson writes the backing fields directly.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class PoiDetailBean : BaseDto() {
    /**
     * Every field defaults to null and stays so when its key is missing.
     */
    @SerializedName("description")
    var description: String? = null  //"String"	false
        private set

    @SerializedName("keyWords")
    var keyWords: String? = null  //"String"	false
        private set

    @SerializedName("noticeBar")
    var noticeBar: String? = null  //"String"	false
        private set

    @SerializedName("openTime")
    var openTime: String? = null  //"String"	false
        private set

    @SerializedName("phone")
    var phone: String? = null  //"String"	false
        private set

    @SerializedName("poiId")
    var poiId: String? = null  //"String"	false
        private set

    @SerializedName("recommendPlayTime")
    var recommendPlayTime: String? = null  //"String"	false
        private set

    @SerializedName("serviceEquipment")
    var serviceEquipment: String? = null  //"String"	false
        private set

    @SerializedName("ticketInfo")
    var ticketInfo: String? = null  //"String"	false
        private set

    @SerializedName("trafficSuggestion")
    var trafficSuggestion: String? = null  //"String"	false
        private set

    /**
     * Kept as a raw string; no URL parsing happens here.
     */
    @SerializedName("webUrl")
    var webUrl: String? = null  // "String"	false
        private set

}
