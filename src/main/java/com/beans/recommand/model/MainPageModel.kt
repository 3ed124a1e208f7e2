/*
 * Activity-scoped view model that fetches the home page's configuration, the unread-message flag
 * and subject content pages through SubjectApi. Each fetch is a coroutine on viewModelScope that
 * awaits an async request and turns it into a result, or null, through callBack() and success().
 * Results reach the UI as LiveData posts, except subject pages, which go straight to the caller's
 * callback before the shared load-state flags are posted.
 */
package com.beans.recommand.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recommand.api.SubjectApi
import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.beans.base.rx.success
import com.beans.recommand.bean.BannerBean
import com.beans.recommand.bean.NewMessageBean
import com.beans.recommand.bean.RequestSubjectCodeDto
import com.beans.recommand.bean.SubjectContentBean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Home "recommend" tab, shared by RecommendFragment and its subject pages (activity scope):
 * banner/grid/subject config, the unread-message flag, and the subject content pages.
 */
class MainPageModel : BaseModel() {
    var bannerData = MutableLiveData<BannerBean?>()
    var newMessage = MutableLiveData<NewMessageBean?>()

    // Posted after every subject page load (success or not), so the refresh layout can finish.
    var isLoadComplete = MutableLiveData<Boolean>()
    /**
     * Stays unset until the first subject page finishes, so observers get no value before then.
     */
    var isNoMoreData = MutableLiveData<Boolean>()

    /**
     * 首页基础配置：轮播、宫格、专题tab. A failed request posts null.
     */
    fun loadBannerData() {
        viewModelScope.launch(Dispatchers.Main) {
            val request = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                getService(SubjectApi::class.java).getBasicConfig()
            }
            // Because postValue is used, if two results are posted before the main thread runs,
            // observers see only the later one.
            bannerData.postValue(request.callBack().success())
        }
    }

    /**
     * 是否有未读消息 (only asked when logged in); errors are not toasted.
     */
    fun getMessageContent() {
        viewModelScope.launch(Dispatchers.Main) {
            val request = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                getService(SubjectApi::class.java).getUnreadMessage()
            }
            newMessage.postValue(request.callBack(ignore = true).success())
        }
    }

    /**
     * One page of a subject's content. The page owner gets the result (null on failure); then
     * isLoadComplete and isNoMoreData (no next page) are posted for the shared refresh layout.
     */
    fun getSubjectContent(request: RequestSubjectCodeDto, onResult: (SubjectContentBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val task = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                getService(SubjectApi::class.java).querySubjectContent(request)
            }
            val result = task.callBack().success()
            // onResult runs synchronously before the posts, so the page's adapter already holds
            // the new items when the refresh layout is told to finish.
            onResult(result)
            isLoadComplete.postValue(true)
            // A null result gives null == false, which is false, so a failed load never marks the
            // end; only a page whose hasNextPage is false posts true.
            isNoMoreData.postValue(result?.hasNextPage == false)
        }
    }
}
