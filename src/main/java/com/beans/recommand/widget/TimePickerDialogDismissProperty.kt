/*
 * Exposes the mTimePick field of one TimePickerDialog as a bound Kotlin mutable property
 * reference, reading and writing it through the receiver.
 */
package com.beans.recommand.widget

import app.module.recommend.tabs.TimePickerDialog

class TimePickerDialogDismissProperty(target: TimePickerDialog) : kotlin.jvm.internal.MutablePropertyReference0Impl(
    target, TimePickerDialog::class.java, "mTimePick", "getMTimePick()Lcom/bigkoo/pickerview/view/TimePickerView;", 0) {
  override fun get() = (receiver as TimePickerDialog).mTimePick
  /**
   * The value is cast, so anything other than a TimePickerView or null throws ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as TimePickerDialog).mTimePick = value as com.bigkoo.pickerview.view.TimePickerView?
  }
}
