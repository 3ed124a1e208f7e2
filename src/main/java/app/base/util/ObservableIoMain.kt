package app.base.util

import e.a.f0

object ObservableIoMain : f0<Any, Any> {
    /**
     * Holds no state, so RxTransformers can share this one instance for any element type.
     */
    override fun f(upstream: e.a.z<Any>): e.a.z<Any> {
        return upstream
            .subscribeOn(e.a.b1.b_2.d())
            .observeOn(e.a.q0.d.a_2.c())
    }
}
