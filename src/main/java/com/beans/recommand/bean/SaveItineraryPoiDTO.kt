/*
 * Mutable payload for one stop of an itinerary being saved, carrying its place, coordinates,
 * pictures, order value and the transport legs that lead to it.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class SaveItineraryPoiDTO : BaseDto() {
    var address: String? = null
    var arriveTransportList: ArrayList<SaveItineraryPoiTransportDTO>? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var picList: ArrayList<ActivityFileDTO>? = null
    var poiId: String? = null
    var poiName: String? = null
    var remark: String? = null
    var sort: Int? = null
}
