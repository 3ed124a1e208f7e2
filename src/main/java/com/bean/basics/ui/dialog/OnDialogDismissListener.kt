/*
 * An abstract dismiss listener that is also Parcelable but holds no state: writeToParcel writes
 * nothing and the Parcel constructor reads nothing. CREATOR rebuilds every parceled instance as a
 * new anonymous listener whose onDismiss does nothing, so subclass behavior is not restored from a
 * Parcel.
 */
package com.bean.basics.ui.dialog

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable

abstract class OnDialogDismissListener : DialogInterface.OnDismissListener, Parcelable {

    constructor()

    constructor(source: Parcel)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnDialogDismissListener> = object : Parcelable.Creator<OnDialogDismissListener> {
            override fun createFromParcel(source: Parcel): OnDialogDismissListener {
                return object: OnDialogDismissListener(source){
                    override fun onDismiss(dialog: DialogInterface) {
                    }
                }
            }

            override fun newArray(size: Int): Array<OnDialogDismissListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
