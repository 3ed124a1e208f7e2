package app.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 日期工具：加减天数、相差天数、按格式解析、日期标签。
 */
object DateUtils {

    /** 日期加 days 天（可为负），时分秒不变 */
    @JvmStatic
    fun addDays(date: Date, days: Int): Date {
        val c = Calendar.getInstance()
        c.time = date
        c.add(Calendar.DAY_OF_MONTH, days)
        return c.time
    }

    /** 后一天 */
    @JvmStatic
    fun nextDate(date: Date): Date = addDays(date, 1)

    /** 前一天 */
    @JvmStatic
    fun yesterdayDate(date: Date): Date = addDays(date, -1)

    /** 两个日期相差的自然日数（end 的日期减 start 的日期，不计时分秒） */
    @JvmStatic
    fun daysBetween(start: Date, end: Date): Int {
        val s = startOfDay(start)
        val e = startOfDay(end)
        // 用 UTC 偏移修正夏令时带来的 23/25 小时
        val tz = Calendar.getInstance().timeZone
        val diff = (e + tz.getOffset(e)) - (s + tz.getOffset(s))
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /** 按 pattern 解析 text，返回毫秒时间戳；解析失败返回 0 */
    @JvmStatic
    fun parse(pattern: String, text: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /** 日期标签，如 "05月01日" */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)

    private fun startOfDay(date: Date): Long {
        val c = Calendar.getInstance()
        c.time = date
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }
}
