/*
 * Measures the travel distance and time of each leg between consecutive draft itinerary points,
 * using the AMap distance search with one asynchronous query per leg. restart clears the shared
 * index and distanceList, then asks for leg 0. Each listener callback records its leg, advances
 * index and asks for the next leg, so legs are filled strictly in order. When the last leg is
 * done, or there are fewer than two points, it posts update_distance_message so observers can read
 * distanceList.
 */
package app.util

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import com.beans.recommand.bean.DistanceBean
import com.jeremyliao.liveeventbus.LiveEventBus

object DistanceCalculator {
    /**
     * Zero-based index of the leg being measured, shared with the listener, which increments it
     * after each result.
     */
    var index = 0
    /**
     * Holds one entry per finished leg, in leg order; legs whose search failed hold empty strings.
     */
    val distanceList: ArrayList<DistanceBean> = ArrayList()

    private fun requestNextDistance(context: Context, currentIndex: Int) {
        val waypoints: ArrayList<LatLng> = ItineraryDraft.getInstance().collectRoutePoints()

        if (waypoints.size < 2) {
            LiveEventBus.get<String>("update_distance_message").post("update_distance_message")
            return
        }

        // An index at or past the last leg means no leg remains to query.
        if (currentIndex >= waypoints.size - 1) return

        val originPoints = ArrayList<LatLonPoint>()
        originPoints.add(LatLonPoint(
            waypoints[currentIndex].latitude,
            waypoints[currentIndex].longitude
        ))

        val destination = LatLonPoint(
            waypoints[currentIndex + 1].latitude,
            waypoints[currentIndex + 1].longitude
        )

        searchDistance(context, originPoints, destination)
    }

    private fun searchDistance(context: Context, origins: ArrayList<LatLonPoint>, destination: LatLonPoint) {
        val query = DistanceSearch.DistanceQuery()
        val distanceSearch = DistanceSearch(context)
        query.origins = origins
        query.destination = destination
        query.type = 1
        distanceSearch.calculateRouteDistanceAsyn(query)
        distanceSearch.setDistanceSearchListener(DistanceListener(context))
    }

    /**
     * Only the first distance result is read, since each query has one origin; meters become
     * kilometers with one decimal, e.g. 12345 m gives 12.345, then 123.45, rounded to 123, then
     * 12.3.
     */
    private fun recordDistance(result: DistanceResult?, rCode: Int) {
        // A failed leg adds an empty entry, so distanceList keeps one entry per leg.
        if (result == null || rCode != 1000) { distanceList.add(DistanceBean("", "")); return }

        // 格式化距离
        var distance = ("" + Math.round(result.distanceResults[0].distance / 1000 * 10.0) / 10.0)

        // 格式化时间
        val duration = result.distanceResults[0].duration.toInt()
        val time = formatDuration(duration)

        distanceList.add(DistanceBean(time, distance))
    }

    /**
     * Leftover seconds are dropped and larger units appear only when non-zero, e.g. 90061 seconds
     * gives 1 day, 1 hour and 1 minute.
     */
    private fun formatDuration(seconds: Int): String {
        val days = seconds / (24 * 60 * 60)
        val hours = (seconds % (24 * 60 * 60)) / (60 * 60)
        val minutes = (seconds % (60 * 60)) / 60

        return when {
            days > 0 -> "" + days + "天" + hours + "小时" + minutes + "分钟"
            hours > 0 -> "" + hours + "小时" + minutes + "分钟"
            else -> "" + minutes + "分钟"
        }
    }

    /**
     * Starts a fresh run from the first leg.
     */
    fun restart(context: Context) {
        index = 0
        distanceList.clear()
        requestNextDistance(context, index)
    }

    // 距离搜索监听器
    class DistanceListener(private val context: Context) : DistanceSearch.OnDistanceSearchListener {
        override fun onDistanceSearched(result: DistanceResult?, rCode: Int) {
            // A null result is recorded as a failed leg and the chain goes on.
            recordDistance(result, rCode)
            // The chain ends once index equals the last point's index, i.e. after one leg fewer
            // than the number of points; the points are read again here, so they must not change
            // during a run.
            index++

            if (index != ItineraryDraft.getInstance().collectRoutePoints().size - 1) {
                requestNextDistance(context, index)
            }else{
                LiveEventBus.get<String>("update_distance_message").post("update_distance_message")
            }
        }
    }
}
