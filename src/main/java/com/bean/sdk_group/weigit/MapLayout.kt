/*
 * Wraps an AMap map view in a FrameLayout and exposes helpers for overlays, camera moves, the
 * my-location layer and map events. init() adds a MapView child and runs onFinishInflate(), which
 * looks the view up by id, caches its AMap and installs one listener of each kind. Those listeners
 * forward to lambdas held in fields, so the setOn* methods can be called at any time and only swap
 * the target. Markers added through this class are recorded in mMarkerMap, so a marker click can
 * hand its originating builder back to the caller. A single MyLocationStyle is shared by every
 * location method and only reaches the map when setMyLocationStyle is called.
 */
package com.bean.sdk_group.weigit

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.Projection
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.TextOptions
import com.bean.sdk_group.MapManager
import com.bean.sdk_group.R
import com.bean.sdk_group.bean.MapCircleBuilder
import com.bean.sdk_group.bean.MapLocation
import com.bean.sdk_group.bean.MapMarkerBuilder
import com.bean.sdk_group.bean.MapRouteConfig
import com.bean.sdk_group.bean.MapTextBuilder
import com.bean.sdk_group.listener.MapRouteListener
import app.base.util.AppLog
import kotlin.jvm.JvmOverloads

/**
 * Wraps an AMap MapView. The host must forward onCreate, onResume, onPause, onSaveInstanceState
 * and onDestroy to it. The map and its listeners are set up when the layout is built (init runs
 * onFinishInflate), and again when it is inflated.
 */
class MapLayout : FrameLayout {


    /**
     * When true, each touch dispatched to this layout asks the parent not to intercept, so a
     * scrolling container does not take over map drags.
     */
    private var mRequestDisallowInterceptTouchEvent = false
    private var mAmap: AMap? = null
    private var mClickListener: ((MapLocation) -> Unit)? = null
    private var mCameraChangeFinishListener: ((MapLocation) -> Unit)? = null
    private var mLongClickListener: ((MapLocation) -> Unit)? = null
    private var mapView: MapView? = null
    private val myLocationStyle by lazy { MyLocationStyle() }
    /**
     * Links each added Marker to the builder it came from. The marker-click listener reads it to
     * pass that builder out. Keys are nullable because addMarker stores the result even when mAmap
     * is null.
     */
    val mMarkerMap by lazy { mutableMapOf<Marker?, MapMarkerBuilder>() }
    private var mMarkerClickListener: ((MapMarkerBuilder?) -> Boolean)? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    /**
     * Grows one LatLngBounds so it covers every point in the list. zoomToSpan returns early on an
     * empty list before calling this.
     */
    private fun getLatLngBounds(pointList: List<MapLocation>): LatLngBounds {
        val builder = LatLngBounds.builder()
        pointList.forEach {
            it?.apply {
                builder.include(
                    LatLng(
                        latitude,
                        longitude
                    )
                )
            }
        }
        return builder.build()
    }


    /**
     * The MapView must get R.id.mapView before onFinishInflate runs, because that method finds the
     * view by this id and reads its map from it.
     */
    private fun init() {
        // mapView is assigned in onFinishInflate via findViewById, run here too for a layout built in code
        val view = MapView(context)
        view.id = R.id.mapView
        addView(view)
        onFinishInflate()
    }

