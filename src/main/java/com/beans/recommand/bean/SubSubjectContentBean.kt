/*
 * Holds one child subject entry read from JSON; each @SerializedName equals its property name, so
 * renaming a property leaves the JSON key unchanged.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto
import com.google.gson.annotations.SerializedName

class SubSubjectContentBean : BaseDto() {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("parentId")
    var parentId: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("typeId")
    var typeId: String? = null
}
