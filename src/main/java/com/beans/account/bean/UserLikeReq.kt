/*
 * Paging request; pageIndex is required and pageSize defaults to 10.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

class UserLikeReq (var pageIndex: Int, var pageSize: Int = 10): BaseDto()
