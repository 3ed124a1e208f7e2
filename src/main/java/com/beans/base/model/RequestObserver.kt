package com.beans.base.model

import com.beans.base.bean.BaseBean
import com.beans.base.rx.BaseObserver
import com.beans.base.rx.ServerException

/**
 * Restores the content state when loading was shown, then hands the result or the error to the callbacks.
 */
class RequestObserver<T>(
        private val model: BaseModel,
        private val showLoading: Boolean,
        private val onSuccess: (data: T?) -> Unit,
        private val onError: (e: ServerException) -> Boolean
) : BaseObserver<BaseBean<T>, T>() {

    /**
     * Leaving the loading state happens before the callback, so a throwing callback cannot leave
     * it stuck.
     */
    override fun handleError(e: ServerException): Boolean {

        if (showLoading)
            model.status.postValue(model.UI_CONTENT)

        return onError.invoke(e)
    }

    /**
     * The same ordering applies to success.
     */
    override fun onNextBaseResult(data: T?) {

        if (showLoading)
            model.status.postValue(model.UI_CONTENT)

        onSuccess(data)
    }
}
