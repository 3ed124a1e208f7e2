/*
 * Makes a Single subscribe and do its work on the IO scheduler, then deliver its success or error
 * on the Android main thread.
 */
package app.base.util

import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SingleIoMain : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): Single<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
