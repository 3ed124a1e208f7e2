package com.bean.sdk_group.bean

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * @param startIcon 开始点的覆盖物
 * @param targetIcon 目标点的覆盖物
 * @param routeIcon 路径转换点的图标
 * @param routeColor 路线颜色
 * @param startMarkShowInfoWindow 起始标记点是否显示InforWindow
 * @param targetMarkShowInfoWindow 目标标记点是否显示InforWindow
 *
 * @param startAnchorU 开始覆盖物x方向 0f-1f
 * @param startAnchorV 开始覆盖物y方向0f-1f
 * @param endAnchorU 结束覆盖物x方向0f-1f
 * @param endAnchorV 结束覆盖物y方向0f-1f
 */
data class MapRouteConfig(
    @DrawableRes
    val startIcon: Int,

    @DrawableRes
    val targetIcon: Int,
    @DrawableRes
    val routeIcon: Int?,

    @ColorRes
    val routeColor: Int,

    val startMarkShowInfoWindow: Boolean = false,
    val targetMarkShowInfoWindow: Boolean = false,

    var startAnchorU: Float = 0.5f,
    var startAnchorV: Float = 1f,
    var endAnchorU: Float = 0.5f,
    var endAnchorV: Float = 1f
)
