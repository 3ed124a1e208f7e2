/*
 * Holds one page of liked items along with its paging counters.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

/**
 * Every field, including the list, may be null.
 */
data class MineLike(
        var hasNextPage: Boolean?,
        var pageSize: Int?,
        var totalSize: Int?,
        var totalPages: Int?,
        var pageNum: Int?,
        var content: List<MineLikeItem>?
) : BaseDto()
