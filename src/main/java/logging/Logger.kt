package logging

import android.util.Log

/** The app's log, under one tag. */
object Logger {

    private const val TAG = "Jiaoyu"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
