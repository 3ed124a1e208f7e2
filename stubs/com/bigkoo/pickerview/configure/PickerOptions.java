// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: the settings a builder collects and a picker reads when it is built.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public PickerOptions(int buildType) {
        this.type = buildType;
    }

    public final int type;
    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;

    // options picker
    public int option1, option2, option3;
    public int x_offset_one, x_offset_two, x_offset_three;
    public String label1, label2, label3;
    public boolean cyclic1, cyclic2, cyclic3;

    // time picker
    public boolean[] type_time = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;

    // look
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int outSideColor = 0x60000000;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 5;
    public boolean isCenterLabel = true;
    public boolean isDialog;
    public boolean cancelable = true;
}
