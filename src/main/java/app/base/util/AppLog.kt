package app.base.util

import android.util.Log

/**
 * 日志输出，统一走 android.util.Log。
 * logDepth 为调用栈中定位调用方的层数，用于默认 tag（类名.方法名(文件:行)）。
 */
object AppLog {

    private const val DEFAULT_TAG = "TravelApp"

    @JvmStatic
    var logDepth: Int = 2

    private fun callerTag(): String {
        val stack = Throwable().stackTrace
        if (stack.isEmpty()) return DEFAULT_TAG
        val index = logDepth.coerceIn(0, stack.size - 1)
        val e = stack[index]
        return "${e.className.substringAfterLast('.')}.${e.methodName}(${e.fileName}:${e.lineNumber})"
    }

    private fun join(msg: Array<out CharSequence?>): String = msg.joinToString(" ") { it ?: "null" }

    @JvmStatic
    fun log(msg: String?) {
        Log.d(DEFAULT_TAG, msg ?: "null")
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun logWithTag(tag: String, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun debug(vararg msg: CharSequence?) {
        Log.d(callerTag(), join(msg))
    }

    @JvmStatic
    fun error(vararg msg: CharSequence?) {
        Log.e(callerTag(), join(msg))
    }

    @JvmStatic
    fun warn(vararg msg: CharSequence?) {
        Log.w(callerTag(), join(msg))
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(DEFAULT_TAG, msg ?: "null")
    }
}
