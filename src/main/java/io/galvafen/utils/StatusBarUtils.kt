package io.galvafen.utils

import android.app.Activity
import androidx.annotation.ColorInt

/** Status-bar helpers. */
object StatusBarUtils {
    /** Colours the status bar of [activity]. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }
}
