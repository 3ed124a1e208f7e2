package app.base.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client headers every API request carries: the platform and the client version (the
 * same values the web bridge reports in appInfo).
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("source", "android")
            .header("client-version", "1.0.0")
            .build()
        return chain.proceed(request)
    }
}
