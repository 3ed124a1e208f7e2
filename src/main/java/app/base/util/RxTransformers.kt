/*
 * Hands out the shared IO-to-main-thread transformers under any element type, and builds
 * AutoDispose converters bound to a lifecycle.
 */
package app.base.util

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

object RxTransformers {
    fun <T> observableIoMain(): ObservableTransformer<T, T> {
        // The unchecked cast holds at runtime because generics are erased and the transformer only
        // reschedules, never changing elements.
        return ObservableIoMain as ObservableTransformer<T, T>
    }

    fun <T> flowableIoMain(): FlowableTransformer<T, T> {
        return FlowableIoMain as FlowableTransformer<T, T>
    }

    fun <T> singleIoMain(): SingleTransformer<T, T> {
        return SingleIoMain as SingleTransformer<T, T>
    }

    fun <T> autoDispose(owner: LifecycleOwner): AutoDisposeConverter<T> {
        // The subscription is disposed at the lifecycle event matching the one it began in, e.g.
        // started in onStart, ended in onStop.
        return AutoDispose.autoDisposable<T>(AndroidLifecycleScopeProvider.from(owner));
    }
}
