/*
 * Callbacks across the stages of a share; any platform argument may be null, but onError always
 * gets a non-null Throwable.
 */
package com.bean.sdk_group.listener

import com.bean.sdk_group.bean.SharePlatform

interface ShareListener {

    fun onStart(platform: SharePlatform?)
    fun onResult(platform: SharePlatform?)
    fun onCancel(platform: SharePlatform?)
    fun onError(platform: SharePlatform?,error:Throwable)
}
