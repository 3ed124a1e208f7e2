package app.base.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/**
 * 把 H5 传来的 base64 图片存进系统相册。
 */
object ImageSaveUtils {

    private const val ALBUM = "travel"

    /** base64 转字节，去掉 "data:image/xxx;base64," 前缀 */
    @JvmStatic
    fun base64ToBytes(base64: String): ByteArray {
        val comma = base64.indexOf(',')
        val data = if (base64.startsWith("data:") && comma >= 0) base64.substring(comma + 1) else base64
        return Base64.decode(data, Base64.DEFAULT)
    }

    /** 保存到相册（Pictures/travel），成功返回 true */
    @JvmStatic
    fun saveImage(context: Context, bytes: ByteArray): Boolean {
        val name = "IMG_" + System.currentTimeMillis() + ".jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return false
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, name)
                FileOutputStream(file).use { it.write(bytes) }
                @Suppress("DEPRECATION")
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
