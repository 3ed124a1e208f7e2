/*
 * Checks numbers with a whole-string regex match, so a country prefix or spaces make it fail;
 * empty input returns false.
 */
package account.helper

import android.text.TextUtils

object  PhoneValidator {
    /**
     * 大陆手机号码11位数，匹配格式：1开头，第二位为3至9，后9位任意数
     */
    fun isMobile(mobiles: String): Boolean {
        return if (TextUtils.isEmpty(mobiles)) {
            false
        } else {
            val regex = "[1][3456789]\\d{9}"
            mobiles.matches(regex.toRegex())
        }
    }
}
