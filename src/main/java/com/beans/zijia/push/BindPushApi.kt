/*
 * Declares two Retrofit POST endpoints that bind or unbind a device's push registration, sending
 * the DTO as the request body.
 */
package com.beans.zijia.push

import com.beans.base.bean.BaseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface BindPushApi {
    /**
     * 绑定推送
     */
    @POST("/api/v1.0/msg/binding")
    fun bindPushMessage(@Body request: RequestBindPushCodeDto): Observable<BaseBean<Any>>

    @POST("/api/v1.0/msg/binding/exit")
    fun unbindPushMessage(@Body request: RequestUnbindPushCodeDto): Observable<BaseBean<Any>>

}
