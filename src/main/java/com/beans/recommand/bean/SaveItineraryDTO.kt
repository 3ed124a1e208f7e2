/*
 * Request body that saves an itinerary as a nullable list of days.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class SaveItineraryDTO : BaseDto() {
    var dayList: ArrayList<SaveItineraryDayReqDTO>? = null
}
