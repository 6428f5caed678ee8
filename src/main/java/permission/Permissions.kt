package permission

import android.app.Activity
import io.galvafen.PermissionResult
import io.galvafen.permissionRx.requestCameraPermissions

/**
 * Asks for the camera permission before a capture and hands the answer to [callback].
 */
fun requestPermissions(activity: Activity, callback: (PermissionResult) -> Unit) {
    activity.requestCameraPermissions().subscribe { callback(it) }
}
