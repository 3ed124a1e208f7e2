/*
 * Wraps the default MMKV instance as a key-value store for booleans, floats, ints, longs and
 * strings; MMKV must be initialized before any call. Missing keys read back as false, -1f, -1, -1L
 * or an empty string, so a stored -1 or empty value can't be told apart from an absent key.
 */
package app.base.util

import com.tencent.mmkv.MMKV

object MmkvStore {

    /**
     * Stores an empty string, which getString then returns just as it does for a key that was
     * never written.
     */
    fun putEmpty(key: String){
        MMKV.defaultMMKV().encode(key,"")
    }
    fun clearAll() {
        MMKV.defaultMMKV().clearAll()
    }


    fun getBoolean(key: String): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, false)
    }

    fun getFloat(key: String): Float {
        return MMKV.defaultMMKV().decodeFloat(key, -1f)
    }

    fun getInt(key: String): Int {
        return MMKV.defaultMMKV().decodeInt(key, -1)
    }

    fun getLong(key: String): Long {
        return MMKV.defaultMMKV().decodeLong(key, -1)
    }

    fun getString(key: String): String? {
        var decodeString = MMKV.defaultMMKV().decodeString(key, "")
        return decodeString
    }

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putFloat(key: String, value: Float) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putString(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
