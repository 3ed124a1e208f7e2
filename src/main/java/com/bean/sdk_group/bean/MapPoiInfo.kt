package com.bean.sdk_group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param poiType POI种类
 * @param poiDes POI描述
 */
@Parcelize
data class MapPoiInfo(
    val id:String?,
    val title: String,
    val distance: Int,
    val snippet: String,
    val latitude: Double,
    val longitude: Double,
    val poiType: String? = "",
    val poiDes: String? = ""
) : Parcelable
