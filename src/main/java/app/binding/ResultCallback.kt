package app.binding

/**
 * Carries an outcome as a code and a non-null message.
 */
interface ResultCallback {
    /**
     * 回调结果
     * @param code 错误码
     * @param msg  错误信息
     */
    fun onResult(code: Int, msg: String)
}
