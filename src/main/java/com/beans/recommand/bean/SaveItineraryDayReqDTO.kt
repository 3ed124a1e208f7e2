/*
 * One itinerary day: nullable day number, POI entries and city strings.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class SaveItineraryDayReqDTO : BaseDto() {
    var day: Int? = null
    var dayPoiList: ArrayList<SaveItineraryPoiDTO>? = null
    var dayCityList: ArrayList<String>? = null
}
