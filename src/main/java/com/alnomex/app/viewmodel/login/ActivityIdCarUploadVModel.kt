/*
 * Runs a screen where the user supplies an ID card photo, which is uploaded and checked against
 * the constructor's name and ID number, then followed by face recognition, with the outcome
 * returned to the calling activity. The access token is fetched when the view attaches and is
 * later handed to face recognition. Submitting either uploads the photo (uploadPhoto →
 * verifyIdCard → handleResult) or, if idCarImgUrl is already set, goes straight to
 * initFaceRecognize. The face result flows through handleFaceRecognizeResult and uploadFaceImage
 * into setResultAndFinish. Async work is added to lifecycleComposite.
 */
package com.alnomex.app.viewmodel.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.UriUtils
import com.alnomex.app.http.request.VerifyIdCardRequest
import com.alnomex.app.util.FaceAuthRequester
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.util.FileUploader
import com.alnomex.app.util.MediaPickerHelper
import com.ww.jiaoyu.R
import app.databinding2.IdCarUploadBinding
import dialog.ChoosePhotoDialog
import network.GGHttpHelper
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch
import app.dialog.LoadingDialogHelper
import logging.Logger
import holder.ViewBindingHolderBase
import permission.requestPermissions
import rx.RxTransformer
import service.AccountServiceImpl
import errors.RxErrorHandler.printThrowable
import toast.ToastKit

