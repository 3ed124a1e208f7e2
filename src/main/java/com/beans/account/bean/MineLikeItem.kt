/*
 * Describes one liked entry: its ids, title, publish time, cover image size, start city, and the
 * user's nickname and picture.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class MineLikeItem(
        var id: String?,
        var userId: String?,
        var activityId: String?,
        var title: String?,
        var publishTime: String?,
        var coverUrl: String?,
        var imageHeight: Int?,
        var imageWidth: Int?,
        var nickName: String?,
        var startCityName: String?,
        var userPicture: String?
) : BaseDto()
