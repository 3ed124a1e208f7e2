/*
 * One page of scenic POI results: paging counters plus the entries of that page. Unlike the entry
 * beans, these fields have public setters.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class PoiScenicBean : BaseDto() {
    @SerializedName("totalPages")
    var totalPages: Int? = null  //"Int"	false

    @SerializedName("totalSize")
    var totalSize: Int? = null  //"Int"	false

    @SerializedName("pageSize")
    var pageSize: Int? = null  //"Int"	false

    @SerializedName("pageNum")
    var pageNum: Int? = null  //"Int"	false

    @SerializedName("content")
    var content: ArrayList<PoiScenicContentBean>? = null  //"Array"	false

}
