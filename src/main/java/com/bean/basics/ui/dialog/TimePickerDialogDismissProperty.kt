/*
 * Exposes one dialog's mTimePick as a bound, mutable property reference. The constructor fixes the
 * receiver, and get and set read and write that same dialog's picker field.
 */
package com.bean.basics.ui.dialog

import com.bigkoo.pickerview.view.TimePickerView
import app.module.recommend.tabs.TimePickerDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mTimePick of one TimePickerDialog; reads and writes go through that receiver.
 */
class TimePickerDialogDismissProperty(receiver: TimePickerDialog) : MutablePropertyReference0Impl(receiver, TimePickerDialog::class.java, "mTimePick", "getMTimePick()Lcom/bigkoo/pickerview/view/TimePickerView;", 0) {
    /**
     * Reads the field at every call, so the value follows any later assignment on the dialog; it
     * is null whenever the field is.
     */
    override fun get(): Any? = (receiver as TimePickerDialog).mTimePick

    /**
     * A value that is neither null nor a TimePickerView throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TimePickerDialog).mTimePick = value as TimePickerView?
    }

}
