// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: six wheels (year, month, day, hour, minute, second) over a date range. The months
// offered depend on the year and the days on the month (leap years included), both clipped to the range's ends.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {

    public interface ISelectTimeCallback {
        void onTimeSelectChanged();
    }

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wv_year, wv_month, wv_day, wv_hours, wv_minutes, wv_seconds;
    private final boolean[] type;

    private int startYear = DEFAULT_START_YEAR, endYear = DEFAULT_END_YEAR;
    private int startMonth = 1, endMonth = 12;
    private int startDay = 1, endDay = 31;
    private ISelectTimeCallback selectChangeCallback;

    public WheelTime(View view, boolean[] type) {
        this.type = type;
        wv_year = view.findViewById(com.beans.zijia.R.id.year);
        wv_month = view.findViewById(com.beans.zijia.R.id.month);
        wv_day = view.findViewById(com.beans.zijia.R.id.day);
        wv_hours = view.findViewById(com.beans.zijia.R.id.hour);
        wv_minutes = view.findViewById(com.beans.zijia.R.id.min);
        wv_seconds = view.findViewById(com.beans.zijia.R.id.second);
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
    }

    private WheelView[] wheels() {
        return new WheelView[]{wv_year, wv_month, wv_day, wv_hours, wv_minutes, wv_seconds};
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int minMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int minDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay(int year, int month) {
        int max = daysIn(year, month);
        return year == endYear && month == endMonth ? Math.min(max, endDay) : max;
    }

    private static int valueOf(WheelView wv) {
        Object item = wv.getAdapter() == null ? null : wv.getAdapter().getItem(wv.getCurrentItem());
        return item instanceof Integer ? (Integer) item : 0;
    }

    private static void setNumbers(WheelView wv, int min, int max, int value) {
        wv.setAdapter(new NumericWheelAdapter(min, max));
        wv.setCurrentItem(Math.max(min, Math.min(max, value)) - min);
    }

    /** month is 1-based. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        // Clip the wanted date into the range.
        Calendar wanted = Calendar.getInstance();
        wanted.clear();
        wanted.set(year, month - 1, Math.min(day, daysIn(year, month)));
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(startYear, startMonth - 1, Math.min(startDay, daysIn(startYear, startMonth)));
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(endYear, endMonth - 1, Math.min(endDay, daysIn(endYear, endMonth)));
        if (wanted.before(first)) wanted = first;
        if (wanted.after(last)) wanted = last;
        year = wanted.get(Calendar.YEAR);
        month = wanted.get(Calendar.MONTH) + 1;
        day = wanted.get(Calendar.DAY_OF_MONTH);

        setNumbers(wv_year, startYear, Math.max(startYear, endYear), year);
        setNumbers(wv_month, minMonth(year), maxMonth(year), month);
        setNumbers(wv_day, minDay(year, month), maxDay(year, month), day);
        setNumbers(wv_hours, 0, 23, h);
        setNumbers(wv_minutes, 0, 59, m);
        setNumbers(wv_seconds, 0, 59, s);

        wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int y = valueOf(wv_year);
                int mo = valueOf(wv_month);
                setNumbers(wv_month, minMonth(y), maxMonth(y), mo);
                mo = valueOf(wv_month);
                setNumbers(wv_day, minDay(y, mo), maxDay(y, mo), valueOf(wv_day));
                changed();
            }
        });
        wv_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int y = valueOf(wv_year);
                int mo = valueOf(wv_month);
                setNumbers(wv_day, minDay(y, mo), maxDay(y, mo), valueOf(wv_day));
                changed();
            }
        });
        OnItemSelectedListener plain = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changed();
            }
        };
        wv_day.setOnItemSelectedListener(plain);
        wv_hours.setOnItemSelectedListener(plain);
        wv_minutes.setOnItemSelectedListener(plain);
        wv_seconds.setOnItemSelectedListener(plain);
    }

    private void changed() {
        if (selectChangeCallback != null) selectChangeCallback.onTimeSelectChanged();
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.selectChangeCallback = callback;
    }

    /** The date the wheels show; hidden wheels count as their current value. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(valueOf(wv_year), valueOf(wv_month) - 1, valueOf(wv_day),
                valueOf(wv_hours), valueOf(wv_minutes), valueOf(wv_seconds));
        return c.getTime();
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) {
            if (labels[i] != null) wheels[i].setLabel(labels[i]);
        }
    }

    public void setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        int[] offsets = {year, month, day, hours, minutes, seconds};
        WheelView[] wheels = wheels();
        for (int i = 0; i < wheels.length; i++) wheels[i].setTextXOffset(offsets[i]);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wv : wheels()) wv.setCyclic(cyclic);
    }

    public void setStyle(int textSize, int colorOut, int colorCenter, int dividerColor, float lineSpacing,
                         boolean centerLabel, int visibleCount) {
        for (WheelView wv : wheels()) {
            wv.setTextSize(textSize);
            wv.setTextColorOut(colorOut);
            wv.setTextColorCenter(colorCenter);
            wv.setDividerColor(dividerColor);
            wv.setLineSpacingMultiplier(lineSpacing);
            wv.isCenterLabel(centerLabel);
            wv.setItemsVisibleCount(visibleCount);
        }
    }
}
