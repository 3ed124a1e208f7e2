/*
 * Abstract Parcelable callback whose convert binds a dialog's views through the holder. Nothing is
 * written to the parcel, so a recreated listener loses any subclass state. The CREATOR builds a
 * fresh anonymous instance whose convert only dismisses the dialog.
 */
package com.bean.basics.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import app.picker.ViewHolder

/**
 * 构建View
 */
abstract class ViewHandlerListener() : Parcelable {

    constructor(source: Parcel) : this()

    abstract fun convert(holder: ViewHolder, dialog: BaseLDialog<*>)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written here, so subclass fields and captured variables are not carried across
     * parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHandlerListener> = object : Parcelable.Creator<ViewHandlerListener> {
            override fun createFromParcel(source: Parcel): ViewHandlerListener {
                return object : ViewHandlerListener (source) {
                    override fun convert(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        dialog.dismiss()
                    }
                }
            }
            override fun newArray(size: Int): Array<ViewHandlerListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
