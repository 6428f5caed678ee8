/*
 * Sends three face-related account requests and passes each successful result string to a callback
 * on the main thread. Every method builds the same RxJava chain. The service call runs on the io
 * scheduler and passes through the shared error, data-unwrapping and error-toast transformers. The
 * chain then switches to the main thread before the callback runs. The two fetch methods also show
 * a loading dialog when the chain is subscribed and hide it in doFinally, while addFace shows
 * none. Each subscription is added to the caller's CompositeDisposable, so disposing or clearing
 * it cancels the request.
 */
package com.alnomex.app.util

import android.content.Context
import com.alnomex.app.http.request.FaceInputRequest
import com.ww.jiaoyu.R
import app.dialog.LoadingDialogHelper
import errors.RxErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import network.GGHttpHelper
import service.AccountServiceImpl
import rx.RxTransformer

/**
 * 人脸相关的账号接口请求：录入人脸、获取人脸 token、获取 access token。
 */
object FaceAuthRequester {

    fun addFace(faceImgUrl: String, lifeCycle: CompositeDisposable, successCallback: (token: String) -> Unit) {
        // retry(2) sits ahead of the transformers, so a failing upload call is resubscribed up to
        // two more times, three attempts in all, before the error reaches the toast and print
        // handlers.
        AccountServiceImpl.get().addFace(FaceInputRequest(faceImgUrl)).retry(2)
                .subscribeOn(Schedulers.io())
                .compose(GGHttpHelper.errorProcessor())
                .compose(GGHttpHelper.asDataProcessor()).compose(RxTransformer.errorToastProcessor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { successCallback(it) }
                .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--addFace--")).addTo(lifeCycle)
    }

    fun fetchFaceToken(
            context: Context,
            lifeCycle: CompositeDisposable,
            successCallback: (token: String) -> Unit,
    ) {
        // doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that calls
        // this method before the request moves to io. Call this method from the main thread.
        AccountServiceImpl.get().getFaceToken().subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    LoadingDialogHelper.showLoadingRes(context, R.string.str_loading)
                }
                .compose(GGHttpHelper.errorProcessor())
                .compose(GGHttpHelper.asDataProcessor()).compose(RxTransformer.errorToastProcessor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { successCallback(it) }
                .doFinally { LoadingDialogHelper.dismiss() }
                .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--getFaceToken--")).addTo(lifeCycle)
    }

    fun fetchAccessToken(
            context: Context,
            lifeCycle: CompositeDisposable,
            successCallback: (token: String) -> Unit,
    ) {
        // This follows the same order as fetchFaceToken: the dialog is shown on subscribe, the
        // callback runs on the main thread, and doFinally always hides the dialog.
        AccountServiceImpl.get().getAccessToken().subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    LoadingDialogHelper.showLoadingRes(context, R.string.str_loading)
                }
                .compose(GGHttpHelper.errorProcessor())
                .compose(GGHttpHelper.asDataProcessor()).compose(RxTransformer.errorToastProcessor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { successCallback(it) }
                .doFinally { LoadingDialogHelper.dismiss() }
                .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--getAccessToken--")).addTo(lifeCycle)
    }
}
