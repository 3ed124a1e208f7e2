/*
 * Data-binding adapters that set the text and styling of views. startDate and endDate are shared
 * state: bindStartTime and bindEndTime record the dates they show, and the days branch of
 * bindEndTime and bindIntervalTime read them, so their results depend on the order in which
 * binding runs them. Dates are shown as year年month月day日, and derived end dates are pushed to
 * 23:59:59.
 */
package app.recommend.adapter

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.databinding.BindingAdapter
import app.base.util.DateUtils
import app.base.util.ImageLoader
import com.beans.zijia.R
import app.util.DigitCodeGenerator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

object BindingAdapters {

    /**
     * Written by bindStartTime and bindEndTime and read by bindEndTime and bindIntervalTime; when
     * one is null, the readers use the current time.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    var timeMillis: Long? = null

    private val dateFormat = SimpleDateFormat("YYYY年MM月dd日")

    /**
     * Reads Calendar fields in the default time zone. Calendar.MONTH is zero-based, so index 2
     * becomes 3月, and neither month nor day is zero-padded.
     */
    private fun formatDate(date: Date): String {
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return "$year" + "年" + "${month}月${day}日"
    }

    @JvmStatic
    @BindingAdapter("endTime", "days")
    fun bindEndTime(view: TextView, endTime: Long?, days: Int?) {
        // A positive endTime wins. Otherwise days counts startDate (now if it is null) as day
        // one: days = 3 ends at 23:59:59 two days after it.
        if ((endTime ?: 0) > 0) {
            val date = Date(endTime ?: 0)
            view.text = formatDate(date)
            endDate = date
        } else {
            if ((days ?: 0) > 0) {
                val calendar = Calendar.getInstance()
                calendar.time = startDate ?: Date()
                calendar.add(Calendar.DAY_OF_MONTH, (days ?: 0) - 1)
                val date = calendar.time
                // The deprecated Date setters work in the default time zone and leave milliseconds
                // untouched, so endDate is 23:59:59 plus whatever milliseconds the start time
                // carried.
                date.hours = 23
                date.minutes = 59
                date.seconds = 59
                endDate = date
                view.text = formatDate(date)
            } else {
                // Null, zero and negative days all land here, ending on the day that
                // DateUtils.addDays gives from startDate, or from now if startDate is null.
                val date = DateUtils.addDays(startDate ?: Date(), 1)
                date.hours = 23
                date.minutes = 59
                date.seconds = 59
                endDate = date
                view.text = formatDate(date)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun bindImageUrl(imageView: ImageView, url: String?) {
        ImageLoader.loadImageWithOptions(
            imageView.context,
            imageView,
            url
        )
    }

    @JvmStatic
    @BindingAdapter("days")
    fun bindIntervalTime(view: TextView, days: Int?) {
        // The +1 adds the start day to the DateUtils.daysBetween span; a null date is taken as
        // now.
        view.text =
            ((DateUtils.daysBetween(startDate ?: Date(), endDate ?: Date())) + 1).toString() + "天"
    }

    @JvmStatic
    @BindingAdapter("number")
    fun bindNumLimit(view: TextView, number: Int?) {
        // Keys 0 to 10 map to labels, with 0 meaning 不限. A null number or any other value, such as
        // 11 or -1, shows 6人.
        val numLimits = ArrayMap<Int, String>()
        numLimits[0] = "不限"
        numLimits[1] = "1人"
        numLimits[2] = "2人"
        numLimits[3] = "3人"
        numLimits[4] = "4人"
        numLimits[5] = "5人"
        numLimits[6] = "6人"
        numLimits[7] = "7人"
        numLimits[8] = "8人"
        numLimits[9] = "9人"
        numLimits[10] = "10人"
        view.text = numLimits[number] ?: "6人"
    }


    @JvmStatic
    @BindingAdapter("typeOpen")
    fun bindOpenBg(view: TextView, typeOpen: Int?) {
        // Only typeOpen equal to 1 gets the gray style; null and every other value get green.
        if (typeOpen != 1) {
            view.setBackgroundResource(R.drawable.bg_recruit_green)
            view.setTextColor(view.resources.getColor(R.color.select_color_green, null))
        } else {
            view.setBackgroundResource(R.drawable.bg_recruit_gray)
            view.setTextColor(view.resources.getColor(R.color.right_text_color, null))
        }
    }

    @JvmStatic
    @BindingAdapter("pwd")
    fun bindPassword(view: EditText, pwd: String?) {
        // A null or empty pwd is replaced with six digits from DigitCodeGenerator. The generated
        // code only fills the EditText and is not stored in any field here.
        if (pwd.isNullOrEmpty()) {
            view.setText(DigitCodeGenerator.generateDigits(6))
        } else {
            view.setText(pwd)
        }
    }

    @JvmStatic
    @BindingAdapter("typeSecret")
    fun bindSecretBg(view: TextView, typeSecret: Int?) {
        // Styles the reverse of bindOpenBg: only 1 gets green, while null and other values get
        // gray.
        if (typeSecret != 1) {
            view.setBackgroundResource(R.drawable.bg_recruit_gray)
            view.setTextColor(view.resources.getColor(R.color.right_text_color, null))
        } else {
            view.setBackgroundResource(R.drawable.bg_recruit_green)
            view.setTextColor(view.resources.getColor(R.color.select_color_green, null))
        }
    }

    @JvmStatic
    @BindingAdapter("startTime")
    fun bindStartTime(view: TextView, startTime: Long?) {
        // A zero, negative or null startTime falls back to now. startDate is set in both branches
        // so that later end and interval bindings have a base.
        if ((startTime ?: 0) > 0) {
            val date = Date(startTime ?: 0)
            view.text = formatDate(date)
            startDate = date
        } else {
            val date = Date()
            startDate = date
            view.text = formatDate(date)
        }
    }

    @JvmStatic
    @BindingAdapter("stopTime")
    fun bindStopTime(view: TextView, endTime: Long?) {
        // Unlike bindEndTime, this neither stores endDate nor uses days. It only shows the given
        // day, or today when endTime is not positive.
        if ((endTime ?: 0) > 0) {
            val date = Date(endTime ?: 0)
            date.hours = 23
            date.minutes = 59
            date.seconds = 59
            view.text = formatDate(date)
        } else {
            val date = Date()
            date.hours = 23
            date.minutes = 59
            date.seconds = 59
            view.text = formatDate(date)
        }
    }
}
