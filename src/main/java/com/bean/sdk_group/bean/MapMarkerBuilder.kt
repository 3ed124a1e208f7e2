/*
 * Gathers marker options through chained methods that each store one value and return the same
 * builder, so calls can be strung together in any order. Each option can be read from outside but
 * changed only through its setter method.
 */
package com.bean.sdk_group.bean

import android.view.View

/**
 * @suppress marker标记构造参数
 */
class MapMarkerBuilder {
     var latLong: MapLocation? = null
          private set
     var anchorU:Float = 0f
          private set
     var anchorV:Float = 0f
          private set
     /**
      * This flag has no public getter under its own name; it is read only through isDraggable().
      */
     private var draggable:Boolean = false
     var title:String? = ""
          private set
     /**
      * Typed Any so it can hold either an Int from the first drawableIcon overload or a View from
      * the second. It starts as the Int 0.
      */
     var drawableIcon:Any = 0
          private set
     var snippet:String? = ""
          private set
     var zIndex:Float = 0f
          private set
     /**
      * Stays null until setPosition is called, so readers must handle the unset case.
      */
     var position:Int? = null
          private set
     /**
      * Stays null until setData is called.
      */
     var data:Any? = null
          private set
     var showInfoWindow:Boolean = false
          private set
     fun latLong(latLong: MapLocation): MapMarkerBuilder{
        this.latLong = latLong
        return this
     }

     /**
      * Sets both anchor coordinates together, and a repeat call overwrites both.
      */
     fun anchor(anchorU: Float, anchorV: Float): MapMarkerBuilder {
        this.anchorU = anchorU
        this.anchorV = anchorV
        return this
     }
     fun draggable(draggable: Boolean): MapMarkerBuilder {
        this.draggable = draggable
        return this
     }

     fun title(title: String): MapMarkerBuilder {
          this.title = title
          return this
     }

     fun drawableIcon(drawableIcon: Int): MapMarkerBuilder {
         this.drawableIcon = drawableIcon
          return this
     }

     fun drawableIcon(drawableIcon: View): MapMarkerBuilder {
         this.drawableIcon = drawableIcon
          return this
     }

     fun snippet(snippet: String): MapMarkerBuilder {
          this.snippet = snippet
          return this
     }

     fun zIndex(zIndex: Float): MapMarkerBuilder {
          this.zIndex = zIndex
          return this
     }

     fun setPosition(position: Int): MapMarkerBuilder {
         this.position = position
          return this
     }

     fun setData(data: Any): MapMarkerBuilder {
         this.data = data
          return this
     }

     fun showInfoWindow(showInfoWindow: Boolean): MapMarkerBuilder {
          this.showInfoWindow = showInfoWindow
          return this
     }

     fun isDraggable():Boolean{
        return draggable
     }


}
