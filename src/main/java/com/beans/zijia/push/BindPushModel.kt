/*
 * Calls the push endpoints with subscriptions started on the IO scheduler and tied to the owner's
 * lifecycle through autoDispose. Bind results surface through sendSuccess, while unbind results
 * are ignored.
 */
package com.beans.zijia.push

import androidx.lifecycle.MutableLiveData

import app.base.util.RxTransformers

import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.rx.BaseObserver
import com.beans.base.rx.ServerException

import io.reactivex.schedulers.Schedulers

class BindPushModel : BaseModel() {
    /**
     * Set to true on a successful bind and false on a server error; postValue is used because
     * these callbacks may run off the main thread.
     */
    var sendSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun bindPushMessage(request: RequestBindPushCodeDto) {
        getService(BindPushApi::class.java)
                .bindPushMessage(request)
                .subscribeOn(Schedulers.io())
                .`as`(RxTransformers.autoDispose<BaseBean<Any>>(owner))
                .subscribe(object : BaseObserver<BaseBean<Any>, Any>() {
                    override fun onNextBaseResult(result: Any?) {
                        sendSuccess.postValue(true)
                    }

                    override fun handleError(e: ServerException): Boolean {
                        sendSuccess.postValue(false)
                        return false
                    }

                })
    }

    fun unBindPushMessage(request: RequestUnbindPushCodeDto) {
        getService(BindPushApi::class.java)
                .unbindPushMessage(request)
                .subscribeOn(Schedulers.io())
                .`as`(RxTransformers.autoDispose<BaseBean<Any>>(owner))
                .subscribe(object :BaseObserver<BaseBean<Any>, Any>(){
                    // Empty on purpose: an unbind outcome, success or failure, is not reported
                    // anywhere.
                    override fun onNextBaseResult(result: Any?) {
                    }

                    override fun handleError(e: ServerException): Boolean {
                        return false
                    }

                })
    }
}
