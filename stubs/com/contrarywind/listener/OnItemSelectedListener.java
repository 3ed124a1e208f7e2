// Stand-in for Android-PickerView's wheelview module (com.contrarywind:wheelview): told the index a wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
