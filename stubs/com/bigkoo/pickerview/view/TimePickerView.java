// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: a date/time picker. The caller's layout (setLayoutRes) is inflated into the content
// container and must hold a container with id `timepicker` and WheelViews `year, month, day, hour, min, second`.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    private void initView(Context context) {
        initViews();
        View layout;
        if (mPickerOptions.layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
        } else {
            // With no layout given, this stub builds only a row of six bare wheels, with no title
            // bar and no submit or cancel buttons, whereas the library inflates its own default
            // layout that has them.
            LinearLayout wheels = new LinearLayout(context);
            wheels.setId(com.beans.zijia.R.id.timepicker);
            int[] ids = {com.beans.zijia.R.id.year, com.beans.zijia.R.id.month, com.beans.zijia.R.id.day,
                    com.beans.zijia.R.id.hour, com.beans.zijia.R.id.min, com.beans.zijia.R.id.second};
            for (int id : ids) {
                com.contrarywind.view.WheelView wv = new com.contrarywind.view.WheelView(context);
                wv.setId(id);
                wheels.addView(wv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(wheels);
            layout = contentContainer;
        }
        if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(layout);
        View timePicker = findViewById(com.beans.zijia.R.id.timepicker);
        timePicker.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelTime = new WheelTime(timePicker, mPickerOptions.type_time);
        if (mPickerOptions.timeSelectChangeListener != null) {
            wheelTime.setSelectChangeCallback(new WheelTime.ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(wheelTime.getDate());
                }
            });
        }
        wheelTime.setStyle(mPickerOptions.textSizeContent, mPickerOptions.textColorOut, mPickerOptions.textColorCenter,
                mPickerOptions.dividerColor, mPickerOptions.lineSpacingMultiplier, mPickerOptions.isCenterLabel,
                mPickerOptions.itemsVisibleCount);
        wheelTime.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        setTime();
        wheelTime.setLabels(mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds);
        wheelTime.setTextXOffset(mPickerOptions.x_offset_year, mPickerOptions.x_offset_month, mPickerOptions.x_offset_day,
                mPickerOptions.x_offset_hours, mPickerOptions.x_offset_minutes, mPickerOptions.x_offset_seconds);
        wheelTime.setCyclic(mPickerOptions.cyclic);
    }

    private void setTime() {
        Calendar c = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** Moves the wheels to the given date (clipped to the range). */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setTime();
    }

    /** Hands the shown date to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getDate(), clickView);
        }
    }
}
