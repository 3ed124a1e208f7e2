/*
 * Hashes a string's UTF-8 bytes with MD5, SHA-1 or SHA-256 and returns the digest as lowercase
 * hex, two characters per byte, so results are 32, 40 and 64 characters long.
 */
package app.base.util

import java.security.MessageDigest

object HashUtils {

    fun md5(input: String): String {
        // 创建messageDigest摘要对象
        val messageDigest = MessageDigest.getInstance("MD5")
        // 计算摘要
        val result = messageDigest.digest(input.toByteArray())
        println("result" + result.size);
        // 转化为16进制
        return toHex(result)
    }

    fun sha1(input: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-1")
        val result = messageDigest.digest(input.toByteArray())
        return toHex(result)
    }

    fun sha256(input: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val result = messageDigest.digest(input.toByteArray())
        return toHex(result)
    }

    // 数据转16进制
    fun toHex(byteArray: ByteArray): String {
        val builder = StringBuilder();
        for (data in byteArray) {
            // Masking maps negative bytes into 0..255, e.g. byte -1 becomes 255 and renders as ff
            // instead of a sign-extended ffffffff.
            val value = data.toInt() and 0xFF
            val hex = Integer.toHexString(value)
            // Single digits get a leading zero, e.g. 10 gives a and then 0a, keeping every byte
            // two characters wide.
            if (hex.length == 1) {
                builder.append("0").append(hex);
            } else {
                builder.append(hex);
            }
        }
        return builder.toString()

    }
}
