package app.util

import androidx.lifecycle.MutableLiveData

object PlanStateHolder {
    var stateLiveData: MutableLiveData<Int> = MutableLiveData()
    var ready: Boolean = false

    const val STATE_THREE = 3
    const val STATE_TWO = 2
    const val STATE_ONE = 1

    /**
     * postValue works off the main thread, and back-to-back posts may deliver only the last value.
     */
    fun postState(state: Int) {
        stateLiveData.postValue(state)
    }
}
