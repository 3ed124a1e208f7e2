/*
 * Builds every map object for one route in addToMap and records each marker and polyline it adds,
 * so removeFromMap can take exactly those off the map again. The two setters only change flags
 * that addToMap reads, so they must be called before it to have any effect. routePoints is the
 * single source both of the line's points and of the bounds zoomToSpan fits, so the drawn line and
 * the camera frame cover the same points.
 */
package com.bean.sdk_group.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.bean.sdk_group.bean.MapRouteConfig

/**
 * Draws one drive path on a map: a start and an end marker (icons, anchors and info windows from
 * the config), the route line through every step of the path (config route colour), and, when node
 * icons are visible and the config has one, a marker at the start of each step.
 */
class DrivingRouteOverlay(
    private val context: Context,
    private val aMap: AMap,
    private val drivePath: DrivePath,
    private val start: LatLonPoint,
    private val end: LatLonPoint,
    private val throughPoints: List<LatLonPoint>?,
    private val config: MapRouteConfig?
) {
    /**
     * Everything addToMap placed on the map. removeFromMap removes these objects and then empties
     * both lists, so a second removeFromMap does nothing.
     */
    private val markers = ArrayList<Marker>()
    private val polylines = ArrayList<Polyline>()
    /**
     * Read only inside addToMap and true by default. Step icons are drawn unless this is turned
     * off first and the config supplies a routeIcon.
     */
    private var nodeIconVisible = true
    private var colorfulLine = false

    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    /** Traffic colours per segment; the path carries no traffic state, so the line keeps the route colour. */
    fun setIsColorfulline(colorful: Boolean) {
        colorfulLine = colorful
    }

    fun addToMap() {
        val points = routePoints()
        // The width is 6 dp converted to pixels; at a density of 3.0 that is 18 px.
        polylines.add(
            aMap.addPolyline(
                PolylineOptions().addAll(points).width(dp(6f)).color(routeColor())
            )
        )
        if (nodeIconVisible) {
            // A step whose polyline is empty gets no marker. Each marker is centred (anchor 0.5,
            // 0.5) on the first point of its step.
            config?.routeIcon?.let { icon ->
                drivePath.steps.forEach { step ->
                    step.polyline.firstOrNull()?.let {
                        markers.add(aMap.addMarker(MarkerOptions().position(it.toLatLng()).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(icon))))
                    }
                }
            }
        }
        // Through points each get a plain marker with no icon or anchor set, and they are not
        // among the route line's points.
        throughPoints?.forEach { markers.add(aMap.addMarker(MarkerOptions().position(it.toLatLng()))) }
        // Without a config, the anchor is 0.5, 1, which places the bottom centre of the marker on
        // the point.
        val startMarker = aMap.addMarker(MarkerOptions().position(start.toLatLng())
            .anchor(config?.startAnchorU ?: 0.5f, config?.startAnchorV ?: 1f).apply {
                config?.startIcon?.let { icon(BitmapDescriptorFactory.fromResource(it)) }
            })
        val endMarker = aMap.addMarker(MarkerOptions().position(end.toLatLng())
            .anchor(config?.endAnchorU ?: 0.5f, config?.endAnchorV ?: 1f).apply {
                config?.targetIcon?.let { icon(BitmapDescriptorFactory.fromResource(it)) }
            })
        markers.add(startMarker)
        markers.add(endMarker)
        // An info window opens only when its config flag is exactly true; a null config or a null
        // flag leaves it closed.
        if (config?.startMarkShowInfoWindow == true) startMarker.showInfoWindow()
        if (config?.targetMarkShowInfoWindow == true) endMarker.showInfoWindow()
    }

    /**
     * Calling addToMap again without this first puts a second full set of objects on top of the
     * first.
     */
    fun removeFromMap() {
        markers.forEach { it.remove() }
        polylines.forEach { it.remove() }
        markers.clear()
        polylines.clear()
    }

    /** Moves the camera so the whole route fits, with a margin. */
    fun zoomToSpan() {
        val bounds = LatLngBounds.builder()
        routePoints().forEach { bounds.include(it) }
        // The margin is 50 dp in pixels, for example 150 px at density 3.0. The bounds always
        // include at least the start and the end, so build has points to work from.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), dp(50f).toInt()))
    }

    /**
     * Points are ordered as start, then every point of every step in step order, then end. Start
     * and end are added even when the path's first and last points already equal them, so
     * neighbouring duplicates can occur.
     */
    private fun routePoints(): List<LatLng> {
        val points = ArrayList<LatLng>()
        points.add(start.toLatLng())
        drivePath.steps.forEach { step -> step.polyline.forEach { points.add(it.toLatLng()) } }
        points.add(end.toLatLng())
        return points
    }

    /**
     * A config colour is a colour resource id, resolved through the context. Without one, the
     * fixed hex string is parsed instead.
     */
    private fun routeColor(): Int =
        config?.routeColor?.let { ContextCompat.getColor(context, it) } ?: Color.parseColor("#537EDC")

    /**
     * Converts dp to pixels; for example, 6 dp at density 2.0 gives 12 px.
     */
    private fun dp(value: Float): Float = value * context.resources.displayMetrics.density

    private fun LatLonPoint.toLatLng() = LatLng(latitude, longitude)
}
