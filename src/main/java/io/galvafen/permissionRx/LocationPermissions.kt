package io.galvafen.permissionRx

import android.Manifest
import androidx.fragment.app.FragmentActivity
import io.galvafen.PermissionResult
import io.reactivex.rxjava3.core.Observable

object LocationPermissions {
    /**
     * Asks for the location permissions; granted when both fine and coarse location are.
     */
    @JvmStatic
    fun request(activity: FragmentActivity): Observable<PermissionResult> = requestPermissionResult(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
