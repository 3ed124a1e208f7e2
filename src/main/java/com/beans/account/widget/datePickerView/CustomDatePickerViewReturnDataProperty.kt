/*
 * Wraps the mTimePick field of a single TimePickerBuilder as a mutable property reference bound at
 * construction. Reads and writes reach that builder's CustomTimePickerView, and reads give null
 * until one is assigned.
 */
package com.beans.account.widget.datePickerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mTimePick on the given builder; reads and writes go straight through.
 */
class CustomDatePickerViewReturnDataProperty(builder: TimePickerBuilder):
    MutablePropertyReference0Impl(
        builder,TimePickerBuilder::class.java,"mTimePick",
        "getMTimePick()Lcom/beans/account/widget/datePickerView/CustomTimePickerView;",0) {
    override fun get(): Any? {
        return (receiver as TimePickerBuilder).mTimePick
    }

    /**
     * Null or any value that is not a CustomTimePickerView fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as TimePickerBuilder).mTimePick = value as CustomTimePickerView
    }
}
