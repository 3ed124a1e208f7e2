package com.bean.sdk_group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @suppress 地图经纬度信息
 */
@Parcelize
data class MapAddressLocation(

    val latitude: Double,
    val longitude: Double,
    val province: String?,
    val city: String?,
    val cityCode: String?,
    val adCode: String?,
    val address: String? = "",
    val district: String? = "",
    val street: String? = "",
    val streetNum: String? = ""
) : Parcelable
