/*
 * One scenic POI entry joining its id, base record, detail text and file list. All setters are
 * private, so outside code can read but not reassign these fields.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class PoiScenicContentBean : BaseDto() {
    @SerializedName("poiId")
    var poiId: String? = null  //"String"	true
        private set

    @SerializedName("poiBase")
    var poiBase: PoiBaseBean? = null  //"PoiBase"	true
        private set

    @SerializedName("poiDetail")
    var poiDetail: PoiDetailBean? = null  //"PoiDetail"	false
        private set

    @SerializedName("poiFile")
    var poiFile: ArrayList<PoiFileBean>? = null  //"Array"	false
        private set

}
