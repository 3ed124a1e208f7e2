/*
 * Handles RxJava responses that arrive as BaseBean. Success codes pass the data to
 * onNextBaseResult. A fixed set of codes posts the access_token_is_invalid event and then calls
 * handleError. Any other code goes to handleError, with a toast as the fallback. Errors raised by
 * the stream reach handleError as a ServerException with code "error".
 */
package com.beans.base.rx

import app.base.util.AppLog
import com.beans.base.bean.BaseBean
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.observers.DisposableObserver

abstract class BaseObserver<T, R> : DisposableObserver<T>() {

    abstract fun onNextBaseResult(result: R?)
    /**
     * Return true when the subclass has shown the error itself; false makes onNext toast the
     * message. The return value matters only for codes outside the success and token sets.
     */
    abstract fun handleError(e: ServerException): Boolean

    override fun onNext(resultBean: T & Any) {
        // Values that are not BaseBean are dropped without any callback.
        if (resultBean is BaseBean<*>) {
            when(resultBean.code) {
                "200","","000000" -> {
                    try {
                        // Null data still reaches onNextBaseResult as null, so implementations
                        // have to accept a null result.
                        if (resultBean.data != null) {
                            onNextBaseResult(result = resultBean.data as R)
                        } else
                        {
                            AppLog.e("数据为空")
                            onNextBaseResult(null)
                        }
                    }catch (e:Exception) {
                        if (e is ClassCastException) {
                            AppLog.e("数据解析错误")
                        } else{
                            AppLog.e(e.message)
                        }
                        onNextBaseResult(null)
                    }
                }
                // Codes meaning the access token is no longer valid
                "551006", "551004", "550004","-101", "501002", "501003" -> {
                    LiveEventBus.get<Any>("access_token_is_invalid").post(true)
                    // The return value of handleError is ignored here, so these codes never
                    // produce a toast.
                    handleError(ServerException(resultBean.code, resultBean.description ?: "token lose efficacy"))
                }
                // Any other code: toast the message unless the subclass handles it
                else -> {
                    val serverException = ServerException(resultBean.code, resultBean.description ?: "the error message is undefine")
                    if(!handleError(serverException)) {
                        ToastUtils.show(serverException.message)
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        AppLog.e("请求失败-->" + e.message)
        // Exceptions thrown by handleError are caught and logged, so they never leave onError.
        try {
            handleError(ServerException("error", e.message ?: "the error message is undefine"))
        } catch (ex: Exception) {
            AppLog.e(ex.message)
        }
    }

    override fun onComplete() {}
}
