/*
 * Converts between JSON and objects through one Gson instance, which getGson creates on first call
 * and then reuses. The readers differ only in how the target type is given: a Class, a reflect
 * Type, or a reified type parameter.
 */
package app.base.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
  
  @JvmStatic
  @Throws(JsonSyntaxException::class)
  fun <T> fromJson(
    json: String?,
    classOfT: Class<T>?,
  ): T? {
    return getGson().fromJson(json, classOfT)
  }

  
  @JvmStatic
  @Throws(JsonSyntaxException::class)
  fun <T> fromJsonNonNull(
    json: String?,
    classOfT: Class<T>,
  ): T {
    return getGson().fromJson(json, classOfT)
  }

  
  @JvmStatic
  @Throws(JsonSyntaxException::class)
  fun <T> fromJsonType(
    json: String?,
    classOfT: Type,
  ): T {
    return getGson().fromJson<T>(json, classOfT)
  }

  
  
  inline fun <reified T> fromJsonInferred(json: String?): T {
    // The anonymous TypeToken subclass keeps T's full generic type, so a List<Foo> is parsed into
    // Foo elements rather than raw maps.
    return getGson().fromJson<T>(json, object : TypeToken<T>() {}.type)
  }

  fun getGson(): Gson {
    if (gson == null) {
      gson = GsonBuilder().create()
    }
    return gson!!
  }

  private var gson: Gson? = null

  @JvmStatic
  fun toJson(src: Any?): String {
    return getGson().toJson(src)
  }
}
