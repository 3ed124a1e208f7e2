// Stand-in for Android-PickerView's wheelview module (com.contrarywind:wheelview), which the registry does not serve.
// Written from the project's callers: an item that tells the wheel which text to show.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
