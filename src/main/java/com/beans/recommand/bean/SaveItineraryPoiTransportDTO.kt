/*
 * Describes one travel leg between two itinerary stops, named by their ids, with distance, time,
 * road type and transport type, all nullable.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class SaveItineraryPoiTransportDTO : BaseDto() {
    var distance: Int? = null
    var endItineraryPoiId: String? =
        null //结束的 旅单景点id
    var remark: String? = null
    var roadType: String? = null
    var sort: Int? = null
    var startItineraryPoiId: String? =
        null //开始的 旅单景点id
    var time: Int? = null
    var transportType: Int? = null

}
