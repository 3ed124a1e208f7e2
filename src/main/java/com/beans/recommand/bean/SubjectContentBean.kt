/*
 * Wraps one page of subject results: the entries in content plus the paging fields sent by the
 * server.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class SubjectContentBean :  BaseDto(){
    @SerializedName("content")
    var content: List<SujectPageDataBean>? = null

    @SerializedName("hasNextPage")
    var hasNextPage: Boolean? = null

    @SerializedName("pageNum")
    var pageNum: Int? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("totalPages")
    var totalPages: Int? = null

    @SerializedName("totalSize")
    var totalSize: Int? = null
}
