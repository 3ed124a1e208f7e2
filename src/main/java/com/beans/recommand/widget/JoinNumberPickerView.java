/*
 * Wheel picker of party sizes with eleven labels: index 0 means no limit, and indices 1 to 10
 * stand for 1 to 10 people. The list is built once in the constructor and handed to the wheel.
 * Wheel selections are reported through the optional listener with both the index and its label.
 */
package com.beans.recommand.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ycuwq.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class JoinNumberPickerView extends WheelPicker<String> {

    public OnSelectedListener selectedListener;
    public List<String> items = new ArrayList<>();

    public JoinNumberPickerView(Context context) {
        this(context, null);
    }

    public JoinNumberPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinNumberPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Item width is measured from a two-character sample, enough for the widest count, 10.
        setItemMaximumWidthText("00");
        initItems();

        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {//滚轮选中项变化
                if (selectedListener != null) {
                    // position indexes items directly because this same list was passed to
                    // setDataList.
                    selectedListener.onSelected(position, items.get(position));
                }
            }
        });

    }

    private void initItems(){
        items.clear();
        for(int i = 0; i <= 10; i++) {
            if(i==0){
                items.add("不限");
            }else{
                items.add(i + "人");
            }
        }
        setDataList(items);
    }

   public  void selectPosition(int position, boolean animation){
        setCurrentPosition(position, animation);
   }

   public String getSelectValue(){
        int position=getCurrentPosition();
        // Example: current position 3 returns the label for three people, while position 0 returns
        // the no-limit label.
        return items.get(position);
   }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setSelectedValue(int selected){
        // The argument is an index, not a head count, though the two match for 1 to 10; the move
        // is always animated.
        selectPosition(selected,true);
    }

    public interface OnSelectedListener{
        void onSelected(int selected,String value);
    }
}
