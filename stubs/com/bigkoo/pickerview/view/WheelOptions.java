// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers: up to three option wheels, either linked (the second wheel lists the children
// of the first wheel's item, the third those of the second) or independent. Wheels without data are hidden.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelOptions<T> {

    private final WheelView wv_option1, wv_option2, wv_option3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private List<T> N_mOptions2Items, N_mOptions3Items;
    private boolean linkage;
    private OnOptionsSelectChangeListener optionsSelectChangeListener;

    public WheelOptions(View view, boolean linkage) {
        this.linkage = linkage;
        wv_option1 = view.findViewById(com.beans.zijia.R.id.options1);
        wv_option2 = view.findViewById(com.beans.zijia.R.id.options2);
        wv_option3 = view.findViewById(com.beans.zijia.R.id.options3);
    }

    private List<T> second(int o1) {
        if (mOptions2Items == null || o1 < 0 || o1 >= mOptions2Items.size()) return null;
        return mOptions2Items.get(o1);
    }

    private List<T> third(int o1, int o2) {
        if (mOptions3Items == null || o1 < 0 || o1 >= mOptions3Items.size()) return null;
        List<List<T>> l = mOptions3Items.get(o1);
        if (l == null || o2 < 0 || o2 >= l.size()) return null;
        return l.get(o2);
    }

    private void notifyChanged() {
        if (optionsSelectChangeListener != null) {
            int[] c = getCurrentItems();
            optionsSelectChangeListener.onOptionsSelectChanged(c[0], c[1], c[2]);
        }
    }

    private static <E> void show(WheelView wv, List<E> items, int current) {
        if (items == null) {
            wv.setVisibility(View.GONE);
            return;
        }
        wv.setVisibility(View.VISIBLE);
        wv.setAdapter(new ArrayWheelAdapter<E>(items));
        wv.setCurrentItem(Math.min(Math.max(current, 0), Math.max(items.size() - 1, 0)));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkage = true;
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        show(wv_option1, mOptions1Items, 0);
        show(wv_option2, second(0), 0);
        show(wv_option3, third(0, 0), 0);
        wv_option1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The second wheel keeps its old index, clipped to the new list, every time the
                // first wheel changes; the library can instead restart it at the first item (its
                // restore-item option), which this stub has no setting for.
                int o2 = wv_option2.getCurrentItem();
                show(wv_option2, second(index), o2);
                show(wv_option3, third(index, wv_option2.getCurrentItem()), wv_option3.getCurrentItem());
                notifyChanged();
            }
        });
        wv_option2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                show(wv_option3, third(wv_option1.getCurrentItem(), index), wv_option3.getCurrentItem());
                notifyChanged();
            }
        });
        wv_option3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        mOptions1Items = options1Items;
        N_mOptions2Items = options2Items;
        N_mOptions3Items = options3Items;
        show(wv_option1, mOptions1Items, 0);
        show(wv_option2, N_mOptions2Items, 0);
        show(wv_option3, N_mOptions3Items, 0);
        OnItemSelectedListener l = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        };
        wv_option1.setOnItemSelectedListener(l);
        wv_option2.setOnItemSelectedListener(l);
        wv_option3.setOnItemSelectedListener(l);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        if (mOptions1Items == null) return;
        show(wv_option1, mOptions1Items, option1);
        if (linkage) {
            show(wv_option2, second(wv_option1.getCurrentItem()), option2);
            show(wv_option3, third(wv_option1.getCurrentItem(), wv_option2.getCurrentItem()), option3);
        } else {
            show(wv_option2, N_mOptions2Items, option2);
            show(wv_option3, N_mOptions3Items, option3);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{
                wv_option1.getCurrentItem(),
                wv_option2.getVisibility() == View.VISIBLE ? wv_option2.getCurrentItem() : 0,
                wv_option3.getVisibility() == View.VISIBLE ? wv_option3.getCurrentItem() : 0};
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.optionsSelectChangeListener = listener;
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) wv_option1.setLabel(label1);
        if (label2 != null) wv_option2.setLabel(label2);
        if (label3 != null) wv_option3.setLabel(label3);
    }

    public void setTextXOffset(int x1, int x2, int x3) {
        wv_option1.setTextXOffset(x1);
        wv_option2.setTextXOffset(x2);
        wv_option3.setTextXOffset(x3);
    }

    public void setCyclic(boolean c1, boolean c2, boolean c3) {
        wv_option1.setCyclic(c1);
        wv_option2.setCyclic(c2);
        wv_option3.setCyclic(c3);
    }

    public void setStyle(int textSize, int colorOut, int colorCenter, int dividerColor, float lineSpacing,
                         boolean centerLabel, int visibleCount) {
        for (WheelView wv : new WheelView[]{wv_option1, wv_option2, wv_option3}) {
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
