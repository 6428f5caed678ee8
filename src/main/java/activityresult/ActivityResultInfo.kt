package activityresult

import android.app.Activity
import android.content.Intent

/**
 * The result a started screen gave back.
 */
class ActivityResultInfo(val resultCode: Int, val data: Intent?) {
    val isOk: Boolean
        get() = resultCode == Activity.RESULT_OK
}
