package errors

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object RxErrorHandler {

    /** An error consumer for `subscribe`: logs the error and its stack trace under [tag]. */
    fun printThrowable(tag: String): Consumer<Throwable> = Consumer {
        Logger.e("$tag ${Log.getStackTraceString(it)}")
    }
}
