/*
 * Forwards messages to AppLog at debug, error or warn level, raising AppLog.logDepth for the call,
 * and returns the receiver for chaining.
 */
package app.base.util

/**
 * Synchronized, so concurrent calls cannot interleave their logDepth changes.
 */
@Synchronized
fun Any.logD(vararg charSequence: CharSequence): Any {
    // 调用期间把 AppLog 的深度计数加一
    AppLog.logDepth++
    AppLog.debug(*charSequence)
    AppLog.logDepth--
    return this
}

@Synchronized
fun Any.logE(vararg charSequence: CharSequence): Any {
    AppLog.logDepth++
    AppLog.error(*charSequence)
    AppLog.logDepth--
    return this
}

@Synchronized
fun Any.logW(vararg charSequence: CharSequence): Any {
    AppLog.logDepth++
    AppLog.warn(*charSequence)
    AppLog.logDepth--
    return this
}
