/*
 * Wraps TimePickerBuilder in a fluent date picker with its own layout: the init block installs a
 * custom layout whose title, cancel and confirm views are wired when the builder inflates it.
 * Setters forward straight to the builder and return this, so calls chain. The title is kept in a
 * field so it can be applied whenever the title view appears.
 */
package com.beans.recommand.picker

import android.content.Context
import android.view.View
import android.widget.TextView
import app.picker.TimePickerBuilder
import com.beans.zijia.R
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Date picker dialog with a title row: `TimePicker.Builder.create(ctx)` then the setters; show() opens it on the date
 * last set with setDate, confirm hands the picked date to the OnTimeSelectListener. setTitle may be called after show().
 */
class TimePicker private constructor(context: Context) {

    private val builder = TimePickerBuilder.create(context)
    private var title: String = ""
    /**
     * Null until customLayout runs; setTitle writes through it when it is set, and otherwise
     * leaves the stored text for customLayout to apply.
     */
    private var titleView: TextView? = null

    object Builder {
        fun create(context: Context): TimePicker = TimePicker(context)
    }

    init {
        builder.setLayout(R.layout.basics_dialog_picker_time, object : CustomListener {
            override fun customLayout(v: View) {
                titleView = v.findViewById(R.id.tv_dialog_title)
                titleView?.text = title
                v.findViewById<View>(R.id.btn_cancel).setOnClickListener { builder.dismiss() }
                v.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                    // submit comes before dismiss, so the selection is handed over before the
                    // dialog closes.
                    builder.submit()
                    builder.dismiss()
                }
            }
        })
    }

    /** Labels for year, month, day (and, with six entries, hour, minute, second). */
    fun setLabels(labels: Array<String>): TimePicker {
        val defaults = arrayOf("年", "月", "日", "时", "分", "秒")
        // Missing entries fall back to the defaults and entries past six are dropped: arrayOf("Y",
        // "M") gives Y, M, 日, 时, 分, 秒.
        builder.setLabels(Array(6) { i -> labels.getOrNull(i) ?: defaults[i] })
        return this
    }

    fun setRange(startDate: Calendar, endDate: Calendar): TimePicker {
        builder.setDateRange(startDate, endDate)
        return this
    }

    fun setDate(date: Calendar): TimePicker {
        builder.setSelectedDate(date)
        return this
    }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener): TimePicker {
        builder.setSelectedViewListener(listener)
        return this
    }

    fun setTitle(title: String): TimePicker {
        this.title = title
        titleView?.text = title
        return this
    }

    fun show() {
        builder.show()
    }
}
