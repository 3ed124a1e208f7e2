package com.bean.sdk_group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bean.sdk_group.bean.MapAddressLocation
import com.bean.sdk_group.bean.MapDistrict
import com.bean.sdk_group.bean.MapLocation
import com.bean.sdk_group.bean.MapPoiInfo
import com.bean.sdk_group.bean.MapRouteConfig
import com.bean.sdk_group.bean.MapTips
import com.bean.sdk_group.listener.MapRouteListener
import app.base.util.AppLog
import com.bean.sdk_group.util.DrivingRouteOverlay
import com.bean.sdk_group.util.LocationUtil
import com.bean.sdk_group.util.Util
import java.lang.ref.SoftReference
import org.json.JSONObject

/**
 * Stateless apart from the cached location in Util, so callers may invoke any method in any order;
 * methods that take no context use GroupSDKManager.mContext instead.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "DeprecatedCallableAddReplaceWith")
@SuppressLint("StaticFieldLeak")
object MapManager {
    /** 分页条数 */
    const val PAGE_SIZE = 10

    /** 1000公里 */
    const val SEARCH_AREA_SCOPE = 1000000

    var mGeocoderSearch: GeocodeSearch? = null

    /**
     * 根据经纬度查询级详细地址
     *
     * @param latLon 要查询的经纬度
     * @param callBack 返回具体信息
     */
    @Deprecated("方法将在下个版本移除，请及时更换", ReplaceWith("getLocationInfoByLatLon(latLon, callBack)"))
    fun getAddressByLatLon(latLon: MapLocation, callBack: (String?, Int) -> Unit) {
        // A new GeocodeSearch and listener are made on every call, so overlapping requests each
        // report to their own callback.
        val geocodeSearch = GeocodeSearch(GroupSDKManager.mContext)
        val latLonPoint = LatLonPoint(latLon.latitude, latLon.longitude)
        // The search radius is fixed at 1000 here, whereas getLocationInfoByLatLon lets the caller
        // choose it.
        val query = RegeocodeQuery(latLonPoint, 1000f, "autonavi")
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // When the search fails and result is null, address is null, but the callback
                // still runs with the SDK's rCode.
                val address = result?.regeocodeAddress?.formatAddress
                callBack.invoke(address, rCode)
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
        })
        geocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * 获取缓存定位信息
     *
     * @param callBack 返回具体信息
     */
    fun getCacheLocation(callBack: (MapAddressLocation, Int) -> Unit) {
        // The only writer of this key in the shown code is getNowLocation, and it writes only
        // after a fix that reports LOCATION_SUCCESS.
        val mapJson = Util.getString("map_location_cache", "")
        // A missing or empty cache triggers a live fix, and the callback then receives that fix's
        // errorCode instead of 0.
        if (mapJson.isNullOrEmpty()) {
            getNowLocation(callBack)
        } else {
            try {
                // Android's JSONObject.put drops a key whose value is null, so optString returns
                // "" for any field that was null when written; for example, a fix with a null
                // street comes back with street "". A missing coordinate would come back as NaN
                // from optDouble.
                val map = JSONObject(mapJson)
                // A cache hit always reports code 0 and does not check how old the stored fix is.
                callBack.invoke(
                    MapAddressLocation(
                        map.optDouble("latitude"),
                        map.optDouble("longitude"),
                        map.optString("province"),
                        map.optString("city"),
                        map.optString("cityCode"),
                        map.optString("adCode"),
                        map.optString("address"),
                        map.optString("district"),
                        map.optString("street"),
                        map.optString("streetNum")
                    ),
                    0
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Malformed JSON is handled the same way as an empty cache: a live fix is
                // requested.
                getNowLocation(callBack)
            }

        }
    }

    /**
     * 获取当前定位信息
     *
     * @param context 上下文
     * @param callBack 回调
     */
    @Deprecated("方法将在下个版本移除，请及时更换", ReplaceWith("getNowLocation(context, callBack)"))
    fun getLocation(context: Context? = GroupSDKManager.mContext?.applicationContext, callBack: (MapAddressLocation) -> Unit) {
        // The callback is held only through a SoftReference, so if the garbage collector clears it
        // before the fix arrives, the result is dropped and nothing is reported.
        val callBackReference = SoftReference(callBack)
        //初始化定位
        var mLocationClient = AMapLocationClient(context)
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        // One-shot, high-accuracy fix with the client cache disabled and reverse-geocoded address
        // fields requested.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setGpsFirst(false)
            .setLocationCacheEnable(false)
            .setNeedAddress(true)
            .setOnceLocation(true)
            .setOnceLocationLatest(true)
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //设置定位监听
        mLocationClient.setLocationListener {
            // Only the first seven address fields are passed, and the location's errorCode is not
            // reported, so a failed fix looks the same as a successful one to this callback.
            callBackReference.get()?.let { CallBack ->
                CallBack.invoke(
                    MapAddressLocation(
                        it.latitude,
                        it.longitude,
                        it.province,
                        it.city,
                        it.cityCode,
                        it.adCode,
                        it.address
                    )
                )
            }
        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * 根据经纬度查询详细地址信息
     *
     * @param latLon 经纬度
     * @param radius 根据坐标调用辐射范围，单位米 默认1000m
     * @param callBack 回调
     */
    fun getLocationInfoByLatLon(latLon: MapLocation, radius: Float = 1000f, callBack: (MapAddressLocation, Int) -> Unit) {
        val geocodeSearch = GeocodeSearch(GroupSDKManager.mContext)
        val latLonPoint = LatLonPoint(latLon.latitude, latLon.longitude)
        // radius is passed straight through to the SDK query, in meters according to the parameter
        // doc; the default is 1000.
        val query = RegeocodeQuery(latLonPoint, radius, "autonavi")
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                val address = result?.regeocodeAddress
                // Latitude and longitude come from the input latLon rather than from the result,
                // so they are present even when result or regeocodeAddress is null and every other
                // field is null.
                val addressBody = MapAddressLocation(
                    latLon.latitude,
                    latLon.longitude,
                    address?.province,
                    address?.city,
                    address?.cityCode,
                    address?.adCode,
                    address?.formatAddress,
                    address?.district,
                    address?.streetNumber?.street,
                    address?.streetNumber?.number
                )
                // The callback fires for failures as well, so callers must check rCode before
                // trusting the address fields.
                callBack.invoke(addressBody, rCode)
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
        })
        geocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * 获取当前定位信息（使用GroupSDKManager的applicationContext）
     *
     * @param callBack 回调
     */
    fun getNowLocation(callBack: (MapAddressLocation, Int) -> Unit) {
        // Passes the application context explicitly; the overload below takes the application
        // context again, so either call path uses the same context.
        getNowLocation(GroupSDKManager.mContext?.applicationContext, callBack)
    }

    /**
     * 获取当前定位信息，成功时写入定位缓存
     *
     * @param context 上下文
     * @param callBack 回调
     */
    fun getNowLocation(context: Context? = GroupSDKManager.mContext?.applicationContext, callBack: (MapAddressLocation, Int) -> Unit) {
        val callBackReference = SoftReference(callBack)
        // A null context falls back to GroupSDKManager.mContext, and the application context is
        // always taken, so an Activity passed in is not the object the client receives.
        var mLocationClient = AMapLocationClient((context ?: GroupSDKManager.mContext)?.applicationContext)
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setGpsFirst(false) //设置是否gps优先
            .setLocationCacheEnable(false) //设置是否使用缓存定位
            .setNeedAddress(true) //设置是否返回逆地理地址信息
            .setOnceLocation(true)
            .setOnceLocationLatest(true)
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //设置定位监听
        mLocationClient.setLocationListener {
            // The bean is built before the error check so that failed fixes are still delivered,
            // with whatever fields the SDK filled.
            val addressBody = MapAddressLocation(
                it.latitude,
                it.longitude,
                it.province,
                it.city,
                it.cityCode,
                it.adCode,
                it.address,
                it.district,
                it.street,
                it.streetNum
            )
            // Only successful fixes overwrite the cache, so a failed fix leaves the previous
            // cached location in place for getCacheLocation.
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                val map = JSONObject()
                map.put("latitude", addressBody.latitude)
                map.put("longitude", addressBody.longitude)
                map.put("province", addressBody.province)
                map.put("city", addressBody.city)
                map.put("cityCode", addressBody.cityCode)
                map.put("adCode", addressBody.adCode)
                map.put("address", addressBody.address)
                map.put("district", addressBody.district)
                map.put("street", addressBody.street)
                map.put("streetNum", addressBody.streetNum)
                Util.putString("map_location_cache", map.toString())
            }
            // The cache is written before the soft reference is checked, so the cache is updated
            // even when the callback has already been cleared.
            callBackReference.get()?.let { CallBack ->
                CallBack.invoke(addressBody, it.errorCode)
            }

        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * 获取当前定位信息（低功耗模式）
     *
     * @param context 上下文
     * @param callBack 回调
     */
    fun getNowLowLocation(context: Context? = GroupSDKManager.mContext?.applicationContext, callBack: (MapAddressLocation, Int) -> Unit) {
        val callBackReference = SoftReference(callBack)
        var mLocationClient = AMapLocationClient(context)
        val mLocationOption = AMapLocationClientOption()
        // Same one-shot setup as getNowLocation, but in Battery_Saving mode. It passes nine fields
        // to MapAddressLocation, leaving out streetNum, and it never writes the location cache.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
            .setGpsFirst(false) //设置是否gps优先
            .setLocationCacheEnable(false) //设置是否使用缓存定位
            .setNeedAddress(true) //设置是否返回逆地理地址信息
            .setOnceLocation(true)
            .setOnceLocationLatest(true)
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //设置定位监听
        mLocationClient.setLocationListener {
            callBackReference.get()?.let { CallBack ->
                CallBack.invoke(
                    MapAddressLocation(
                        it.latitude,
                        it.longitude,
                        it.province,
                        it.city,
                        it.cityCode,
                        it.adCode,
                        it.address,
                        it.district,
                        it.street
                    ), it.errorCode
                )
            }
        }
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * 获取输入提示
     *
     * @param searchKey 搜索关键字。
     * @param city 被选择城市
     * @param callback 返回数据回调
     **/
    fun inputtipsQuery(searchKey: String, city: String, callback: (List<MapTips>, Int) -> Unit) {
        // The tips request uses the application context from GroupSDKManager; city narrows the
        // suggestions to the chosen city as the SDK interprets it.
        val inputQuery = InputtipsQuery(searchKey, city)
        val inputTips = Inputtips(GroupSDKManager.mContext?.applicationContext, inputQuery)
        // Tips that have no point are kept, with null latitude and longitude, rather than being
        // filtered out, so callers must handle missing coordinates.
        inputTips.setInputtipsListener { mutableList, rCode ->
            val tempData = mutableList.mapNotNull { tips ->
                if (tips?.point == null) {
                    MapTips(tips.poiID, tips.name, tips.address, null, null)
                } else {
                    MapTips(tips.poiID, tips.name, tips.address, tips.point.latitude, tips.point.longitude)
                }
            }.toList()
            // Receives the SDK's rCode unchanged; the list may be empty on failure.
            callback.invoke(tempData, rCode)
        }
        inputTips.requestInputtipsAsyn()
    }

    /**
     * 查询POI
     *
     * @param query 查询参数
     * @param city 指定城市
     * @param location 目标定位信息
     * @param pageSize 分页条数，默认10
     * @param pageNum 页码，默认1
     * @param searchRange 搜索范围，单位米，传入 -1 不限定搜索范围
     * @param distanceSort 是否按照距离排序
     * @param requireSubPois 是否查询子
     * @param resultCallback 成功回调
     */
    @JvmOverloads
    fun queryPoi(
        query: String,
        city: String?,
        location: MapLocation?,
        pageSize: Int = PAGE_SIZE,
        pageNum: Int = 1,
        searchRange: Int = SEARCH_AREA_SCOPE,
        distanceSort: Boolean = false,
        requireSubPois: Boolean = false,
        resultCallback: (List<MapPoiInfo>, Int) -> Unit = { _, _ -> }
    ) {
        // A null location leaves latLonPoint null, which means no query centre and no search bound
        // below.
        val latLonPoint = location?.run { LatLonPoint(latitude, longitude) }
        val poiQuery = PoiSearch.Query(query, "", city).apply {
            setPageSize(pageSize)
            setPageNum(pageNum)
            setDistanceSort(distanceSort)
            // isCityLimit is false, so city only biases the search and results outside that city
            // can still be returned.
            isCityLimit = false
            requireSubPois(requireSubPois)
            latLonPoint?.let { setLocation(it) }
        }
        val poiSearch = PoiSearch(GroupSDKManager.mContext, poiQuery)
        // The circular bound is applied only when both conditions hold; for example, with the
        // default searchRange of 1000000 and a location, results are limited to that radius, while
        // -1 or a null location gives an unbounded query.
        if (searchRange != -1 && latLonPoint != null) {
            poiSearch.bound = PoiSearch.SearchBound(latLonPoint, searchRange, distanceSort)
        }
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
                // A null poiResult (failed search), or a result with null or empty pois, gives an
                // empty list with the code.
                poiResult?.let { result ->
                    if (result.pois == null || result.pois.isEmpty()) {
                        resultCallback.invoke(ArrayList(), code)
                    } else {
                        // When a POI has no snippet, a description is built from cityName +
                        // direction + title, with nulls treated as ""; for example, cityName "X",
                        // direction null and title "Y" give "XY".
                        val tempData = result.pois.mapNotNull { poi ->
                            MapPoiInfo(
                                poi.poiId,
                                poi.title,
                                poi.distance,
                                if (poi.snippet.isNullOrEmpty()) (poi.cityName ?: "") + (poi.direction ?: "") + (poi.title ?: "") else poi.snippet,
                                poi.latLonPoint.latitude,
                                poi.latLonPoint.longitude,
                                poi.typeCode,
                                poi.typeDes
                            )
                        }.toList()
                        resultCallback.invoke(tempData, code)
                    }
                } ?: resultCallback.invoke(ArrayList(), code)
            }

            override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {}
        })
        poiSearch.searchPOIAsyn()
    }

    /**
     * 文字查询POI
     *
     * @param query 查询参数
     * @param mapLatLng 目标定位信息
     * @param pageSize 分页条数，默认10
     * @param pageNum 页码，默认1
     * @param searchRange 搜索范围，单位米，传入 -1 不限定搜索范围
     * @param distanceSort 是否按照距离排序
     * @param requireSubPois 是否查询子
     * @param resultCallback 成功回调
     */
    fun queryPoiByText(
        query: String,
        mapLatLng: MapLocation,
        pageSize: Int = PAGE_SIZE,
        pageNum: Int = 1,
        searchRange: Int = SEARCH_AREA_SCOPE,
        distanceSort: Boolean = false,
        requireSubPois: Boolean = false,
        resultCallback: (List<MapPoiInfo>, Int) -> Unit = { _, _ -> }
    ) {
        // Delegates with city set to null, so the search is driven only by the keyword and the
        // location.
        queryPoi(query, null, mapLatLng, pageSize, pageNum, searchRange, distanceSort, requireSubPois, resultCallback)
    }

    /**
     * 地图最佳路径规划
     *
     * @param context 上下文
     * @param start 经纬度
     * @param end 经纬度
     * @param routeType 路径类型(1为开车)
     * @param aMap AMap实例
     * @param config 配置数据
     * @param callback 回调
     */
    fun queryRoute(context: Context, start: MapLocation, end: MapLocation, routeType: Int, aMap: AMap? = null, config: MapRouteConfig? = null, callback: MapRouteListener? = null) {
        // A new RouteSearch per call, so each request reports to its own listener.
        val routeSearch = RouteSearch(context)
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(start.latitude, start.longitude),
            LatLonPoint(end.latitude, end.longitude)
        )
        // Only routeType 1 starts a query; for any other value no search is issued.
        if (routeType == 1) { //开车
            // Uses the SDK's DRIVING_SINGLE_DEFAULT strategy with no pass points, no avoid areas
            // and an empty avoid-road string.
            val routeQuery = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "") //第一个参数表示路径规划的起点和终点，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(routeQuery) //异步路径规划驾车模式查询
        }
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, code: Int) {
                AppLog.e("公交路线:${code}")
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, code: Int) {
                AppLog.e("开车路线:${code}")
                // A success code alone is not enough; an empty or null paths list is reported
                // through onFail with 1001, a value this method chooses, which keeps it apart from
                // the SDK's own codes.
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (result?.paths == null || result.paths.isEmpty()) {
                        callback?.onFail(1001)
                    } else {
                        // onSuccess carries no data; the route itself is only used for drawing,
                        // and only when an AMap was supplied.
                        callback?.onSuccess()
                        aMap?.run {
                            // Only the first path is drawn; any other paths in the result are
                            // ignored.
                            onDrawDrive(context, aMap, result.paths[0], result.startPos, result.targetPos, config)
                        }
                    }
                } else {
                    callback?.onFail(code)
                }
            }

            // The bus, ride and walk callbacks only log their codes, because this method never
            // issues those query types.
            override fun onRideRouteSearched(result: RideRouteResult?, code: Int) {
                AppLog.e("骑行:${code}")
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, code: Int) {
                AppLog.e("步行:${code}")
            }
        })
    }

    /**
     * 获取当前城市下的所有行政区域
     * @param context 上下文
     * @param queryKey 查询城市,可输入（adCode，cityCode，name）
     * @param result 执行结果回调，第二个参数为错误码，查询异常时为-1000
     * */
    fun querySubDistrict(context: Context, queryKey: String, result: (MapDistrict, Int) -> Unit) {
        // The try only covers building and sending the query; the listener runs later, so
        // exceptions inside it are not caught here.
        try {
            //初始化行政区域查询回调
            val districtSearch = DistrictSearch(context)
            districtSearch.setOnDistrictSearchListener {
                // On success only the first district entry is used; if the list is empty, item is
                // null and the result has all-null fields and an empty sub-district list.
                var address = if (it.aMapException.errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    it.district.firstOrNull().let { item: DistrictItem? ->
                        MapDistrict(item?.center?.latitude, item?.center?.longitude, item?.name, item?.adcode, item?.citycode, mapDistrictData(item?.subDistrict).toMutableList())
                    }
                } else {
                    // On failure the callback still receives a placeholder MapDistrict with null
                    // fields and an empty list, along with the SDK's error code.
                    MapDistrict(null, null, null, null, null, ArrayList())
                }
                result.invoke(address, it.aMapException.errorCode)
            }
            //异步查询行政区
            val query = DistrictSearchQuery()
            query.setKeywords(queryKey)
            districtSearch.query = query
            districtSearch.searchDistrictAsyn()
        } catch (e: Exception) {
            // Setup failures, such as an exception from the DistrictSearch constructor, are
            // reported as the same placeholder with code -1000, as the KDoc describes.
            result.invoke(
                MapDistrict(
                    null, null, null, null, null, ArrayList()
                ), -1000
            )
        }
    }

    /**
     * 调起本地高德导航
     *
     * @param context App上下文（用于调起URI跳转）
     * @param loc1 开始位置
     * @param loc2 目标位置
     */
    fun startNativeAMap(context: Context, loc1: MapLocation?, loc2: MapLocation?) {
        // Without a destination there is nothing to route to, so the method returns without
        // showing any feedback.
        if (loc2 == null) {
            return
        }
        loc1?.let {
            // Null addresses are replaced by "" on the caller's objects themselves, so the change
            // is visible after the call.
            if (it.address == null) it.address = ""
        }
        if (loc2.address == null) {
            loc2.address = ""
        }
        //坐标系转换
        val endLoc = LocationUtil.gcj_To_Gps84(loc2.latitude, loc2.longitude).also { location ->
            location.address = loc2.address
        }
        // Builds the URI from the result of LocationUtil.gcj_To_Gps84 for the destination,
        // carrying over loc2's address as the dname value.
        val stringBuffer = StringBuffer().apply {
            //URI前缀
            append("androidamap://route?sourceApplication=")
            append("amap")
            // 终点纬度
            append("&dlat=")
            append(endLoc.latitude)
            // 终点经度
            append("&dlon=")
            append(endLoc.longitude)
            // 终点名字
            append("&dname=")
            // The address is appended as is, without URI encoding.
            append(endLoc.address)
            // 导航方式
            append("&dev=")
            append(1)
            // 路线方式
            append("&t=")
            append(0)
        }
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(stringBuffer.toString())
            )
            // Restricting the intent to one package means that if that package is not installed,
            // startActivity throws and the catch below shows a toast.
            intent.setPackage("com.autonavi.minimap")
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any launch failure, including no matching activity, ends here; the user sees a toast
            // and the caller gets no signal.
            e.printStackTrace()
            Util.toast(context, "跳转高德导航失败")
        }
    }

    /**
     * 调起本地百度导航
     *
     * @param context App上下文（用于调起URI跳转）
     * @param loc1 开始位置
     * @param loc2 目标位置
     */
    fun startNativeBMap(context: Context, loc1: MapLocation?, loc2: MapLocation?) {
        if (loc2 == null) {
            return
        }
        // As in startNativeAMap, a null address is replaced by "" on the caller's object.
        loc2.address = loc2.address ?: ""
        //地址终点，转换为百度地图坐标
        val endLoc = LocationUtil.initBdLocation(loc2)
        // The origin segment exists only when loc1 is given and ends with "&", so it joins onto
        // the destination parameter; for example,
        // origin=name:A|latlng:1.0,2.0&destination=name:B|latlng:3.0,4.0.
        val origin = loc1?.let {
            it.address = it.address ?: ""
            // Both endpoints go through LocationUtil.initBdLocation, and the address and
            // coordinates it returns are the ones written into the URI.
            val startLoc = LocationUtil.initBdLocation(loc1)
            "origin=name:${startLoc.address}|latlng:${startLoc.latitude},${startLoc.longitude}&"
        } ?: ""
        val stringBuffer = StringBuffer().apply {
            //URI前缀
            append("baidumap://map/direction?")
            //起点，未传开始位置时为空
            append(origin)
            append("destination=name:")
            append(endLoc.address)
            append("|latlng:")
            append("${endLoc.latitude},${endLoc.longitude}")
        }
        try {
            // The intent has only data and no package, so any app registered for this URI can
            // handle it; if none is registered, the catch shows a toast.
            val intent = Intent()
            intent.data = Uri.parse(stringBuffer.toString())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Util.toast(context, "跳转百度导航失败")
        }
    }

    fun onDestroy() {
    }

    /**
     * 转换行政区域数据
     *
     * @param data 转换的数据
     * @return 返回转成功的数据
     */
    private fun mapDistrictData(data: MutableList<DistrictItem>?): List<MapDistrict> {
        try {
            // Each sub-district becomes a MapDistrict with an empty child list, so only one level
            // is converted; a null input gives an empty list.
            return data?.mapNotNull {
                MapDistrict(
                    it.center?.latitude, it.center.longitude, it.name, it.adcode, it.citycode, ArrayList()
                )
            }?.toList() ?: ArrayList()
        } catch (e: Exception) {
            // Any exception during conversion turns the whole list into an empty one rather than a
            // partial one.
            AppLog.e("转换行政区域数据发生异常，请检查")
            return ArrayList()
        }
    }

    /**
     * 绘制开车路线
     *
     * @param context  上下文
     * @param mAMap 实例AMap
     * @param drivePath  开车路线数据
     * @param start  起点
     * @param end    终点
     * @param mapRouteConfig 配置数据
     */
    private fun onDrawDrive(context: Context, mAMap: AMap, drivePath: DrivePath, start: LatLonPoint, end: LatLonPoint, mapRouteConfig: MapRouteConfig?) {
        // Called only from onDriveRouteSearched, after a success code and a non-empty paths list,
        // with the first path and the result's start and target positions.
        val drivingRouteOverlay = DrivingRouteOverlay(context, mAMap, drivePath, start, end, null, mapRouteConfig)
        drivingRouteOverlay.setNodeIconVisibility(false)
        drivingRouteOverlay.setIsColorfulline(true)
        // A new overlay is made on each call, so removeFromMap acts only on what this instance
        // holds; earlier routes drawn by previous calls are not removed by it.
        drivingRouteOverlay.removeFromMap()
        drivingRouteOverlay.addToMap()
        drivingRouteOverlay.zoomToSpan()
    }
}
