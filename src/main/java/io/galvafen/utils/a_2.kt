package io.galvafen.utils

import android.app.Activity
import androidx.annotation.ColorInt

/** Status-bar helpers. */
object a_2 {
    /** Colours the status bar of [activity]. */
    @JvmStatic
    fun b(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }
}
