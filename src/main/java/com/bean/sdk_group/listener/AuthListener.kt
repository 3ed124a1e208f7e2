/*
 * Callbacks for an authorization on a SharePlatform; only onError accepts a null platform, and the
 * result data may be null.
 */
package com.bean.sdk_group.listener

import com.bean.sdk_group.bean.SharePlatform

interface AuthListener {

    fun onComplete(platform: SharePlatform,action:Int,data:Map<String,String>?)

    fun onError(platform: SharePlatform? ,action:Int,t:Throwable?)

    fun onCancel(platform: SharePlatform,action:Int)

    fun onStart(platform: SharePlatform)
}
