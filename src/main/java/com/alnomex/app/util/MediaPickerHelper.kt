/*
 * Offers two image-picking entry points that both depend on the top available activity and report
 * back through callbacks. takePhoto chains a camera permission request into the capture. It
 * delivers the File on success, shows the error message as a toast on failure, and adds the
 * subscription to the caller's CompositeDisposable. pickMedia resets and fills the shared
 * PickerConfig singleton, starts the picker screen for a result and turns that result into a Media
 * list.
 */
package com.alnomex.app.util

import activityresult.ActivityResultInfo
import activityresult.ActivityResultRequester
import android.app.Activity
import android.content.Context
import android.content.Intent
import chooser.ImageChooser
import errors.RxErrorHandler.printThrowable
import com.alnomex.app.AppEnvironment
import engine.PickerImageEngine
import io.galvafen.PermissionResult
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.permissionRx.requestCameraPermissions
import io.galvafen.picker.core.entity.Media
import io.galvafen.picker.ui.PickerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.picker.config.PickerConfig
import toast.ToastKit
import java.io.File

/**
 * 多媒体选择工具：拍照与相册。
 */
object MediaPickerHelper {

    /**
     * 请求相机权限后拍照获取图片。
     */
    fun takePhoto(
        context: Context,
        lifecycle: CompositeDisposable,
        onSuccess: (File) -> Unit,
    ) {
        val photoFile = AppEnvironment.photoFile
        // A missing photo file becomes an empty path, which is still passed on to the capture
        // call.
        val imagePath = photoFile?.absolutePath ?: ""
        // With no foreground activity nothing is requested and onSuccess is never called.
        val activity: Activity = ActivityHelper.topAvailableActivity ?: return
        activity.requestCameraPermissions()
            .flatMap { takePhotoWithPermission(context, imagePath, it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext { deliverFile(onSuccess, it) }
            .doOnError(::showError)
            .subscribe(Functions.emptyConsumer(), printThrowable("--chooseImageFromCamera--"))
            .addTo(lifecycle)
    }

    private fun takePhotoWithPermission(
        context: Context,
        imagePath: String,
        permissionResult: PermissionResult,
    ): Observable<File> {
        // A denied permission becomes an error stream, so doOnError shows the localized failure
        // text, the error consumer logs it, and onSuccess is skipped.
        if (permissionResult.isGranted) {
            return ImageChooser.takePhoto(context, imagePath)
                .observeOn(AndroidSchedulers.mainThread())
        }
        return Observable.error(Throwable(context.getString(com.ww.jiaoyu.R.string.str_get_permission_fail)))
    }

    private fun deliverFile(onSuccess: (File) -> Unit, file: File) {
        onSuccess(file)
    }

    private fun showError(throwable: Throwable) {
        ToastKit.show(throwable.message.orEmpty())
    }

    /**
     * 封面/相册选择入口。
     */
    fun pickMedia(selectionLimit: Int, context: Context, onPicked: (ArrayList<Media>) -> Unit) {
        // The reset comes first so settings left by an earlier pick do not carry over, and then
        // each field below is set again.
        PickerConfig.reset()
        PickerConfig.selectionLimit = selectionLimit
        PickerConfig.showCamera = true
        PickerConfig.emptyMessage = context.getString(com.ww.jiaoyu.R.string.str_select_picture)
        PickerConfig.allowCapture = true
        PickerConfig.addDefaultMimeTypes(false)
        PickerConfig.imageEngine = PickerImageEngine()
        val intent = Intent(ActivityHelper.topAvailableActivity, PickerActivity::class.java)
        // With no top activity the picker is not launched and onPicked is never called.
        ActivityHelper.topAvailableActivity?.let { activity ->
            ActivityResultRequester.startForResult(activity, intent, 111)
                .doOnNext { handlePickerResult(onPicked, it) }
                .subscribe(Functions.emptyConsumer(), printThrowable("--pickCover--"))
        }
    }

    private fun handlePickerResult(onPicked: (ArrayList<Media>) -> Unit, result: ActivityResultInfo) {
        // A result that is not OK still reports an empty list, so callers see a cancel as an empty
        // selection.
        if (!result.isOk) {
            onPicked(arrayListOf())
            return
        }
        val items = result.data?.getParcelableArrayListExtra<Media>("extra_result_selection")
        // An OK result whose intent lacks the selection extra does not call onPicked at all.
        if (items != null) {
            onPicked(items)
        }
    }
}
