package app.base.util

import e.a.i0
import e.a.p0

object SingleIoMain : p0<Any, Any> {
    /**
     * Holds no state, so RxTransformers can share this one instance for any element type.
     */
    override fun d(upstream: i0<Any>): i0<Any> {
        return upstream
            .b1(e.a.b1.b_2.d())
            .K0(e.a.q0.d.a_2.c())
    }
}
