package com.beans.config.service

import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户信息相关接口
 */
interface UserSingletonService : IProvider {
    fun isLogin(): Boolean
    fun getUserId(): String?
    fun getToken(): String?

    fun getVipStatus(): Boolean?

    /**
     * 手机号
     */
    fun getAccountPhone(): String?

    /**
     * 保存token，json格式字符串
     */
    fun saveToken(jsonStr: String)

    /**
     * 返回用户信息jsonObject
     */
    @Throws(JSONException::class)
    fun getUserInfo(): JSONObject?

    fun logout()
}
