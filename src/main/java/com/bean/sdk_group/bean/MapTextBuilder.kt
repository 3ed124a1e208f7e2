/*
 * Holds the text, colours, size, alignment and position for a map text label. Each setter stores
 * one value and returns the same builder so calls can be chained, and a same-named getter with no
 * arguments reads each value back when the label is built.
 */
package com.bean.sdk_group.bean

import android.graphics.Color
import com.amap.api.maps.model.Text

class MapTextBuilder {

    private var text:String=""
    /**
     * As a colour int, zero is fully transparent, so no background shows unless one is set.
     */
    private var backgroundColor = 0
    private var textSize:Int=18
    private var textColor:Int=Color.BLACK

    // default alignment flags
    private var alignX=Text.ALIGN_CENTER_HORIZONTAL
    private var alignY=Text.ALIGN_CENTER_VERTICAL

    /**
     * Stays null until latLong(MapLocation) is called, so latLong() can return null.
     */
    private var latLong:MapLocation?=null
    fun text(text: String):MapTextBuilder{
        this.text = text
        return this
    }
    fun backgroundColor(backgroundColor: Int):MapTextBuilder{
        this.backgroundColor = backgroundColor
        return this
    }
    /**
     * Both alignment flags are set together in one call.
     */
    fun align(x: Int,y: Int):MapTextBuilder{
        this.alignX = x
        this.alignY = y
        return this
    }

    fun textSize(textSize: Int):MapTextBuilder{
        this.textSize = textSize
        return this
    }
    fun textColor(textColor: Int):MapTextBuilder{
        this.textColor = textColor
        return this
    }
    fun latLong(latLong:MapLocation):MapTextBuilder{
        this.latLong = latLong
        return this
    }

    fun alignX():Int
    {
        return alignX
    }

    fun alignY():Int
    {
        return alignY
    }

    fun text():String
    {
        return text
    }

    fun backgroundColor():Int
    {
        return backgroundColor
    }
    fun textSize():Int
    {
        return textSize
    }
    fun textColor():Int
    {
        return textColor
    }
    fun latLong():MapLocation?
    {
        return latLong
    }

}
