/*
 * Collects circle drawing options through chained setters, each storing one value and returning
 * the same builder. The properties can be read from outside but changed only through these
 * methods.
 */
package com.bean.sdk_group.bean

/**
 * @suppress
 */
class MapCircleBuilder {
    /**
     * Stays null until center() is called, while the other options start at zero.
     */
    var center:MapLocation? = null
        private set
    var fillColor:Int = 0
        private set
    var radius:Double = 0.0
        private set
    var strokeColor:Int = 0
        private set
    var strokeWidth:Float = 0f
        private set

    fun center(center: MapLocation): MapCircleBuilder {
        this.center = center
        return this
    }

    fun fillColor(fillColor: Int): MapCircleBuilder {
        this.fillColor = fillColor
        return this
    }

    fun radius(radius: Double): MapCircleBuilder {
        this.radius = radius
        return this
    }

    fun strokeColor(strokeColor: Int): MapCircleBuilder {
        this.strokeColor = strokeColor
        return this
    }
    fun strokeWidth(strokeWidth: Float): MapCircleBuilder {
        this.strokeWidth = strokeWidth
        return this
    }
}
