/*
 * Holds the data of an activity to publish as mutable properties, nearly all nullable; times are
 * Long values, and nested DTOs carry covers, features, fees, itinerary and venue.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

import java.util.ArrayList

class PublishActivityInfo : BaseDto() {

    var activityStartTime: Long? = null

    var applyEndTime: Long? = null

    var applyStartTime: Long? = null

    var authType: Int? = null

    /**
     * Typed as the mutable ArrayList, so callers can add covers in place.
     */
    var covers: ArrayList<ActivityFileDTO>? = null

    var destroyTime: Long? = null

    var draftId: String? = null

    var featureDescription: String? = null

    var featureList: ArrayList<FeatureDTO>? = null

    var feeInfo: ActivityFeeOverviewDTO? = null

    var fuelCount: Int? = null

    var introduction: String? = null

    /**
     * The only non-nullable field, defaulting to 0, so it has a value even when never set.
     */
    var isPrivate: Int = 0

    var itinerary: SaveItineraryDTO? = null

    var labelIdList: ArrayList<String>? = null

    var leaderId: String? = null

    var level2SubjectId: String? = null

    var level2SubjectName: String? = null

    var memberNumLimit: Int? = null

    var note: String? = null

    var password: String? = null

    var relRoadBookId: String? = null

    var subjectId: String? = null

    var subTitle: String? = null

    var title: String? = null

    var venue: VenueDTO? = null

    /**
     * 总里程
     */
    var totalDistance: Int? = null

    /**
     * 总时长
     */
    var totalTime: Int? = null
}
