/*
 * Coroutine helpers for network calls. asyncTask starts the work as a Deferred in viewModelScope.
 * callBack awaits it and always returns a BaseBean: a thrown error becomes a bean carrying a code
 * and is not rethrown. callBack posts the access_token_is_invalid event for a fixed list of codes
 * and toasts other failures unless told not to. isSuccess and success() accept only code "000000",
 * unlike BaseObserver, which also accepts "200".
 */
package com.beans.base.rx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.util.JsonUtils
import com.beans.base.bean.BaseBean
import com.beans.base.net.NetService
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the block asynchronously in the ViewModel's scope.
 */
fun <T> ViewModel.asyncTask(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend () -> T
) = viewModelScope.async(context, start) { block() }

/**
 * Awaits the result and maps server codes and failures to a BaseBean;
 * errors are toasted unless [ignore] is set.
 */
suspend fun <T> Deferred<BaseBean<T>>.callBack(
    ignore: Boolean = false,
    dismissTokenErrorMsg: Boolean = false
): BaseBean<T> {
    try {
        var resp = await()
        // ignore only suppresses the toast; whether the token event is posted is controlled
        // separately by dismissTokenErrorMsg.
        when (resp.code) {
            "000000" -> {}
            "501001", "501002", "501003",
            "550004",
            "551004",
            "551006",
            "607501",
            "308004",
            "551011",
            "308091" ->
                if (!dismissTokenErrorMsg) {
                    LiveEventBus.get<Any>("access_token_is_invalid").post(true)
                }
            else -> {
                if (!ignore) {
                    ToastUtils.show(resp.description ?: "the error message is undefine")
                }
            }
        }
        return resp
    } catch (e: Throwable) {
        e.printStackTrace()
        // Starts as "500". Only the HttpException path with a readable body keeps this code, and
        // it copies in the server's description.
        var resp = BaseBean<T>(code = "500")

        fun exception() = let {
            resp.code = "error"
            resp.description = e.message ?: "the error message is undefine"
            if (!ignore) {
                ToastUtils.show(resp.description ?: "the error message is undefine")
            }
        }

        // IO failures and cancellations are reported as "cancel"
        if (e is IOException || e.message == "cancel" || e.message?.contains("cancelled") == true) {
            // IO failures and cancellations get code "-1" and never toast, whatever ignore is set
            // to.
            resp.code = "-1"
            resp.description = "cancel"
        } else {
            when (e) {
                is HttpException -> {
                    var body = e.response()?.errorBody()
                    if (body == null) {
                        exception()
                    } else {
                        // Reads the error body once, because an OkHttp response body cannot be
                        // read a second time.
                        var resultString = body.string()
                        if (resultString == null) exception() else let {
                            try {
                                var tempNormalBean = JsonUtils.fromJson(resultString, BaseBean::class.java)
                                tempNormalBean?.let {
                                    resp.description = it.description
                                    // For example, an error body with code 551006 and description
                                    // "x" yields code "500" and description "x". It posts the
                                    // token event even when dismissTokenErrorMsg is set, and shows
                                    // no toast.
                                    when (it.code) {
                                        "308091", "308004", "551006", "551004", "550004", "551011", "501003", "607501", "501002" -> {
                                            LiveEventBus.get<Any>("access_token_is_invalid").post(true)
                                        }
                                        else -> {
                                        }
                                    }
                                } ?: let {
                                    // A body that parses to null, or fails to parse, returns a
                                    // fresh "500" bean and shows no toast.
                                    return BaseBean("500", "发生异常")
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                return BaseBean("500", "发生异常")
                            }
                        }

                    }
                }
                else -> exception()
            }
        }
        return resp
    }
}

inline fun <reified T> NetService.getService(): T {
    // The reified type supplies the Class, so callers write getService<T>() without passing one.
    return NetService.getRetrofitService(T::class.java)
}

val <T> BaseBean<T>.isSuccess: Boolean
    get() = code == "000000"

fun <T> BaseBean<T>.success() = if ("000000" == code) {
    data
} else {
    null
}