class ActivityIdCarUploadVModel(var name: String, var idCarNum: String) :
    BaseViewModel<ViewBindingHolderBase<IdCarUploadBinding>>() {

    override val layoutId: Int = R.layout.activity_id_card_upload

    /**
     * Read together with photoSelected: onSubmitClick accepts a submit only when this is non-null
     * and photoSelected is true.
     */
    val photoFile = ObservableField<File>()

    var photoSelected = ObservableBoolean(false)

    /**
     * Filled by the getAccessToken callback and read by initFaceRecognize.
     */
    private var accessToken = ""

    /**
     * Empty means the current photo has not been uploaded yet; updatePhoto clears it and the
     * upload callback fills it.
     */
    private var idCarImgUrl = ""

    /**
     * Assigned in actionAddIdCarPhoto before show(), so the dismiss calls inside its click
     * callbacks see the instance just created.
     */
    private lateinit var choosePhotoDialog: ChoosePhotoDialog

    companion object {
        // 用于展示身份证照片时候的占位
        const val FILE_DEFAULT_URI = ""
    }

    override fun onViewAttached(view: View) {
        getAccessToken()
    }

    /**
     * 获取access_token
     */
    private fun getAccessToken() {
        FaceAuthRequester.fetchAccessToken(context, lifecycleComposite) {
            accessToken = it
        }
    }

    /**
     * 处理人脸识别得到的图片并返回结果
     */
    private fun uploadFaceImage(faceBase64: String, idCardUrl: String) {
        // An empty upload result is reported as a failed face check, with an empty face image URL
        // and the ID card still marked as passed.
        FaceUtils.base64ToFileUpload(context, lifecycleComposite, faceBase64) {
            LoadingDialogHelper.dismiss()
            if (it.isNotEmpty()) {
                setResultAndFinish(true, true, idCardUrl, it)
            } else {
                setResultAndFinish(true, false, idCardUrl, "")
            }
        }
    }

    /**
     * 处理人脸识别结果code
     */
    private fun handleFaceRecognizeResult(code: Int, message: String) {
        // On code 0 the message is treated as the face image in base64 and passed on for upload.
        if (code == 0) {
            uploadFaceImage(message, idCarImgUrl)
        } else {
            ToastKit.show(message)
            // 人脸识别没有结果就关闭
            setResultAndFinish(true, false, idCarImgUrl, "")
        }
    }

    /**
     * 处理身份证识别结果是否合格
     */
    private fun handleResult(isAuth: Boolean) {
        if (isAuth) {
            // 认证成功，开始人脸识别
            initFaceRecognize()
        } else {
            ToastKit.show(R.string.str_id_card_auth_fail)
            // ID card check failed, so both flags are false and neither URL is returned.
            setResultAndFinish(false, false, "", "")
        }
    }

    /**
     * 开始人脸识别，先申请权限
     */
    private fun initFaceRecognize() {
        requestPermissions(viewIF.activity
        ) { granted ->
            if (granted.isGranted) {
                // accessToken is set asynchronously by getAccessToken in onViewAttached; if that request has
                // not finished, an empty token is passed here.
                FaceUtils.startFaceRecognize(context, name, idCarNum, accessToken, ::handleFaceRecognizeResult)
            } else {
                ToastKit.show(R.string.str_permission_hint)
            }
        }
    }

    private fun updatePhoto(photo: File?) {
        // A new photo is uploaded again.
        idCarImgUrl = ""
        photoSelected.set(true)
        photoFile.set(photo)
        viewIF.binding.groupAddHint.visibility = View.GONE
    }

    private fun uploadPhoto() {
        val activity = ActivityHelper.topAvailableActivity
        // With no top activity available the upload is skipped and nothing is shown.
        if (activity != null) {
            (activity as FragmentActivity).lifecycleScope.launch {
                photoFile.get()?.let {
                    FileUploader
                        .upload(context, it, lifecycleComposite) { url ->
                            idCarImgUrl = url
                            verifyIdCard()
                        }
                }
            }
        }
    }

    /**
     * 通过本地姓名和身份证校验
     */
    private fun verifyIdCard() {
        // Runs on the IO scheduler, unwraps the response to a Boolean, shows an error toast on
        // failure and handles the result on the main thread. doFinally dismisses the loading
        // dialog on success and on error.
        AccountServiceImpl.get()
            .verifyIdCard(VerifyIdCardRequest(idCarNum, idCarImgUrl, name))
            .subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleResult(it) }
            .doOnError { Logger.e("doOnError：$it") }
            .doFinally { LoadingDialogHelper.dismiss() }
            .subscribe(Functions.emptyConsumer(), printThrowable("--freeLogin--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 设置结果并关闭当前页面
     */
    private fun setResultAndFinish(isIdCardAuth: Boolean, isFaceAuth: Boolean, idCardImgUrl: String, faceImgUrl: String) {
        // The result code is always RESULT_OK; the caller tells outcomes apart by the extras.
        // Example: face check failed gives id_car_verity true, face_verity false and an empty
        // face_img_url.
        val intent = Intent().apply {
            putExtra("id_car_verity", isIdCardAuth)
            putExtra("face_verity", isFaceAuth)
            putExtra("id_car_img_url", idCardImgUrl)
            putExtra("face_img_url", faceImgUrl)
        }
        viewIF.activity.setResult(Activity.RESULT_OK, intent)
        viewIF.activity.finish()
    }

    fun actionAddIdCarPhoto(view: View) {
        choosePhotoDialog = ChoosePhotoDialog.create(context,
            {
                // 拍照
                MediaPickerHelper.takePhoto(context, lifecycleComposite) {
                    // The camera callback may give null or a file that does not exist; only an
                    // existing file replaces the photo.
                    if (it?.exists() == true) {
                        updatePhoto(it)
                    }
                }
                choosePhotoDialog.dismiss()
            }, {
                // 从相册中获取
                MediaPickerHelper.pickMedia(1, context) {
                    // Each item with a URI calls updatePhoto, so with several items the last one
                    // stays. If uri2File gives null, photoFile becomes null and onSubmitClick
                    // rejects the submit.
                    for (media in it.filter { it.uri != null }) {
                        updatePhoto(media.uri?.let { uri -> UriUtils.uri2File(uri) })
                    }
                }
                choosePhotoDialog.dismiss()
            }, {
                choosePhotoDialog.dismiss()
            })
        choosePhotoDialog.show()
    }

    fun onCloseClick(view: View) {
        // Finishes without calling setResult, so the caller gets the default canceled result and
        // no extras.
        viewIF.activity.finish()
    }

    /**
     * 移除身份证照片
     */
    fun onRemovePhoto(view: View) {
        photoSelected.set(false)
        // Sets a File rather than null, as the image's placeholder; onSubmitClick reads
        // photoSelected to ask for a photo again.
        photoFile.set(File(FILE_DEFAULT_URI))
        // Shows the add-photo hint again, undoing what updatePhoto hid.
        viewIF.binding.groupAddHint.visibility = View.VISIBLE
    }

    /**
     * 提交照片
     */
    fun onSubmitClick(view: View) {
        // 先判断是否有图片
        if (photoFile.get() == null || !photoSelected.get()) {
            // Also covers a removed photo, where photoFile holds a placeholder File but
            // photoSelected is false.
            ToastKit.show(
                getString(R.string.str_uploading_hint)
            )
            return
        }
        // 有图片就判断是否需要重新上传
        if (idCarImgUrl.isNotEmpty()) {
            // 图片已上传过，直接进行人脸识别
            initFaceRecognize()
        } else {
            uploadPhoto()
        }
    }
}
