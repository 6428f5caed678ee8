/*
 * Handles the final step of the face-add flow. A non-empty result from addFace saves the user,
 * posts loginSuccess and closes the top activity when isFinish is set. An empty result only shows
 * the add-face failure toast.
 */
package com.alnomex.app.util

import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.rxbus.RxBus
import toast.ToastKit

/**
 * 添加人脸结果的异步回调。
 */
internal class VerifyFaceAddHandler(
    private val userResponse: UserResponse,
    private val isFinish: Boolean,
) : (String) -> Unit {
    override fun invoke(addResult: String) {
        if (addResult.isNotEmpty()) {
            LocalUser.instance.updateFromResponse(userResponse)
            RxBus.instance.post("loginSuccess", "success")
            if (isFinish) {
                ActivityHelper.topAvailableActivity?.finish()
            }
        } else {
            ToastKit.show(com.ww.jiaoyu.R.string.str_add_face_fail)
        }
    }
}
