/*
 * Makes an Observable subscribe and do its upstream work on the IO scheduler, then deliver items
 * downstream on the Android main thread.
 */
package app.base.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ObservableIoMain : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
