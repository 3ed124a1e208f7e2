/*
 * A view model that sends SMS verification codes and logs users in by SMS code or by a third
 * party, reporting outcomes through LiveData. Each method runs the API call as an async job in
 * viewModelScope, awaits it through callBack, then posts UI_CONTENT to the shared status. A
 * successful login saves the token and user data in MmkvStore, posts true on the login_status
 * event, and then posts the login data to loginResult.
 */
package com.beans.account.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.util.MmkvStore
import app.base.util.JsonUtils
import app.network.api.LoginApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.beans.account.bean.LoginSuccessBean
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginModel : BaseModel() {

    val loginApi = getService(LoginApi::class.java)

    //校验验证码是否发送成功
    var sendSuccess = MutableLiveData<BaseBean<String>>()
    //校验登录结果
    var loginResult = MutableLiveData<LoginSuccessBean?>()


    /**
     *  发送短信验证码（注册和登录）
     */
    fun getSMSCodeForLogin(request: RequestCodeDto) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            // The result is cast to BaseBean<String> before being forwarded unchanged to
            // sendSuccess observers.
            val result = viewModelScope.async {
                loginApi.sendSms(request)
            }.callBack() as BaseBean<String>
            status.postValue(UI_CONTENT)
            sendSuccess.postValue(result)

        }
    }

    /**
     *  短信登陆
     */
    fun loginBySmsCode(request: RequestLoginDto) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val result = viewModelScope.async {
                loginApi.login(request)
            }.callBack(true)
            status.postValue(UI_CONTENT)
            // An "error" code shows a wrong-code toast and returns without posting to loginResult.
            if (result.code == "error") {
                ToastUtils.show("验证码错误")
                return@launch
            }
            if (result?.data != null) {
                // A missing token is stored as an empty string.
                MmkvStore.putString("key_token", result.data?.token ?: "")
                // Without user_info, the user bean and user id keys keep whatever values they held
                // before.
                if (null != result.data?.user_info) {
                    MmkvStore.putString("key_user_bean", JsonUtils.toJson(result.data?.user_info))
                    MmkvStore.putString("key_user_id", result.data?.user_info?.user_id ?: "")
                }
                LiveEventBus.get("login_status", Boolean::class.java).post(true)
                loginResult.postValue(result.data)
            }else{
                // Null data posts null to loginResult, and login_status is not posted.
                loginResult.postValue(null)
            }
        }
    }


    /**
     *  第三方登陆
     */
    fun loginByThirdParty(request: RequestLoginDto) {
        // Unlike SMS login, no UI_LOADING is posted first, but UI_CONTENT is still posted
        // afterwards.
        viewModelScope.launch(Dispatchers.Main) {
            val result = viewModelScope.async {
                loginApi.login(request)
            }.callBack(true)
            status.postValue(UI_CONTENT)
            when {
                // An "error" code posts the bind message event instead of a login result.
                result.code == "error" -> {
                    LiveEventBus.get<String>("third_party_bind_message").post("third_party_bind_message")
                }
                // Only code "000000" saves the session, and any other code posts nothing at all.
                result.code == "000000" -> {
                    if (result != null) {
                        MmkvStore.putString("key_token", result.data?.token ?: "")
                        if (null != result.data?.user_info) {
                            MmkvStore.putString("key_user_bean", JsonUtils.toJson(result.data?.user_info))
                            MmkvStore.putString("key_user_id", result.data?.user_info?.user_id ?: "")
                        }
                        LiveEventBus.get("login_status", Boolean::class.java).post(true)
                        loginResult.postValue(result.data)
                    } else {
                        loginResult.postValue(null)
                    }
                }
            }
        }
    }


}
