/*
 * Small shared helpers: delayed execution on a Handler, JSON conversion through a new Gson
 * instance per call, and a formatted current timestamp.
 */
package account.helper

import android.os.Handler
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

fun Any.deBug(message: String?) {
}

/**
 * The no-argument Handler binds to the calling thread's Looper, so the lambda later runs on that
 * same thread.
 */
fun runDelayed(runnable: () -> Unit, duration: Long) {
    Handler().postDelayed(FunctionRunnable(runnable), duration)
}

fun <T> toJson(src: T): String {
    return Gson().toJson(src)
}

/**
 * Reified T allows T::class.java, but type arguments of generic T such as List<X> are lost.
 */
inline fun <reified T> fromJson(json: String?): T {
    return Gson().fromJson<T>(json, T::class.java)
}

fun currentTimeString(): String {
    var formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    return formatter.format(Date(System.currentTimeMillis()))
}
