/*
 * Uploads a local image or video in two requests: it asks the server for upload parameters under
 * the "qiniu" channel and a timestamped file name, then posts the file as a multipart form to the
 * URL those parameters give. getUploadFileObservable chains both calls and emits the file's access
 * URL, buildUploadRequest and createFileBody build the form, and upload subscribes with a loading
 * dialog. The URL lives in a local captured by the chain, written before the upload starts and
 * read after it ends.
 */
package com.alnomex.app.util

import android.content.Context
import android.webkit.MimeTypeMap
import com.alnomex.app.http.response.upload.UploadParameterResponseEntity
import com.ww.jiaoyu.R
import app.dialog.LoadingDialogHelper
import errors.RxErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import network.GGHttpHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import rx.RxTransformer
import service.UploadServiceImpl
import java.io.File

object FileUploader {

    /**
     * 构建上传请求
     */
    private fun buildUploadRequest(
        file: File,
        isVideo: Boolean,
        entity: UploadParameterResponseEntity
    ): Observable<Response<Void>> {
        // A null uploadUrl, form or token throws here; since this runs inside flatMap, the
        // exception reaches subscribers as onError.
        return UploadServiceImpl.provide().uploadFile(
            entity.uploadUrl!!,
            entity.form!!.token!!.toRequestBody("text/plain".toMediaTypeOrNull()),
            entity.form!!.key.toRequestBody("text/plain".toMediaTypeOrNull()),
            MultipartBody.Part.createFormData("file", file.name, createFileBody(file, isVideo))
        )
    }

    /**
     * 创建文件的 RequestBody
     */
    private fun createFileBody(file: File, isVideo: Boolean): RequestBody {
        // The type comes from the path's extension, e.g. "/x/a.png" gives "png" and then
        // image/png; when the lookup yields null, isVideo picks video/mp4 or image/jpeg.
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        var mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?.toMediaType()
            ?: if (isVideo) "video/mp4".toMediaType() else "image/jpeg".toMediaType()

        return file.asRequestBody(mediaType)
    }

    /**
     * 获取上传文件的 Observable
     */
    private fun getUploadFileObservable(
        file: File,
        isVideo: Boolean,
        function: ((String) -> Unit)?
    ): Observable<String> {
        // doOnNext writes this before flatMap runs the upload and map reads it afterwards, so the
        // stream emits the URL instead of the upload's Response.
        var fileUrl = ""

        // 根据是否为视频来设置文件名
        val fileName = if (isVideo) {
            "${System.currentTimeMillis()}.mp4"
        } else {
            "${System.currentTimeMillis()}.jpeg"
        }

        // retry(2) resubscribes at most twice more on error, so the parameter request is tried up
        // to three times before doOnError sees a failure.
        return UploadServiceImpl.provide().getUploadParameter("qiniu", fileName)
            .retry(2)
            .subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(RxTransformer.applySchedulers())
            .compose(GGHttpHelper.asDataProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                fileUrl = it.accessUrl.orEmpty()
                // The optional callback gets the URL when the parameters arrive, before the file
                // is sent.
                function?.invoke(fileUrl)
            }
            .doOnError {
                Logger.d("getUploadFileObservable:${it.message}")
                it.printStackTrace()
            }
            .flatMap {
                buildUploadRequest(file, isVideo, it)
            }
            .map {
                fileUrl
            }
    }

    /**
     * 上传图片
     */
    fun upload(
        context: Context,
        file: File,
        lifeCycle: CompositeDisposable,
        successCallback: (String) -> Unit,
    ) {
        // No early callback is passed, so the URL reaches successCallback only after the upload
        // emits.
        getUploadFileObservable(file, false, null)
            .doOnSubscribe {
                LoadingDialogHelper.showLoadingMessage(
                    context,
                    context.getString(R.string.str_uploading)
                )
            }
            .doOnNext {
                successCallback.invoke(it)
            }
            .doOnError {
                // Runs for a failure in either request, including a null field hit in
                // buildUploadRequest.
                LoadingDialogHelper.dismiss()
            }
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--upload--"))
            .addTo(lifeCycle)
    }

}
