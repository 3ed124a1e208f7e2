/*
 * Holds one optional date wheel and nothing else. mTimePick stays null until a caller or a
 * property reference assigns it.
 */
package com.beans.account.widget.datePickerView

/**
 * Holder of the date wheel that CustomDatePickerViewDismissProperty / CustomDatePickerViewReturnDataProperty read and write
 * through mTimePick. The birthday screen itself uses app.ui.picker.TimePickerBuilder.
 */
class TimePickerBuilder {
    var mTimePick: CustomTimePickerView? = null
}

/** The date wheel kept in TimePickerBuilder.mTimePick. */
class CustomTimePickerView
