/*
 * Holds one entry of a subject results page, with city, days, distance, a picture URL and its
 * size, the author, status, and like and collect data.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class SujectPageDataBean :  BaseDto() {
    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("days")
    var days: Int? = null

    @SerializedName("distance")
    var distance: Int? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("imageHeight")
    var imageHeight: Int? = null

    @SerializedName("imageWidth")
    var imageWidth: Int? = null

    /**
     * Held as a String, not a Boolean, so callers compare it against the server's text values
     * instead of testing a flag.
     */
    @SerializedName("isCollect")
    var isCollect: String? = null

    /**
     * Also a String; any arithmetic on the count needs parsing first, and parsing fails on
     * non-numeric text.
     */
    @SerializedName("likeNumber")
    var likeNumber: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("userName")
    var userName: String? = null
}
