/*
 * Converts coordinates with fixed formulas and keeps no state. gcj_To_Gps84 first applies the
 * bounding-box test in outOfChina. It then subtracts the offset that delta builds from
 * transformLat and transformLon, scaled by the ellipsoid terms A and EE. initBdLocation works
 * separately in polar form and applies no bounding-box test.
 */
package com.bean.sdk_group.util

import com.bean.sdk_group.bean.MapLocation
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Conversions between the coordinate systems used by map apps: WGS-84 (GPS), GCJ-02 (AMap) and
 * BD-09 (Baidu). Points outside China are not offset by GCJ-02 and pass through unchanged.
 */
object LocationUtil {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = PI * 3000.0 / 180.0

    /** GCJ-02 to WGS-84 (one correction step, accurate to a few metres). */
    fun gcj_To_Gps84(lat: Double, lon: Double): MapLocation {
        if (outOfChina(lat, lon)) return MapLocation(lat, lon)
        val d = delta(lat, lon)
        // The offset is computed at the given GCJ-02 point instead of the unknown WGS-84 point,
        // which is why a single step is only approximate.
        return MapLocation(lat - d[0], lon - d[1])
    }

    /** GCJ-02 to BD-09; the address is carried over. */
    fun initBdLocation(location: MapLocation): MapLocation {
        val x = location.longitude
        val y = location.latitude
        // Here x is the longitude and y the latitude. The radius z and the angle theta get small
        // corrections that depend on the point, and fixed offsets are then added to the result's
        // latitude and longitude.
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return MapLocation(z * sin(theta) + 0.006, z * cos(theta) + 0.0065, location.address)
    }

    /**
     * A plain rectangle test with strict comparisons, so a point lying exactly on an edge counts
     * as inside and is shifted.
     */
    private fun outOfChina(lat: Double, lon: Double): Boolean =
        lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271

    /** Offset (dLat, dLon) that GCJ-02 adds to a WGS-84 point. */
    private fun delta(lat: Double, lon: Double): DoubleArray {
        // Both series are evaluated relative to a point shifted 105 degrees in longitude and 35 in
        // latitude, so x and y are differences from it.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // Turns the series values into degrees of latitude and longitude using the ellipsoid
        // terms. The longitude divisor includes cos(radLat), so the same series value moves a
        // point further in longitude at higher latitudes.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLat, dLon)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
