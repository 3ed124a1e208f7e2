/*
 * Builds one shared OkHttp client and Retrofit instance when the companion is first touched, then
 * hands out service proxies cached by canonical class name. The companion init calls
 * APILibAPP.get(), so APILibAPP.init must run before the first getRetrofitService call, or that
 * call throws. The base URL falls back to the production constant when the bridge returns null.
 */
package com.beans.base.net

import android.util.LruCache
import app.base.interceptor.HeaderInterceptor
import app.base.interceptor.TokenInterceptor
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetService {

    companion object {

        /**
         * This is the LruCache entry limit. Beyond 100 interfaces, the least recently used proxy
         * is evicted and recreated on its next request.
         */
        private const val cacheServiceCount = 100
        private var mRetrofit: Retrofit? = null
        private var okHttpClient: OkHttpClient? = null
        private var lruRetrofitCacheService: LruCache<String, Any>? = null

        init {

            /**
             * 网络日志拦截器
             */
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            lruRetrofitCacheService = LruCache(cacheServiceCount)

            okHttpClient = OkHttpClient.Builder()
                    .apply {

                        addInterceptor(HeaderInterceptor())

                        addInterceptor(TokenInterceptor())
                    }
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(Cache(File(APILibAPP.get().cacheDir, "HttpCache"), 100L * 1024 * 1024))
                    .build()

            mRetrofit = Retrofit.Builder()
                    .baseUrl(APILibAPP.getBaseAPIUrl() ?: BaseApi.BASE_URL_PRODUCT)
                    .client(okHttpClient!!)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()

        }


        fun <T> getRetrofitService(service: Class<T>): T {

            var retrofitService = lruRetrofitCacheService?.get(service.canonicalName)

            if (retrofitService == null) {
                retrofitService = mRetrofit?.create(service)
                lruRetrofitCacheService?.put(service.canonicalName, retrofitService)
            }

            return retrofitService!! as T
        }
    }
}
