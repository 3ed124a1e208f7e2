package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class BannerInfoBean : BaseDto() {
    @SerializedName("id")
    var id: Long? = null  //"Int64"	true	主键id
    @SerializedName("bannerUrl")
    var bannerUrl: String? = null //"String"	false	页面跳转url
    @SerializedName("routeUrl")
    var routeUrl: String? = null //"String"	false	APP跳转地址
    @SerializedName("title")
    var title: String? = null  //"String"	false	banner标题
    @SerializedName("requiredLogin")
    var requiredLogin: Int? = null  //"Int"	true	是否需要登录
}
