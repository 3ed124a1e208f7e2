package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

/**
 * Private setters leave Gson's reflective field writes as the only way to fill these; other code
 * can only read them.
 */
class PoiBaseBean : BaseDto() {
    @SerializedName("address")
    var address: String? = null  //"String"	true 地址
        private set

    @SerializedName("altitude")
    var altitude: Double? = null  //"Double"	false 海拔
        private set

    @SerializedName("auditRejectReason")
    var auditRejectReason: String? = null  //"String"	false 审核拒绝原因
        private set

    @SerializedName("auditState")
    var auditState: Int? = null  //"Int"	true 审核状态 0待审核；1审核通过；2审核拒绝
        private set

    @SerializedName("cityCode")
    var cityCode: String? = null  //"String"	true  城市编码
        private set

    @SerializedName("cityName")
    var cityName: String? = null  //"String"	true 城市名
        private set

    @SerializedName("countyCode")
    var countyCode: String? = null  //"String"	true 县/市编码
        private set

    @SerializedName("countyName")
    var countyName: String? = null  //"String"	true 县/市名
        private set

    @SerializedName("createTime")
    var createTime: Long? = null  //"Int64"	false 创建时间
        private set

    @SerializedName("disableReason")
    var disableReason: String? = null  //"String"	false 禁用原因
        private set

    @SerializedName("disabledTime")
    var disabledTime: Long? = null  //"Int64"	false 禁用时间
        private set

    @SerializedName("isEnable")
    var isEnable: Int? = null  //"Int"	true 是否启用，0不启用，1启用
        private set

    @SerializedName("latitude")
    var latitude: Double? = null  //"Double"	true 纬度
        private set

    @SerializedName("longitude")
    var longitude: Double? = null  //"Double"	true 经度
        private set

    @SerializedName("nameEn")
    var nameEn: String? = null  //"String"	true 英文名
        private set

    @SerializedName("nameFull")
    var nameFull: String? = null  //"String"	false 全称
        private set

    @SerializedName("nameShort")
    var nameShort: String? = null  //"String"	true 名称简称
        private set

    @SerializedName("poiId")
    var poiId: String? = null  //"String"	false poi编码
        private set

    @SerializedName("poiType")
    var poiType: Int? = null  //"Int"	true poi类型 1自然景观，2宾馆，3餐饮，4汽车服务，5医疗，6银行，7商场，8大型政务场所，9度假村/露营地，10房车会员店，11换台，12加油站，13充电站
        private set

    @SerializedName("provinceCode")
    var provinceCode: String? = null  //"String"	false  省份编码
        private set

    @SerializedName("provinceName")
    var provinceName: String? = null  //"String"	false 省份名
        private set

    @SerializedName("publishTime")
    var publishTime: Long? = null  //"Int64"	false 发布时间
        private set

    @SerializedName("score")
    var score: Float? = null  //"Float"	false 评分
        private set

    @SerializedName("updateTime")
    var updateTime: Long? = null  //"Int64"	false 更新时间
        private set

}
