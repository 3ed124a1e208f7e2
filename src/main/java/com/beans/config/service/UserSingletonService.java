/*
 * Contract through which the rest of the app reads and changes the signed-in user's session;
 * extending IProvider lets ARouter supply the implementation as a service, and getVipStatus
 * returns a boxed Boolean, so callers must allow null.
 */
package com.beans.config.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息相关接口
 */
public interface UserSingletonService extends IProvider {
    boolean isLogin();
    String getUserId();
    String getToken();

    Boolean getVipStatus();

    /**
     * 手机号
     */
    String getAccountPhone();

    /**
     * 保存token，json格式字符串
     */
    void saveToken(String jsonStr);

    /**
     * 返回用户信息jsonObject
     */
    JSONObject getUserInfo() throws JSONException;

    void logout();
}
