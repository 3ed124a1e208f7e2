package app.base.interceptor

import com.alibaba.android.arouter.launcher.ARouter
import com.beans.config.service.UserSingletonService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token (the one the user service keeps) as the `token` header; a request
 * made while signed out goes without it.
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userService = ARouter.getInstance()
            .build("/account/account/user_account_service")
            .navigation() as UserSingletonService?
        val token = userService?.getToken()
        if (token.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request().newBuilder().header("token", token).build())
    }
}
