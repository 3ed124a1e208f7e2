/*
 * Fetches a user's collect list, like list and user info through UserApi and posts each result to
 * its own LiveData for observers. Each request launches in viewModelScope, runs the API call
 * inside async, passes it through callBack() and success<T>(), then posts the value. The two list
 * loads bracket this with UI_LOADING and UI_CONTENT on the inherited status.
 */
package com.beans.account.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.UserApi
import com.beans.account.bean.MineCollect
import com.beans.account.bean.MineLike
import com.beans.account.bean.UserInfo
import com.beans.account.bean.UserLikeReq
import com.beans.account.bean.UserQueryReq
import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.beans.base.rx.success
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AccountModel : BaseModel(){

    private val accountApi: UserApi = getService(UserApi::class.java)

    val userInfo: MutableLiveData<UserInfo?> = MutableLiveData<UserInfo?>()

    val collectBean: MutableLiveData<MineCollect> = MutableLiveData<MineCollect>()

    val likeBean: MutableLiveData<MineLike> = MutableLiveData<MineLike>()

    fun getUserCollectList(pageIndex: Int){
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val collect = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                accountApi.getUserCollectList(pageIndex)
            }.callBack().success<MineCollect>()
            // These posts run only after callBack().success() returns, so observers see UI_CONTENT
            // just before the new collectBean value.
            status.postValue(UI_CONTENT)
            collectBean.postValue(collect)
        }
    }

    fun getUserLikeList(userLikeReq: UserLikeReq){
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val userLike = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                accountApi.getUserLikeList(userLikeReq)
            }.callBack().success<MineLike>()
            status.postValue(UI_CONTENT)
            likeBean.postValue(userLike)
        }
    }

    /**
     * Unlike the list loads, this posts nothing to status, so a screen watching status shows no
     * loading state here.
     */
    fun getUserInfo(request: UserQueryReq){
        viewModelScope.launch(Dispatchers.Main) {
            val user = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                accountApi.getUserInfo(request)
            }.callBack().success<UserInfo>()
            userInfo.postValue(user)
        }
    }
}
