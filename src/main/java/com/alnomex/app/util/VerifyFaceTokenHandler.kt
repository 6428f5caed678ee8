/*
 * Handles the middle step after the photo upload. It closes the loading dialog, then calls addFace
 * with the returned image URL and hands the same user response and finish flag to
 * VerifyFaceAddHandler for the outcome.
 */
package com.alnomex.app.util

import app.dialog.LoadingDialogHelper
import com.alnomex.app.http.response.UserResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 上传照片得到图片地址后添加人脸的异步回调。
 */
internal class VerifyFaceTokenHandler(
    private val lifeCycle: CompositeDisposable,
    private val userResponse: UserResponse,
    private val isFinish: Boolean,
) : (String) -> Unit {
    override fun invoke(faceImgUrl: String) {
        LoadingDialogHelper.dismiss()
        FaceAuthRequester.addFace(faceImgUrl, lifeCycle, VerifyFaceAddHandler(userResponse, isFinish))
    }
}
