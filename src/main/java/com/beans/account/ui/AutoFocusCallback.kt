/*
 * Whenever a focus attempt fails, starts autofocus again on the same camera, passing this same
 * callback.
 */
package com.beans.account.ui

import android.hardware.Camera

class AutoFocusCallback : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        camera?.run {
            if (!success) this.autoFocus(this@AutoFocusCallback)
        }
    }



}
