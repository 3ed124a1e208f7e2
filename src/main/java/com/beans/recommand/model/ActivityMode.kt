/*
 * Loads and sends the data behind publishing an activity: subjects, drafts, roadbook strategies,
 * publish and save-draft requests. Each public method posts UI_LOADING to the inherited status,
 * runs one API call through getService inside viewModelScope.async, waits on it with
 * callBack().success() from a Main-dispatcher coroutine, then posts UI_CONTENT and the outcome to
 * its own LiveData. The methods are independent and share only status, so with overlapping calls
 * the first to finish can post UI_CONTENT while another is still loading.
 */
package com.beans.recommand.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recommand.api.ActivityApi
import app.recommand.api.RoadbookApi
import app.recommand.api.SubjectApi
import com.beans.base.model.BaseModel
import com.beans.base.rx.callBack
import com.beans.base.rx.success
import com.beans.recommand.bean.PublishActivityInfo
import com.beans.recommand.bean.SubSubjectContentBean
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class ActivityMode : BaseModel() {
    var sendSuccess = MutableLiveData<Boolean>()
    var publishResult = MutableLiveData<Boolean>()

    var queryDraftResult = MutableLiveData<PublishActivityInfo>()
    var saveDraftResult = MutableLiveData<String>()

    var subjectData = MutableLiveData<ArrayList<SubSubjectContentBean>>()

    var strategyData = MutableLiveData<PublishActivityInfo>()

    fun getSubjectContent() {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val request = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                getService(SubjectApi::class.java).getChildSubjects()
            }
            // Whatever success() returns is posted unchanged, so a null from it reaches
            // subjectData observers as null.
            val result = request.callBack().success()
            status.postValue(UI_CONTENT)
            subjectData.postValue(result)
        }
    }

    fun publishActivityInfo(request: PublishActivityInfo) {
        status.postValue(UI_LOADING)

        viewModelScope.launch(Dispatchers.Main) {
            val task = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {

                getService(ActivityApi::class.java).publishActivity(request)

            }
            val result = task.callBack()
            status.postValue(UI_CONTENT)
            // Only a yes or no reaches observers: true when success() yields non-null; the
            // response itself is not kept.
            publishResult.postValue(result.success() != null)
        }
    }


    fun queryDraftInfo(draftId: String) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val request = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {

                getService(ActivityApi::class.java).getDraft(draftId)
            }
            val result = request.callBack().success()
            status.postValue(UI_CONTENT)
            // Only the data field of the draft response is posted; a null success() result posts
            // null through the safe call.
            queryDraftResult.postValue(result?.data)
        }
    }

    fun queryStrategyInfo(strategyId: String) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val request = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {

                getService(RoadbookApi::class.java).getRoadbook(strategyId)
            }
            val result = request.callBack().success()
            status.postValue(UI_CONTENT)
            strategyData.postValue(result)
        }
    }

    /**
     * Takes an already built RequestBody, unlike publishActivityInfo, so the caller must encode
     * the draft itself.
     */
    fun saveActivityInfoToDraft(request: RequestBody) {
        status.postValue(UI_LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            val task = viewModelScope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT) {

                getService(ActivityApi::class.java).saveDraft(request)
            }
            val result = task.callBack().success()
            status.postValue(UI_CONTENT)
            // The String from success() is posted as it comes, null included.
            saveDraftResult.postValue(result)
        }
    }


}
