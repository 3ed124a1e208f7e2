// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: a wheel adapter over the whole numbers minValue..maxValue.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) return minValue + index;
        return 0;
    }

    @Override
    public int getItemsCount() {
        // This stub clamps the count to zero when maxValue is below minValue; the library returns
        // maxValue - minValue + 1 unchanged.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public int indexOf(Integer o) {
        return o == null ? -1 : o - minValue;
    }
}
