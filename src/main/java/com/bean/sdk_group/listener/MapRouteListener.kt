/*
 * Reports whether a map route succeeded, or failed with an integer error code.
 */
package com.bean.sdk_group.listener

interface MapRouteListener {
    fun onSuccess()
    fun onFail(errorCode: Int)
}
