/*
 * A base ViewModel that runs Retrofit-style Rx requests returning BaseBean. It subscribes on the
 * IO thread, delivers results on the main thread and ties each request's disposal to `owner`.
 * Before subscribing it can post a loading state to `status`. RequestObserver then posts
 * UI_CONTENT and passes the data or ServerException to the callbacks.
 */
package com.beans.base.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.util.RxTransformers
import com.beans.base.bean.BaseBean
import com.beans.base.net.NetService
import com.beans.base.rx.ServerException
import com.hjq.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

open class BaseModel : ViewModel() {

    /**
     * Must be assigned before baseRequest or request runs, because reading this lateinit earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var owner: LifecycleOwner
    val UI_LOADING = 0
    val UI_CONTENT = 1
    val UI_ERROR = 2
    /**
     * Uses postValue so the state can be set from any thread; only UI_LOADING is posted here.
     */
    var status = MutableLiveData<Int>()


    /**
     * Returns true only for errorCode "error", after showing a toast; every other code yields
     * false.
     */
    val errorAction: (e: ServerException) -> Boolean = {

        if (it.errorCode == "error") {
            ToastUtils.show("系统内部错误，请稍后重试")
            true
        } else {
            false
        }
    }

    fun <T> getService(c: Class<T>): T {
        return NetService.getRetrofitService(c)
    }

    fun <K> baseRequest(
            observable: Observable<BaseBean<K>>,
            showLoading: Boolean,
            success: (data: K?) -> Unit,
            error: (e: ServerException) -> Boolean
    ): Disposable {

        if (showLoading)
            status.postValue(UI_LOADING)

        return observable.compose(RxTransformers.observableIoMain())
                .`as`(RxTransformers.autoDispose(owner))
                .subscribeWith(RequestObserver<K>(this, showLoading, success, error))

    }

    /**
     * Default arguments give no loading state, ignore success data and toast on errorCode "error".
     */
    fun <T> request(
            observable: Observable<BaseBean<T>>,
            showLoading: Boolean = false,
            onSuccess: (data: T?) -> Unit = {},
            onError: (e: ServerException) -> Boolean = {
                if (it.errorCode == "error") {
                    ToastUtils.show("系统内部错误，请重试")
                    true
                } else {
                    false
                }
            }
    ): Disposable {

        if (showLoading)
            status.postValue(UI_LOADING)

        return observable.compose(RxTransformers.observableIoMain())
                .`as`(RxTransformers.autoDispose(owner))
                .subscribeWith(RequestObserver<T>(this, showLoading, onSuccess, onError))

    }
}
