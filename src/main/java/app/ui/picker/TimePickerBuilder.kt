/*
 * Wraps the pickerview library's TimePickerBuilder. Its setters store options in fields, and
 * buildPicker turns the current fields into a TimePickerView laid out as a bottom sheet. create()
 * sets the context and builds once from the defaults. build() must be called again after any
 * setter for that setter to take effect. show, dismiss and getView then act on the last picker
 * built.
 */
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
import com.beans.zijia.R
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class TimePickerBuilder {

    private var appContext: Context?          = null
    private var titleView: TextView?          = null
    private var picker: TimePickerView?       = null

    /**
     * Calendar months start at 0, so these are 1 January of 1990, 1900 and 2021; getInstance keeps
     * the current time of day.
     */
    private var selectedDate:Calendar        = Calendar.getInstance().apply { set(1990, 0, 1) }
    private var startDate:Calendar           = Calendar.getInstance().apply { set(1900, 0, 1) }
    private var endDate   :Calendar          = Calendar.getInstance().apply { set(2021, 0, 1) }
    private var layoutRes: Int                = R.layout.re_layout_date_picker
    private var backgroundColor: Int          = Color.parseColor("#00000000")
    private var textColor     :Int            = Color.parseColor("#ff242424")
    private var dividerColor  : Int           = Color.parseColor("#ffc8c8c8")
    /**
     * One flag per column, year through second; the default shows only year, month and day.
     */
    private var types         : BooleanArray  = booleanArrayOf(true, true, true, false, false, false)
    private var labels        : Array<String> = arrayOf("年", "月", "日", "时", "分", "秒")
    private var viewClickListener: CustomListener = NoOpViewClickListener
    private var timeSelectListener: OnTimeSelectListener = NoOpTimeSelectListener

    /**
     * Forwards every wheel change to timeSelectListener with a null view. It reads that field at
     * each call, so a listener set later still receives scroll changes. Replacing this callback
     * through setDateSelectCallback drops that forwarding.
     */
    private var dateSelectCallback: OnTimeSelectChangeListener = object : OnTimeSelectChangeListener {
        override fun onTimeSelectChanged(date: Date?) {
            timeSelectListener.onTimeSelect(date, null)
        }
    }

    /**
     * These no-op defaults keep the listener fields non-null before any setter runs.
     */
    object NoOpViewClickListener : CustomListener {
        override fun customLayout(view: View?) {  }
    }

    object NoOpTimeSelectListener : OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, view: View?) {  }
    }


    /**
     * Does nothing without a dialog. Otherwise it docks the content at the bottom at full width
     * and sets the window width to the display width taken from the window service, with the slide
     * animation.
     */
    private fun applyDialogLayout(picker: TimePickerView) {
        val dialogWindow = picker.dialog ?: return
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        picker.dialogContainerLayout.layoutParams = params
        val window: Window = dialogWindow.window ?: return
        val wlp: WindowManager.LayoutParams = window.attributes
        val point = Point()
        (appContext?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getSize(point)
        wlp.gravity = Gravity.BOTTOM
        wlp.width = point.x
        wlp.windowAnimations = R.style.picker_view_slide_anim
        window.attributes = wlp
    }


    /**
     * Only create() sets the context, which buildPicker and applyDialogLayout both read.
     */
    private fun setContext(context: Context) {
        this.appContext = context
    }

    /**
     * The divider colour comes from backgroundColor (transparent by default) and the unselected
     * text colour from dividerColor. setTextXOffset shifts each of the six columns by its own
     * amount.
     */
    private fun buildPicker() {
        // Reads the fields as they are now, so setters called afterwards change nothing until
        // build() builds a new picker.
        picker = com.bigkoo.pickerview.builder.TimePickerBuilder(appContext, timeSelectListener)
                .setLayoutRes(layoutRes, viewClickListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(14)
                .setTextColorCenter(textColor)
                .setTextColorOut(dividerColor)
                .setLineSpacingMultiplier(3f)
                .isDialog(false)
                .setType(types)
                .setTimeSelectChangeListener(dateSelectCallback)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setTextXOffset(0, 6, 15, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(backgroundColor)
                .build()
        // picker was assigned just above, so the non-null assertion holds here.
        applyDialogLayout(picker!!)
    }

    fun dismiss() {
        picker?.dismiss()
    }

    /**
     * Throws NullPointerException when no picker has been built yet.
     */
    fun getView(): View = picker!!.dialogContainerLayout

    /**
     * Like dismiss, this does nothing before a picker exists.
     */
    fun show() {
        picker?.show()
    }

    fun setBackgroundColor(backgroundColor: Int): TimePickerBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setLabels(labels: Array<String>): TimePickerBuilder {
        // Arrays shorter than six are ignored without notice, since buildPicker reads indexes 0 to
        // 5; any extra entries go unused.
        if (labels.size >= 6) this.labels = labels
        return this
    }

    /**
     * 设置"选择日期UI后面"视
     */
    fun setLayout(@LayoutRes layoutRes: Int, viewClickListener: CustomListener?): TimePickerBuilder {
        this.layoutRes = layoutRes
        // A null listener keeps the previous one; the same rule holds in the two listener setters
        // below.
        if (viewClickListener != null) this.viewClickListener = viewClickListener
        return this
    }

    fun setDateSelectCallback(dateSelectCallback: OnTimeSelectChangeListener?): TimePickerBuilder {
        if (dateSelectCallback != null) this.dateSelectCallback = dateSelectCallback
        return this
    }

    fun setTimeSelectListener(timeSelectListener: OnTimeSelectListener?): TimePickerBuilder {
        if (timeSelectListener != null) this.timeSelectListener = timeSelectListener
        return this
    }

    fun setSelectedDate(selectedDate: Calendar): TimePickerBuilder {
        this.selectedDate = selectedDate
        return this
    }

    fun setTypes(types: BooleanArray): TimePickerBuilder {
        // Arrays shorter than six flags are ignored, as with setLabels.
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
     * Builds a fresh picker from the current fields and replaces the reference without dismissing
     * a picker that may already be showing.
     */
    fun build(): TimePickerBuilder {
        buildPicker()
        return this
    }


    companion object TimePickerFactory {
        /**
         * Builds a picker at once from the defaults, so the dialog exists even if build() is never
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
