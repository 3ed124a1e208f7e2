package app.base.util

import androidx.lifecycle.LifecycleOwner
import e.a.f0
import e.a.p
import e.a.p0

object RxTransformers {
    /**
     * One shared instance serves every T through an unchecked cast. This works because it passes
     * items through unchanged.
     */
    fun <T> observableIoMain(): f0<T, T> {
        return ObservableIoMain as f0<T, T>
    }

    fun <T> flowableIoMain(): p<T, T> {
        return FlowableIoMain as p<T, T>
    }

    fun <T> singleIoMain(): p0<T, T> {
        return SingleIoMain as p0<T, T>
    }

    fun <T> autoDispose(owner: LifecycleOwner): d.o.a.h_2<T> {
        return d.o.a.d_2.a<T>(d.o.a.f0.g.b_2.h(owner));
    }
}
