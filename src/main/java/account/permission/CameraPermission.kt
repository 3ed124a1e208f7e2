package account.permission

import androidx.core.app.ActivityCompat
import com.beans.account.ui.SetHeadImgaeActivity
import permissions.dispatcher.PermissionUtils

const val REQUEST_TO_CAMERA: Int = 0

@JvmField
val PERMISSIONS_TO_CAMERA: Array<String> = arrayOf("android.permission.CAMERA")

fun SetHeadImgaeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // toCamera runs only for REQUEST_TO_CAMERA results that also pass verifyPermissions; any other code or
    // result is ignored.
    if (requestCode == REQUEST_TO_CAMERA && PermissionUtils.verifyPermissions(*grantResults)) {
        toCamera()
    }
}

fun SetHeadImgaeActivity.toCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS_TO_CAMERA)) {
        toCamera()
    } else {
        // The answer comes back under REQUEST_TO_CAMERA and is handled in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PERMISSIONS_TO_CAMERA, REQUEST_TO_CAMERA)
    }
}
