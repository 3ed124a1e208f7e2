/*
 * Paging and location parameters for a subject query, with page number and size sent as strings.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

data class RequestSubjectCodeDto (

        var type:String?=null,
        var typeId:String?=null,
        var pageIndex:String?="1",
        var longitude: Double? = null,
        var latitude: Double? = null,
        var pageSize:String?="10"
):BaseDto()
