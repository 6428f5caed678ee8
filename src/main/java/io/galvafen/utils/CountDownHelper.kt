/*
 * Counts down once per second on the main thread, reporting the seconds left and then signalling
 * the end. The returned Disposable stops it early.
 */
package io.galvafen.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

object CountDownHelper {
    fun countDown(
        second: Int,
        onTick: ((Int) -> Unit)?,
        onFinish: (() -> Unit)?
    ): Disposable {
        // For second = 3 this emits 0 to 3, the first one immediately, so onTick receives 3, 2, 1,
        // 0 and then onFinish runs.
        return Observable.intervalRange(0, second + 1L, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onTick?.invoke((second - it).toInt()) }
            .doOnComplete { onFinish?.invoke() }
            .subscribe(Functions.emptyConsumer()) { it.printStackTrace() }
    }
}
