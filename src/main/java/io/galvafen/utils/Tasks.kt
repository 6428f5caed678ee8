/*
 * Helpers for running actions on the main thread, now or after a delay, through one shared
 * main-looper Handler.
 */
package io.galvafen.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Created lazily on first use, and bound to the main looper whichever thread touches it first.
 */
private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
private val crashLogger: (Throwable) -> Unit = { throwable: Throwable -> throwable.printStackTrace() }

val mainHandler: Handler
    get() = handler

fun runDelayed(delay: Long, action: () -> Unit) {
    mainHandler.postDelayed({ action() }, delay)
}

fun Context.runDelayedWithContext(delay: Long, action: (Context) -> Unit) {
    mainHandler.postDelayed({ action(this) }, delay)
}

fun runOnMainThread(action: () -> Unit) {
    // Already on the main thread, the action runs inline. Otherwise it is posted and runs later.
    if (Looper.getMainLooper() == Looper.myLooper()) action()
    else mainHandler.post { action() }
}
