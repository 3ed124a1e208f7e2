package com.bean.sdk_group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @suppress 省市行政区信息
 */
@Parcelize
data class MapDistrict(
    val latitude:Double?,
    val longitude:Double?,
    val city:String?,
    val adCode:String?,
    val cityCode:String?,
    val district:MutableList<MapDistrict>
): Parcelable
