package app.base.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * 调起第三方地图 App 导航（百度、高德、腾讯）。坐标为 GCJ-02；起点纬经度为 0 时以“我的位置”为起点。
 */
object MapNavigationUtils {

    const val PACKAGE_BAIDU = "com.baidu.BaiduMap"
    const val PACKAGE_AMAP = "com.autonavi.minimap"
    const val PACKAGE_TENCENT = "com.tencent.map"

    private const val APP_NAME = "travel"

    @JvmStatic
    fun isBaiduMapInstalled(): Boolean = isInstalled(PACKAGE_BAIDU)

    @JvmStatic
    fun isAmapInstalled(): Boolean = isInstalled(PACKAGE_AMAP)

    @JvmStatic
    fun isTencentMapInstalled(): Boolean = isInstalled(PACKAGE_TENCENT)

    private fun isInstalled(packageName: String): Boolean {
        val context = AppContext.getApplicationOrNull() ?: return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun hasStart(lat: Double, lng: Double) = lat != 0.0 || lng != 0.0

    /** 百度地图驾车导航 */
    @JvmStatic
    fun navigateByBaiduMap(context: Context, startLat: Double, startLng: Double, startName: String?,
                           endLat: Double, endLng: Double, endName: String?) {
        val sb = StringBuilder("baidumap://map/direction?")
        if (hasStart(startLat, startLng)) {
            sb.append("origin=name:").append(Uri.encode(startName ?: ""))
                    .append("|latlng:").append(startLat).append(',').append(startLng).append('&')
        }
        sb.append("destination=name:").append(Uri.encode(endName ?: ""))
                .append("|latlng:").append(endLat).append(',').append(endLng)
                .append("&coord_type=gcj02&mode=driving&src=").append(APP_NAME)
        start(context, PACKAGE_BAIDU, sb.toString())
    }

    /** 高德地图驾车路线 */
    @JvmStatic
    fun navigateByAmap(context: Context, startLat: Double, startLng: Double, startName: String?,
                       endLat: Double, endLng: Double, endName: String?) {
        val sb = StringBuilder("amapuri://route/plan/?sourceApplication=").append(APP_NAME)
        if (hasStart(startLat, startLng)) {
            sb.append("&slat=").append(startLat).append("&slon=").append(startLng)
                    .append("&sname=").append(Uri.encode(startName ?: ""))
        }
        sb.append("&dlat=").append(endLat).append("&dlon=").append(endLng)
                .append("&dname=").append(Uri.encode(endName ?: ""))
                .append("&dev=0&t=0")
        start(context, PACKAGE_AMAP, sb.toString())
    }

    /** 腾讯地图驾车路线 */
    @JvmStatic
    fun navigateByTencentMap(context: Context, startLat: Double, startLng: Double, startName: String?,
                             endLat: Double, endLng: Double, endName: String?) {
        val sb = StringBuilder("qqmap://map/routeplan?type=drive")
        if (hasStart(startLat, startLng)) {
            sb.append("&from=").append(Uri.encode(startName ?: ""))
                    .append("&fromcoord=").append(startLat).append(',').append(startLng)
        } else {
            sb.append("&fromcoord=CurrentLocation")
        }
        sb.append("&to=").append(Uri.encode(endName ?: ""))
                .append("&tocoord=").append(endLat).append(',').append(endLng)
                .append("&referer=").append(APP_NAME)
        start(context, PACKAGE_TENCENT, sb.toString())
    }

    private fun start(context: Context, packageName: String, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage(packageName)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
