/*
 * Retrofit service for login. sendSms posts a code request, and login posts credentials and
 * returns LoginSuccessBean inside BaseBean.
 */
package app.network.api

import com.beans.account.bean.LoginSuccessBean
import com.beans.account.bean.RequestCodeDto
import com.beans.account.bean.RequestLoginDto
import com.beans.base.bean.BaseBean

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("/api/user/v1/login")
    suspend fun login(@Body requestParams: RequestLoginDto): BaseBean<LoginSuccessBean>

    /**
     * The response data is untyped (Any).
     */
    @POST("/api/user/v1/sendSMS")
    suspend fun sendSms(@Body params: RequestCodeDto): BaseBean<Any>
}
