package com.bean.sdk_group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @suppress 经纬度信息
 */
@Parcelize
data class MapLocation(
    val latitude:Double,
    val longitude:Double,
    var address:String? = ""
):Parcelable
