/*
 * Fetches a link string for a given type from the account service and passes it to the caller's
 * callback on the main thread.
 */
package com.alnomex.app.util

import errors.RxErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import network.GGHttpHelper
import rx.RxTransformer
import service.AccountServiceImpl

object WebViewLinkLoader {

    // 加载 WebViewLink
    fun loadWebViewLink(type: Int, lifecycleComposite: CompositeDisposable, function: ((String) -> Unit)?) {
        // The response passes errorProcessor and then asDataProcessor before delivery; with a null
        // function the link is fetched and dropped, failures go to the tagged printer instead of
        // the callback, and disposing lifecycleComposite cancels the call.
        AccountServiceImpl.get().getWebViewLink(type).subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { function?.invoke(it) }
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--getWebViewLink--"))
            .addTo(lifecycleComposite)
    }
}
