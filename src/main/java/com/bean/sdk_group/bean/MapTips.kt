/*
 * Parcelable record of one search tip: id, name, address and coordinates, where each coordinate
 * may be null.
 */
package com.bean.sdk_group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MapTips(
    val id:String?,
    val nameTips: String,
    val address: String,
    val lat: Double?,
    val lon: Double?
) : Parcelable
