/*
 * Describes one page of collected records: paging counters plus that page's content list, all
 * nullable, so absent values stay null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

data class MineCollect (
        // 是否有下一页。
        var hasNextPage: Boolean?,
        // 当前读取页的最多记录数。
        var pageSize : Int?,
        var totalSize: Int?,
        // 总页数。
        var totalPages : Int?,
        // 当前读取页。
        var pageNum: Int?,
        // 当前读取页记录。
        var content :List<MineCollectItem>?
) : BaseDto()
