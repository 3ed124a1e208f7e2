/*
 * Keeps the itinerary draft being edited as one shared instance, held in a nested object and
 * reached through getInstance. Most mutating methods write the whole draft as JSON to MMKV under
 * key_draft_info, and getDraft reloads that copy when nothing is in memory. collectRoutePoints
 * flattens the POIs of all days into coordinates, and the distance code reads these as route
 * waypoints.
 */
package app.util

import app.base.util.JsonUtils
import app.base.util.MmkvStore
import com.amap.api.maps.model.LatLng
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SaveItineraryPoiDTO

class ItineraryDraft private constructor() {
    /**
     * Reused across calls, so every caller of collectRoutePoints gets this same list and sees it
     * cleared and refilled by later calls.
     */
    private val routePoints = ArrayList<LatLng>()
    private var draft: PublishActivityInfo? = null

    object SharedDraftHolder {
        val shared: ItineraryDraft = ItineraryDraft()
    }

    companion object {
        fun getInstance(): ItineraryDraft = SharedDraftHolder.shared
    }

    /**
     * Replaces the draft with an empty one without writing it to storage.
     */
    fun createDraft(): PublishActivityInfo? {
        draft = PublishActivityInfo()
       return draft
    }

    /**
     * Falls back to the stored copy and keeps it as the draft, so the other methods see it too.
     */
    fun getDraft(): PublishActivityInfo? = draft ?: JsonUtils.fromJsonNonNull(MmkvStore.getString("key_draft_info"),
        PublishActivityInfo::class.java).also { draft = it }

    /**
     * Points follow day order, then POI order within each day; POIs missing either coordinate are
     * skipped, and on an exception the points gathered so far are returned.
     */
    fun collectRoutePoints():ArrayList<LatLng> {
        try {
            routePoints.clear()
            for (dayIndex in 0 until (draft?.itinerary?.dayList?.size ?: 0)) {
                for (item in draft?.itinerary?.dayList?.get(dayIndex)?.dayPoiList
                    ?: ArrayList<SaveItineraryPoiDTO>()) {
                    val latitude = item.latitude
                    val longitude = item.longitude
                    if (latitude != null && longitude != null) {
                        routePoints.add(LatLng(latitude, longitude))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return routePoints
    }

    /**
     * Clears the arrival transport of every POI on every day, then stores the draft.
     */
    fun resetTransportInfo() {
        for (dayIndex in 0 until (draft?.itinerary?.dayList?.size ?: 0)) {
            draft?.itinerary?.dayList?.get(dayIndex)?.dayPoiList?.forEach {
                it.arriveTransportList = null
            }
        }
        MmkvStore.putString("key_draft_info", JsonUtils.toJson(draft))
    }

    fun setDraft(value: PublishActivityInfo?) {
        draft = value
        MmkvStore.putString("key_draft_info", JsonUtils.toJson(draft))
    }

    /**
     * Sets each day's number to its 1-based position, e.g. after a removal the days read 1, 2, 3
     * again.
     */
    fun renumberDays() {
        draft?.itinerary?.dayList?.forEachIndexed { index, item ->
            item.day = index + 1
        }
        MmkvStore.putString("key_draft_info", JsonUtils.toJson(draft))
    }

    /**
     * day is a zero-based index into dayList, not the 1-based day number; POI sort values become
     * 1, 2, 3 in list order.
     */
    fun resetPoiSort(day: Int) {
        draft?.itinerary?.dayList?.get(day)?.dayPoiList?.forEachIndexed { index, poi ->
            poi.sort = index + 1
        }
        MmkvStore.putString("key_draft_info", JsonUtils.toJson(draft))
    }

    fun saveDraft() {
       MmkvStore.putString("key_draft_info", JsonUtils.toJson(draft))
    }
}
