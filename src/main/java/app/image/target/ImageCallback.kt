/*
 * Main-thread image-load events: start with a placeholder, then success with a drawable or error
 * with a nullable one.
 */
package app.image.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * ImageCallback: Callback by Image Loading
 *
 */
interface ImageCallback {
    @MainThread
    fun onError(error: Drawable?)

    @MainThread
    fun onStart(placeholder: Drawable?)

    @MainThread
    fun onSuccess(result: Drawable)
}
