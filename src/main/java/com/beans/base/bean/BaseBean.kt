/*
 * Wraps a response in a string code, two optional text fields and a generic payload, with each
 * field bound to a Gson JSON name.
 */
package com.beans.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a BaseBean only succeeds if the payload held in data is serializable too.
 */
class BaseBean<T>(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("msg")
    var msg: String? = "",
    @SerializedName("data")
    var data: T? = null
) : Serializable {
    /**
     * Leaves msg out of the printed text, and prints null description or data as they are.
     */
    override fun toString(): String = "BaseBean(code='$code', description=$description, data=$data)"

    companion object {
        const val DEFAULT_CODE = "000000"
        const val FIRST_CODE = "308091"
        const val SECOND_CODE = "308004"
    }
}
