package com.picker.data

import com.contrarywind.interfaces.IPickerViewData

/** An item of a selector list; its text is [getPickerViewText]. */
interface PickerItem : IPickerViewData
