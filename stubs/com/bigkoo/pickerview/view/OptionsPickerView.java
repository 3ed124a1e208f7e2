// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: an options picker. The caller's layout (setLayoutRes) is inflated into the
// content container and must hold a container with id `optionspicker` and WheelViews `options1, options2, options3`.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelOptions<T> wheelOptions;

    public OptionsPickerView(PickerOptions pickerOptions) {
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
            // Without a layout, this builds three bare wheels with no confirm or cancel buttons.
            // The library's default layout has a title bar whose confirm button calls returnData.
            LinearLayout wheels = new LinearLayout(context);
            wheels.setId(com.beans.zijia.R.id.optionspicker);
            int[] ids = {com.beans.zijia.R.id.options1, com.beans.zijia.R.id.options2, com.beans.zijia.R.id.options3};
            for (int id : ids) {
                com.contrarywind.view.WheelView wv = new com.contrarywind.view.WheelView(context);
                wv.setId(id);
                wheels.addView(wv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(wheels);
            layout = contentContainer;
        }
        if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(layout);
        View optionsPicker = findViewById(com.beans.zijia.R.id.optionspicker);
        optionsPicker.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelOptions = new WheelOptions<>(optionsPicker, true);
        wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        wheelOptions.setStyle(mPickerOptions.textSizeContent, mPickerOptions.textColorOut, mPickerOptions.textColorCenter,
                mPickerOptions.dividerColor, mPickerOptions.lineSpacingMultiplier, mPickerOptions.isCenterLabel,
                mPickerOptions.itemsVisibleCount);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two, mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
    }

    /** Linked wheels: options2Items.get(i) belongs to options1Items.get(i), options3Items.get(i).get(j) to that. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    /** Independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelOptions.setNPicker(options1Items, options2Items, options3Items);
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /** Hands the shown options to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] c = wheelOptions.getCurrentItems();
            // clickView is never assigned in this stub, so listeners get null; the library passes
            // the view that was given to show(View).
            mPickerOptions.optionsSelectListener.onOptionsSelect(c[0], c[1], c[2], clickView);
        }
    }
}
