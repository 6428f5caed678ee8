/*
 * Receives an access token and asks for runtime permissions through the top available activity. On
 * a grant it starts face verification with the stored context, finish flag, user response and
 * disposable container; on a denial it shows the permission hint string.
 */
package com.alnomex.app.util

import android.app.Activity
import android.content.Context

import com.alnomex.app.http.response.UserResponse
import com.ww.jiaoyu.R

import io.galvafen.app.helper.activity.ActivityHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

import permission.requestPermissions

import toast.ToastKit

internal class FaceAccessTokenHandler(private val context: Context, private val isFinish: Boolean, private val userResponse: UserResponse,
                                             private val lifeCycle: CompositeDisposable) : Function1<String, Unit> {
    override fun invoke(accessToken: String) {
        val activity: Activity? = ActivityHelper.topAvailableActivity
        // With no top available activity nothing is requested and the token goes unused.
        if (activity == null) {
            return
        }
        requestPermissions(activity) { permission ->
            if (permission.isGranted) {
                // 人脸核身鉴权
                FaceUtils.verifyFace(context, isFinish, userResponse, accessToken, lifeCycle)
            } else {
                ToastKit.show(R.string.str_permission_hint)
            }
        }
    }
}
