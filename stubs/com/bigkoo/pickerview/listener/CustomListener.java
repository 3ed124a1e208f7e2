// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which the registry does not serve.
// Written from the project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
