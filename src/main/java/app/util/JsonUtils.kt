/*
 * Gson helpers that turn any value into a JSON request body with a UTF-8 media type and parse a
 * string into a reified class.
 */
package app.util

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun <T> T.toRequestBody(): RequestBody {
    val json = Gson().toJson(this)
    val mediaType = "application/json; charset=utf-8".toMediaType()
    return json.toRequestBody(mediaType)
}

inline fun <reified T> String?.parseJson(): T {
   return Gson().fromJson(this, T::class.java)
}
