/*
 * Fetches scenic POI content for a request: it posts the loading state, runs the query in a
 * coroutine on the IO dispatcher, then posts the content state and the result to poiScenicBean for
 * its observers.
 */
package com.beans.recommand.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.beans.base.rx.success
import com.beans.recommand.bean.PoiScenicBean
import com.beans.recommand.bean.RequestPoiScenicCodeDto

import app.recommand.api.PoiApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart

class PoiScenicModel : BaseModel(){


    var sendSuccess = MutableLiveData<Boolean>()
    var poiScenicBean = MutableLiveData<PoiScenicBean?>()

    fun getPoiScenicContent(request: RequestPoiScenicCodeDto) {

        status.postValue(UI_LOADING)

        viewModelScope.launch(Dispatchers.IO) {
            // The query runs as its own async job in viewModelScope, and the outer coroutine waits
            // on it through callBack() before any further state is posted.
            val task = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                getService(PoiApi::class.java).queryPoiList(request)
            }

            val result = task.callBack().success()

            status.postValue(UI_CONTENT)
            poiScenicBean.postValue(result)
        }
    }
}
