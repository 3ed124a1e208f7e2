package app.base.util

import e.a.j_2
import e.a.p

object FlowableIoMain : p<Any, Any> {
    /**
     * Holds no state, so RxTransformers can share this one instance for any element type.
     */
    override fun a(upstream: j_2<Any>): j_2<Any> {
        return upstream
            .m6(e.a.b1.b_2.d())
            .r4(e.a.q0.d.a_2.c())
    }
}