    /**
     * markerBuilder转换成marker
     */
    fun markerBuilder2Option(
        builder: MapMarkerBuilder
    ): MarkerOptions {
        // A title or snippet is set only when it is non-empty. latLong is dereferenced with !!, so
        // a builder without a position throws here. addMarker and addMarkerForReturn check for
        // that first.
        return MarkerOptions().apply {
            builder.title?.takeIf { !TextUtils.isEmpty(it) }?.apply {
                title(this)
            }
            builder.snippet?.takeIf { !TextUtils.isEmpty(it) }?.apply {
                snippet(this)
            }
            draggable(builder.isDraggable())
            anchor(builder.anchorU, builder.anchorV)
            zIndex(builder.zIndex)
            position(
                LatLng(
                    builder.latLong!!.latitude,
                    builder.latLong!!.longitude
                )
            )
            // A value of 0 counts as no icon. An Int is taken as a drawable resource and decoded
            // into a bitmap, and a View is rendered with fromView. Any other type leaves the
            // default marker icon.
            builder.drawableIcon?.takeIf { it != 0 }?.apply {
                when (this) {
                    is Int -> {
                        icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    this
                                )
                            )
                        )
                    }

                    is View -> {
                        icon(BitmapDescriptorFactory.fromView(this))
                    }
                }
            }
        }
    }

    /**
     * 添加圆圈
     */
    fun addCircle(builder: MapCircleBuilder) {
        // Nothing is drawn without a center, and any exception from building or adding the circle
        // is printed and swallowed.
        builder.center?.also {
            try {
                val circleOption = CircleOptions()
                circleOption.center(LatLng(it.latitude, it.longitude))
                    .radius(builder.radius)
                    .fillColor(builder.fillColor)
                    .strokeColor(builder.strokeColor)
                    .strokeWidth(builder.strokeWidth)
                mAmap?.addCircle(circleOption)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 添加圆圈
     */
    fun addCircleForReturn(builder: MapCircleBuilder): Circle? {
        // Returns null in three cases: the center is missing, mAmap is null, or adding throws.
        builder.center?.also {
            return try {
                val circleOption = CircleOptions()
                circleOption.center(LatLng(it.latitude, it.longitude))
                    .radius(builder.radius)
                    .fillColor(builder.fillColor)
                    .strokeColor(builder.strokeColor)
                    .strokeWidth(builder.strokeWidth)

                mAmap?.addCircle(circleOption)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * 添加图标
     */
    fun addMarker(builder: MapMarkerBuilder) {
        // Builders without a position are skipped, so markerBuilder2Option never sees a null
        // latLong from this path.
        if (null != builder.latLong) {
            val options = markerBuilder2Option(builder)
            val marker: Marker? = mAmap?.addMarker(options)
            // The info window is opened right after the add, and only when the builder asks for
            // it.
            if (builder.showInfoWindow && null != marker) {
                marker.showInfoWindow()
            }
            mMarkerMap[marker] = builder
        }
    }


    /**
     * 添加图标
     */
    fun addMarkerForReturn(builder: MapMarkerBuilder): Marker? {
        var marker: Marker? = null
        if (null != builder.latLong) {
            val options = markerBuilder2Option(builder)
            marker = mAmap?.addMarker(options)
            if (builder.showInfoWindow && null != marker) {
                marker.showInfoWindow()
            }
            mMarkerMap[marker] = builder
        }
        return marker
    }

    /**
     * 添加多个图标
     */
    fun addMarkers(markers: List<MapMarkerBuilder>, moveToCenter: Boolean = true) {
        // The options are built on a background thread, which takes the icon decoding off the UI
        // thread. post then returns to the UI thread to add them to the map. Every builder must
        // have a latLong, because the conversion dereferences it.
        Thread {
            val options = markers.map { markerBuilder2Option(it) }
            post {
                // The returned markers are matched to builders by index, so markers[index] is
                // taken as the builder for the option at that same position.
                mAmap?.addMarkers(ArrayList(options), moveToCenter)?.forEachIndexed { index, marker ->
                    if (markers[index].showInfoWindow) {
                        marker.showInfoWindow()
                    }
                    mMarkerMap[marker] = markers[index]
                }
            }
        }.start()
    }

    /**
     * 添加文字
     */
    fun addText(builder: MapTextBuilder) {
        val latLng = builder.latLong()
        // With no position from the builder, nothing is added. Exceptions while adding are printed
        // and ignored.
        latLng?.also {
            try {
                val textOption = TextOptions()
                textOption.position(LatLng(it.latitude, it.longitude))
                    .text(builder.text())
                    .fontColor(builder.textColor())
                    .fontSize(builder.textSize())
                    .backgroundColor(builder.backgroundColor())
                    .align(
                        builder.alignX(),
                        builder.alignY()
                    )
                mAmap?.addText(textOption)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除覆盖物
     */
    fun clear() {
        mAmap?.clear()
    }

    /**
     * 配置定位蓝点属性
     */
    fun configMyLocationStyle(
        @DrawableRes iconId: Int = R.drawable.group_ic_map_people_location,
        showLocation: Boolean = true,
        locationType: Int = MyLocationStyle.LOCATION_TYPE_LOCATE, //默认定位一次
        locationInterval: Long = 1000, //设置定位间隔,单位毫秒,默认为1000ms
        @ColorRes radiusFillColor: Int = R.color.mapView_radiusFill,
        @ColorRes strokeColor: Int = R.color.mapView_stroke
    ) {
        // These calls change only the shared style object. The map sees them on the next
        // initLocation, setLocationType or getLocationLatLong call.
        myLocationStyle.myLocationType(locationType)
        myLocationStyle.showMyLocation(showLocation)
        myLocationStyle.radiusFillColor(resources.getColor(radiusFillColor))
        myLocationStyle.strokeColor(resources.getColor(strokeColor))
        myLocationStyle.interval(locationInterval)
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    iconId
                )
            )
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mRequestDisallowInterceptTouchEvent) {
            // Repeated on every event, including ACTION_DOWN, so the request is renewed for each
            // gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getAmap(): AMap? {
        return mAmap
    }

    /**
     * 获得当前地图相关参数
     */
    fun getCameraPosition(): CameraPosition? {
        return mAmap?.cameraPosition
    }


    /**
     * 获取当前所在位置经纬度
     */
    fun getLocationLatLong(callBack: (MapLocation) -> Unit) {
        // The shared style's type is overwritten with LOCATION_TYPE_SHOW, so a type set earlier
        // through configMyLocationStyle or setLocationType is lost here.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
        mAmap?.setMyLocationStyle(myLocationStyle)
        mAmap?.isMyLocationEnabled = true
        // AMap keeps one my-location-change listener, so this replaces the one set by
        // initLocation, and the reverse is also true. The callback runs on every location update,
        // not just once.
        mAmap?.setOnMyLocationChangeListener { location ->
            val mLatitude = location.latitude //获取纬度
            val mLongitude = location.longitude //获取经度
            callBack.invoke(MapLocation(mLatitude, mLongitude))
        }
    }

    /**
     * 获得当前地图相关参数
     */
    fun getProjection(): Projection? {
        return mAmap?.projection
    }

    /**
     * 获得当前缩放级别
     */
    fun getZoom(): Float? {
        return mAmap?.cameraPosition?.zoom
    }

    /**
     * 是否开启定位
     */
    fun initLocation(
        enabled: Boolean = true, zoom: Float = 16f,
        locationCallback: (Location) -> Unit = {}
    ) {
        // The shared style is applied as it stands, so call configMyLocationStyle first for its
        // settings to show.
        mAmap?.setMyLocationStyle(myLocationStyle)
        mAmap?.isMyLocationEnabled = enabled
        // The zoom is applied at once with moveCamera rather than animated.
        mAmap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        mAmap?.setOnMyLocationChangeListener {
            locationCallback.invoke(it)
        }
    }

    /**
     * 移动镜头到指定经纬度
     */
    fun moveCamera2LatLng(
        latlng: MapLocation,
        durationMs: Long = 100,
        zoom: Float = 16f
    ) {
        val cameraPositionBuilder = CameraPosition.Builder()
            .target(LatLng(latlng.latitude, latlng.longitude))
        // A zoom of 0 or less leaves zoom unset on the builder, so only the target is set. For
        // example, moveCamera2LatLng(loc, zoom = 0f) centers on loc without setting a zoom.
        if (zoom > 0) {
            cameraPositionBuilder.zoom(zoom)
        }
        mAmap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()),
            durationMs,
            null
        )
    }

    /**
     * 移动镜头到指定经纬度,并打个定位点
     */
    fun moveCamera2LatLngAndDrawMarker(
        builder: MapMarkerBuilder,
    ) {
        // A builder without a position stops the method before any camera move or marker. The move
        // uses the default 100 ms duration and zoom 16.
        val latlng: MapLocation = builder.latLong ?: return
        moveCamera2LatLng(latlng)
        addMarker(builder)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        mapView?.onCreate(savedInstanceState)
    }

    fun onDestroy() {
        mapView?.onDestroy()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup uses the id assigned in init(). When the layout is inflated this runs again,
        // and the listeners are reinstalled on whatever map the lookup returns.
        mapView = findViewById(R.id.mapView)
        mAmap = mapView?.map
        mAmap?.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(lng: LatLng) {
                mClickListener?.invoke(MapLocation(lng.latitude, lng.longitude))
            }
        })
        mAmap?.setOnMapLongClickListener(object : AMap.OnMapLongClickListener {
            override fun onMapLongClick(lng: LatLng) {
                mLongClickListener?.invoke(MapLocation(lng.latitude, lng.longitude))
            }
        })
        mAmap?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // The listener's return value is passed back to AMap as the click result. The
                // builder is null for markers that were not added through this class.
                return if (mMarkerClickListener != null) {
                    AppLog.e("marker::${marker}")
                    mMarkerClickListener!!.invoke(mMarkerMap[marker])
                } else {
                    false
                }
            }
        })
        mAmap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                // Skipped when no one listens or the position is null. Otherwise the camera
                // target, the point at the center of the view, is sent out.
                if (null == mCameraChangeFinishListener || null == cameraPosition) return
                mCameraChangeFinishListener?.invoke(
                    MapLocation(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude
                    )
                )
            }
        })
    }

    fun onPause() {
        mapView?.onPause()
    }

    fun onResume() {
        mapView?.onResume()
    }

    fun onSaveInstanceState(bundle: Bundle) {
        mapView?.onSaveInstanceState(bundle)
    }

    /**
     * 驾车规
     * 划所所需数据
     */
    fun routeDrive(
        context: Context,
        start: MapLocation, target: MapLocation,
        config: MapRouteConfig? = null,
        callback: MapRouteListener? = null
    ) {
        // Every overlay is removed before the route is queried, so markers, circles and texts
        // added earlier disappear.
        mAmap?.clear()
        MapManager.queryRoute(
            context,
            start,
            target,
            1,
            mAmap,
            config,
            callback
        )
    }

    /**
     * 设置自定义 infoWindow 样式
     * @param adapter infoWindow
     */
    fun setInfoWindowAdapter(adapter: AMap.InfoWindowAdapter) {
        mAmap?.setInfoWindowAdapter(adapter)
    }

    /**
     * 设置定位类型
     * @param locationType MyLocationStyle 中的定位类型
     */
    fun setLocationType(locationType: Int) {
        myLocationStyle.myLocationType(locationType)
        // Unlike configMyLocationStyle, this pushes the style to the map right away.
        mAmap?.setMyLocationStyle(myLocationStyle)
    }


    /**
     * CameraChangeFinish 回调
     */
    fun setOnCameraChangeFinish(listener: (MapLocation) -> Unit) {
        mCameraChangeFinishListener = listener
    }


    /**
     * 地图点击事件
     */
    fun setOnMapClickListener(listener: (MapLocation) -> Unit) {
        mClickListener = listener
    }

    /**
     * 地图长按事件
     */
    fun setOnMapLongClickListener(listener: (MapLocation) -> Unit) {
        mLongClickListener = listener
    }

    /**
     * 点击水滴，传出MapMarkerBuilder
     */
    fun setOnMarkerClickListener(listener: (MapMarkerBuilder?) -> Boolean) {
        mMarkerClickListener = listener
    }

    /**
     * 允许去拦截焦点
     * @param dis true：不允许父view拦截,false：允许父view拦截，默认为false
     */
    fun setRequestDisallowInterceptTouchEvent(dis: Boolean) {
        mRequestDisallowInterceptTouchEvent = dis
    }

    /**
     * 把地图显示到当前位置及整个scope
     * @param targetLatLong 目标位置
     */
    fun showTarget2Location(targetLatLong: MapLocation) {
        // getLocationLatLong fires on every location update, so the camera re-fits to the current
        // position and the target each time one arrives.
        getLocationLatLong { location ->
            val latLngBoundsBuilder =
                LatLngBounds.Builder()
                    .include(LatLng(location.latitude, location.longitude))
                    .include(
                        LatLng(
                            targetLatLong.latitude,
                            targetLatLong.longitude
                        )
                    )
            // Width and height are half of mapView's size, with padding 0. For example, a
            // 1080×1920 map gives 540×960. mapView is dereferenced with !!, so it must have been
            // found by then.
            mAmap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBoundsBuilder.build(),
                    (mapView!!.width * 0.5f).toInt(),
                    (mapView!!.height * 0.5f).toInt(),
                    0
                )
            );
        }
    }

    /**
     * 控制地图上控件的显示状态
     */
    @JvmOverloads
    fun uiSetting(
        showScale: Boolean = false,
        showZoom: Boolean = false,
        showCompass: Boolean = false,
        showLocation: Boolean = false
    ) {
        // Each flag is set explicitly, so any argument left at its default turns that control off.
        mAmap?.uiSettings?.apply {
            setScaleControlsEnabled(showScale)
            setZoomControlsEnabled(showZoom)
            setCompassEnabled(showCompass)
            setMyLocationButtonEnabled(showLocation)
        }
    }

    /**
     * 放大
     */
    fun zoomIn() {
        mAmap?.animateCamera(CameraUpdateFactory.zoomIn())
    }

    /**
     * 缩小
     */
    fun zoomOut() {
        mAmap?.animateCamera(
            CameraUpdateFactory.zoomOut()
        )
    }

    /**
     * 缩放到指定级别
     */
    fun zoomTo(level: Float) {
        mAmap?.animateCamera(
            CameraUpdateFactory.zoomTo(level)
        )
    }

    /**
     * 按照传入点的范围让地图缩放到合适的视角,marker放大至在地图中央的位置
     * @param locations 坐标点集合
     */
    fun zoomToSpan(locations: List<MapLocation>, margin: Int = 50) {
        // An empty list returns early, so LatLngBounds is never built with no points.
        if (locations.isEmpty()) {
            return
        }
        val bounds = getLatLngBounds(locations)
        // margin is the padding in pixels around the bounds. The move is instant, not animated.
        mAmap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, margin))
    }
}
