/*
 * One collected record: business id and type, cover size and URL, start and end city codes and
 * names, title, trip days and update time, all nullable.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class MineCollectItem (
        // 记录id
        var bizId : String?,
        var bizType :String?,
        var briefIntroduction: String?,
        var coverHeight: Int?,
        var coverWidth: Int?,
        var coverUrl:String?,
        var endCityCode: String?,
        // 目的地名称
        var endCityName: String?,
        var startCityCode: String?,
        var startCityName: String?,
        var title: String?,
        // 行程天数
        var totalDay: String?,
        var updateTime: String?
):BaseDto()
