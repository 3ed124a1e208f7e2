package app.util

import com.google.gson.Gson
import i.a0
import i.f0

/**
 * Serializes the receiver with a new Gson and uses a UTF-8 JSON media type.
 */
fun <T> T.toRequestBody(): f0 {
    val json = Gson().toJson(this)
    val mediaType = a0.i_3.d("application/json; charset=utf-8")
    return f0.Companion.d(mediaType, json)
}

/**
 * T must be reified so T::class.java exists at runtime, and any type arguments of T are lost.
 */
inline fun <reified T> String?.parseJson(): T {
   return Gson().fromJson(this, T::class.java)
}
