/*
 * Requests runtime permissions through a result launcher and reduces the per-permission answers to
 * a single granted flag.
 */
package io.galvafen.permissionRx

import android.Manifest
import android.app.Activity
import activityresult.ActivityResultRequester
import androidx.activity.result.contract.ActivityResultContracts
import io.galvafen.PermissionResult
import io.reactivex.rxjava3.core.Observable

/**
 * Asks for the camera permission (at once granted when it already is).
 */
fun Activity.requestCameraPermissions(): Observable<PermissionResult> =
    requestPermissionResult(this, Manifest.permission.CAMERA)

/**
 * Granted only if answers is non-empty and every answer is true. With fine granted and coarse
 * denied the result is false, and an empty map also gives false.
 */
internal fun requestPermissionResult(activity: Activity, vararg permissions: String): Observable<PermissionResult> =
    ActivityResultRequester.launch(
        activity,
        ActivityResultContracts.RequestMultiplePermissions(),
        arrayOf(*permissions),
        "permission"
    ).map { answers -> PermissionResult(answers.isNotEmpty() && answers.values.all { it }) }
