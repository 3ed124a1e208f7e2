/*
 * Loads a favorite list and saves a favorite through FavoriteApi, publishing results in LiveData
 * for observers. Each call first posts UI_LOADING to status, runs the request in an async block in
 * viewModelScope, then posts UI_CONTENT before publishing its result.
 */
package com.beans.account.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.FavoriteApi
import com.beans.account.bean.FavoriteInfoBean
import com.beans.account.bean.RequestFavoriteCodeDto
import com.beans.account.bean.RequestSaveFavoriteCodeDto
import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.beans.base.rx.success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FavoriteModel : BaseModel(){

    /**
     * Holds whatever baseBean?.success() returns, which is null whenever the response bean is
     * null.
     */
    var favoriteInfoBean: MutableLiveData<ArrayList<FavoriteInfoBean>?> = MutableLiveData()

    /**
     * True only when the save response carries the success code; a null response yields false.
     */
    var sendSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun getFavoriteContent(request: RequestFavoriteCodeDto) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val baseBean: BaseBean<ArrayList<FavoriteInfoBean>>? = viewModelScope.async {
                getService(FavoriteApi::class.java).getFavoriteList(request)
            }.callBack()
            val data = baseBean?.success()
            // UI_CONTENT is posted whether or not data arrived, so observers should check
            // favoriteInfoBean for null.
            status.postValue(UI_CONTENT)
            favoriteInfoBean.postValue(data)
        }
    }

    fun saveFavorite(request: RequestSaveFavoriteCodeDto) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val baseBean: BaseBean<Any>? = viewModelScope.async {
                getService(FavoriteApi::class.java).addFavorite(request)
            }.callBack()
            status.postValue(UI_CONTENT)
            // "000000" is the response code for a successful save
            sendSuccess.postValue((baseBean?.code ?: "") == "000000")
        }
    }
}
