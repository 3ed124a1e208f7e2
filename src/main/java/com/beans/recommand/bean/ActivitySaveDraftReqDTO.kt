/*
 * Save-draft request carrying typed draft content plus draft and activity ids.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class ActivitySaveDraftReqDTO<T> : BaseDto(){
	var draftId: String? = null
	var activityId: String? = null
	var draftContent: T? = null// 草稿内容
}
