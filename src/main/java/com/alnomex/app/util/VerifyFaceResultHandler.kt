/*
 * Receives the face capture outcome as a code and a string. Code 0 passes the string to
 * base64ToFileUpload, and VerifyFaceTokenHandler continues the flow. Any other code shows the
 * string as a toast.
 */
package com.alnomex.app.util

import android.content.Context
import com.alnomex.app.http.response.UserResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import toast.ToastKit

/**
 * 带验脸流程回调的人脸结果处理，分发 base64 上传验脸。
 */
internal class VerifyFaceResultHandler(
    private val context: Context,
    private val lifeCycle: CompositeDisposable,
    private val userResponse: UserResponse,
    private val isFinish: Boolean,
) : (Int, String) -> Unit {
    override fun invoke(code: Int, result: String) {
        if (code == 0) {
            FaceUtils.base64ToFileUpload(context, lifeCycle, result, VerifyFaceTokenHandler(lifeCycle, userResponse, isFinish))
        } else {
            ToastKit.show(result)
        }
    }
}
