/*
 * Shares a plan state LiveData and a ready flag across the app, with navigation state constants.
 */
package app.util

import androidx.lifecycle.MutableLiveData

object PlanStateHolder {
    var stateLiveData: MutableLiveData<Int> = MutableLiveData()
    var ready: Boolean = false

    const val STATE_SHOW_NAVIGATION_LATER = 3
    const val STATE_SHOW_NAVIGATION = 2
    const val STATE_HIDE_NAVIGATION = 1

    /**
     * postValue works from any thread; observers get only the latest value when several are posted
     * before dispatch.
     */
    fun postState(state: Int) {
        stateLiveData.postValue(state)
    }
}
