package app.ui.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.AppResources
import d.c.a.f.a_2
import d.c.a.f.f_2
import d.c.a.f.g_2
import java.util.Calendar
import java.util.Date

class TimePickerBuilder {

    private var appContext: Context?          = null
    private var titleView: TextView?          = null
    private var picker: CustomPicker?         = null

    /**
     * Calendar.set months are zero-based, so 0 is January; hours and minutes keep the current time
     * of day.
     */
    private var selectedDate:Calendar        = Calendar.getInstance().apply { set(1990, 0, 1) }
    private var startDate:Calendar           = Calendar.getInstance().apply { set(1900, 0, 1) }
    private var endDate   :Calendar          = Calendar.getInstance().apply { set(2021, 0, 1) }
    private var layoutRes: Int                = AppResources.LayoutIds.re_layout_date_picker
    private var backgroundColor: Int          = Color.parseColor("#00000000")
    private var textColor     :Int            = Color.parseColor("#ff242424")
    private var dividerColor  : Int           = Color.parseColor("#ffc8c8c8")
    /**
     * Wheel order is year, month, day, hour, minute, second, matching labels; by default only the
     * date wheels show.
     */
    private var types         : BooleanArray  = booleanArrayOf(true, true, true, false, false, false)
    private var labels        : Array<String> = arrayOf("年", "月", "日", "时", "分", "秒")
    private var viewClickListener: a_2   = NoOpViewClickListener
    private var timeSelectListener: g_2  = NoOpTimeSelectListener

    /**
     * Reads timeSelectListener when called, not when created, so a later setTimeSelectListener
     * still takes effect here.
     */
    private var dateSelectCallback: f_2 = object : f_2 {
        override fun a(date: Date?) {
            timeSelectListener.a(date, null)
        }
    }

    object NoOpViewClickListener : a_2 {
        override fun a(view: View?) {  }
    }

    object NoOpTimeSelectListener : g_2 {
        override fun a(date: Date?, view: View?) {  }
    }


    /**
     * Docks the dialog at the bottom at full screen width; without a dialog or window the picker
     * keeps its own layout.
     */
    private fun applyDialogLayout(picker: CustomPicker) {
        val dialogWindow = picker.j() ?: return
        val lastedParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        lastedParams.leftMargin = 0
        lastedParams.rightMargin = 0
        picker.k().layoutParams = lastedParams
        val window: Window = dialogWindow.window ?: return
        val wlp: WindowManager.LayoutParams = window.attributes
        val point = Point()
        (appContext?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getSize(point)
        wlp.gravity = Gravity.BOTTOM
        wlp.width = point.x
        wlp.windowAnimations = AppResources.AnimIds.picker_view_slide_anim
        window.attributes = wlp
    }


    private fun setContext(context: Context) {
        this.appContext = context
    }

    private fun buildPicker() {
        // Reads the fields as they are now, so setters called afterwards change nothing until
        // build2 builds a new picker.
        picker = CustomPickerBuilder(appContext, timeSelectListener)
                .s(layoutRes, viewClickListener)
                .l(selectedDate)
                .x(startDate, endDate)
                .k(14)
                .B(textColor)
                .C(dividerColor)
                .t(3f)
                .f(false)
                .J(types)
                .E(dateSelectCallback)
                .r(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .D(0, 6, 15, 40, 0, -40)
                .d(false)
                .n(backgroundColor)
                .b()
        applyDialogLayout(picker!!)
    }

    fun dismiss() {
        picker?.f()
    }

    /**
     * Throws if no picker was built.
     */
    fun getView(): View = picker!!.E()

    fun show() {
        picker?.J()
    }

    fun setBackgroundColor(backgroundColor: Int): TimePickerBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setLabels(labels: Array<String>): TimePickerBuilder {
        // Arrays shorter than six are ignored and the previous labels stay.
        if (labels.size >= 6) this.labels = labels
        return this
    }

    /**
     * 设置"选择日期UI后面"视
     */
    fun setLayout(@LayoutRes layoutRes: Int, viewClickListener: a_2?): TimePickerBuilder {
        this.layoutRes = layoutRes
        if (viewClickListener != null) this.viewClickListener = viewClickListener
        return this
    }

    fun setDateSelectCallback(dateSelectCallback: f_2?): TimePickerBuilder {
        if (dateSelectCallback != null) this.dateSelectCallback = dateSelectCallback
        return this
    }

    fun setTimeSelectListener(timeSelectListener: g_2?): TimePickerBuilder {
        if (timeSelectListener != null) this.timeSelectListener = timeSelectListener
        return this
    }

    fun setSelectedDate(selectedDate: Calendar): TimePickerBuilder {
        this.selectedDate = selectedDate
        return this
    }

    fun setTypes(types: BooleanArray): TimePickerBuilder {
        // Arrays shorter than six are ignored, as with setLabels.
        if (types.size >= 6) this.types = types
        return this
    }

    fun setDateRange(startDate: Calendar, endDate: Calendar): TimePickerBuilder {
        this.startDate = startDate
        this.endDate = endDate
        return this
    }

    fun setTitle(title: String): TimePickerBuilder {
        this.titleView?.text = title
        return this
    }

    /**
     * Replaces the picker built by create with one from the current settings; call it after the
     * setters and before show.
     */
    fun build2(): TimePickerBuilder {
        buildPicker()
        return this
    }


    companion object TimePickerFactory {
        /**
         * Builds a picker at once from the defaults, so the dialog exists even if build2 is never
         * called.
         */
        fun create(context: Context): TimePickerBuilder {
            val timePickerBuilder = TimePickerBuilder()
            timePickerBuilder.setContext(context)
            timePickerBuilder.buildPicker()
            return timePickerBuilder
        }
    }
}
