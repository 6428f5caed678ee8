/*
 * Opens either the camera or the gallery, chosen by the ImageChooseMode in the
 * "choose_picker_mode" extra, and hands the chosen image file to ImageChooser.get().onResult, then
 * calls ImageChooser.clear() and finishes. For the camera, a MediaStore URI is created first and
 * kept in pendingCameraUri, which is saved and restored across recreation so the result can still
 * be found. Gallery results are resolved to a File on the main thread. Camera results are resolved
 * on an IO thread and delivered on the main thread.
 */
package io.galvafen.single

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import chooser.ImageChooser
import io.galvafen.utils.ImageIntents
import io.galvafen.utils.ImageUriCreator
import io.galvafen.utils.resolveFilePath
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class ImageChooserActivity : FragmentActivity() {
    private var disposable: Disposable? = null
    private var chooseMode: ImageChooseMode = ImageChooseMode.PICK_PHOTO
    /**
     * The URI the camera writes into. onActivityResult reads it back for TAKE_PHOTO results.
     */
    private var pendingCameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored screen is still waiting for the camera or gallery it opened before.
        if (savedInstanceState == null) {
            handleIntent()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreCameraUri(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveCameraUri(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The extra must hold an ImageChooseMode, because a missing extra makes the cast throw. Any
     * other mode launches nothing.
     */
    private fun handleIntent() {
        chooseMode =
            intent.getSerializableExtra("choose_picker_mode") as ImageChooseMode
        when (chooseMode) {
            ImageChooseMode.TAKE_PHOTO -> launchCamera()
            ImageChooseMode.PICK_PHOTO -> launchPicker()
            else -> {}
        }
    }

    private fun launchPicker() {
        // Each mode's value serves as the request code, so onActivityResult can tell the two flows
        // apart.
        startActivityForResult(
            ImageIntents.pickIntent(),
            ImageChooseMode.PICK_PHOTO.value
        )
    }

    private fun launchCamera() {
        pendingCameraUri = ImageUriCreator.createImageUri(this)
        startActivityForResult(
            ImageIntents.takePhotoIntent(pendingCameraUri),
            ImageChooseMode.TAKE_PHOTO.value
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 判断操作是否成功 , 相机/相册
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ImageChooseMode.PICK_PHOTO.value -> {
                    // resolveFile can return null, and that null is passed on to onResult
                    // unchanged.
                    ImageChooser.get().onResult(resolveFile(data))
                    ImageChooser.clear()
                    finish()
                }// 选择相册图片
                ImageChooseMode.TAKE_PHOTO.value ->
                    // 拍照返回
                    pendingCameraUri?.let { processCameraImage(it) }
            }
        } else {
            ImageChooser.get().onResult(File(""))
            ImageChooser.clear()
            finish()
        }
    }

    /**
     * The path lookup runs on Schedulers.io() and delivery happens on the main thread. An error,
     * including a lookup that finds no path, is logged and skips the clear-and-finish step in
     * doOnComplete.
     */
    private fun processCameraImage(uri: Uri) {
        disposable = Observable.just(uri)
            .subscribeOn(Schedulers.io())
            .map { it.resolveFilePath(this)!! }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ImageChooser.get().onResult(it) }
            .doOnError { Log.d("${javaClass.simpleName} onHandleCameraImgFile:", it.message ?: "") }
            .doOnComplete {
                ImageChooser.clear()
                finish()
            }
            .doFinally { disposable?.dispose() }
            .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
    }

    /**
     * A content URI goes through the MediaStore lookup and a file URI uses its path directly. Any
     * other scheme, or an intent with no data, gives null.
     */
    private fun resolveFile(data: Intent?): File? {
        val uri = data?.data ?: return null
        return when (uri.scheme) {
            "content" -> uri.resolveFilePath(this)
            "file" -> File(uri.path ?: "")
            else -> null
        }
    }

    /**
     * Paired with saveCameraUri under the same "take_photo_uri" key.
     */
    private fun restoreCameraUri(bundle: Bundle?) {
        pendingCameraUri = bundle?.getParcelable("take_photo_uri")
    }

    private fun saveCameraUri(bundle: Bundle?) {
        bundle?.putParcelable("take_photo_uri", pendingCameraUri)
    }
}
