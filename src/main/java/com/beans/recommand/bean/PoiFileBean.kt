package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class PoiFileBean : BaseDto() {
    @SerializedName("fileName")
    var fileName: Int? = null  //"Int"	false
        private set

    @SerializedName("fileType")
    var fileType: Int? = null  //"Int"	true  文件类型 1为图片，2为视频
        private set

    @SerializedName("fileUrl")
    var fileUrl: String? = null  //"String"	true 文件url
        private set

    @SerializedName("id")
    var id: String? = null  //"String"	true 文件Id
        private set

    @SerializedName("isDefault")
    var isDefault: Boolean? = null  //"Boolean"	true 是否是默认图片，默认图片需全国唯一，后加的覆盖旧的
        private set

    @SerializedName("poiId")
    var poiId: String? = null  //"String"	true poiId
        private set

    @SerializedName("previewPic")
    var previewPic: String? = null  // "String"	true 预览图
        private set

}
