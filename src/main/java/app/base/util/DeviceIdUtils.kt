package app.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备标识：优先 ANDROID_ID；取不到时生成一个 UUID 并保存在应用的 SharedPreferences 中，之后一直用它。
 */
object DeviceIdUtils {

    private const val PREFS = "device_info"
    private const val KEY_DEVICE_ID = "device_uuid"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty() && androidId != "9774d56d682e549c") {
            return androidId
        }
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getString(KEY_DEVICE_ID, null)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        }
        return id
    }
}
