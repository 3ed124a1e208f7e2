/*
 * Exposes one TimePickerBuilder's mTimePick as a bound, mutable property reference, so holders
 * read and replace that builder's date wheel. get returns null while the field is unset.
 */
package com.beans.account.widget.datePickerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to mTimePick on one builder; get and set access it directly.
 */
class CustomDatePickerViewDismissProperty(builder: TimePickerBuilder):
    MutablePropertyReference0Impl(
    builder,TimePickerBuilder::class.java,"mTimePick",
    "getMTimePick()Lcom/beans/account/widget/datePickerView/CustomTimePickerView;",0) {
    override fun get(): Any? {
        return (receiver as TimePickerBuilder).mTimePick
    }

    /**
     * Null or a non-CustomTimePickerView value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as TimePickerBuilder).mTimePick = value as CustomTimePickerView
    }
}
