/*
 * Reads a draft's draftContent JSON field as publish activity info, possibly null.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

data class DraftData(@SerializedName("draftContent") val data:PublishActivityInfo?) : BaseDto()
