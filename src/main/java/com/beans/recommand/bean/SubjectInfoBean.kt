/*
 * Holds a subject's name, type and type id as read from JSON; it has the same fields as
 * SubSubjectContentBean except parentId.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class SubjectInfoBean : BaseDto() {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("typeId")
    var typeId: String? = null

}
