/*
 * Receives the face token from authentication and picks the next step. An empty token restarts the
 * flow by requesting an access token, and FaceAccessTokenHandler gets the same context, finish
 * flag, user response and disposables. A non-empty token stores the user, posts loginSuccess and,
 * when isFinish is set, closes the top activity.
 */
package com.alnomex.app.util

import android.content.Context
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 带完成回调的人脸认证结果。
 */
internal class FaceAuthResultHandler(
    private val context: Context,
    private val lifeCycle: CompositeDisposable,
    private val userResponse: UserResponse,
    private val isFinish: Boolean,
) : (String) -> Unit {
    override fun invoke(faceToken: String) {
        if (faceToken.isEmpty()) {
            FaceAuthRequester.fetchAccessToken(
                context,
                lifeCycle,
                FaceAccessTokenHandler(context, isFinish, userResponse, lifeCycle),
            )
        } else {
            LocalUser.instance.updateFromResponse(userResponse)
            RxBus.instance.post("loginSuccess", "success")
            if (isFinish) {
                ActivityHelper.topAvailableActivity?.finish()
            }
        }
    }
}
