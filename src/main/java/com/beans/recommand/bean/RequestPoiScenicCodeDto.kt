package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

/**
 * Only pageSize has a non-null default (20). Every filter, including pageIndex, starts null. As a
 * data class with var fields, copy() is shallow, so poiIds stays shared between copies.
 */
data class RequestPoiScenicCodeDto(
        var pageIndex: Int?=null,
        var pageSize: Int=20,
        var poiName:String?=null,
        /** 排序条件 */
        var sortType: Int? =null,
        /** 标签ID */
      var  labelId :String?=null,

        /**省份code*/
        var provinceCode:String?=null,
        /**市code*/
        var cityCode:String?=null,
        /**区县code*/
        var countyCode:String?=null,

        var longitude: Double? = null,
        var latitude: Double? = null,
        var distance:Float?=null,

        /** poiIds 选填 */
        var poiIds:List<String>?=null,
        /** 是否可用 选填 */
        var  isEnable:Int?=null,
        /** 审核状态 选填 */
        var auditState:Int?=null,
        /**开始时间:poi最后发布时间开始	Long	否*/
        var publishStartTime:Long?=null,
        /**结束时间:poi最后发布时间结束	Long	否*/
        var publishEndTime:Long?=null,
        /**类型: 开始时间开始停用时间:开始时间	Long	否*/
        var disabledStartTime:Long?=null,
        /**类型: 开始时间开始停用时间:结束时间	Long	否*/
        var disabledEndTime:Long?=null,
        /**开始时间结束时间 更新时间 开始时间 开始时间*/
        var updateStartTime:Long?=null,
        /**开始时间结束时间 更新时间 开始时间 结束时间*/
        var updateEndTime:Long?=null
) : BaseDto()
