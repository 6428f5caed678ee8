package app.image.target

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.MainThread

/**
 * ViewCallback: Callback by Image Loading with a target view.
 *
 */
interface ViewCallback<T : View> : ImageCallback {
    /**
     * get current target view.
     * @return target view
     */
    fun getView(): T

    /**
     * Redeclared so the main-thread rule stays visible on view-bound callbacks.
     */
    @MainThread
    override fun onError(error: Drawable?)

    /**
     * Receives the placeholder before loading; it may be null when none was configured.
     */
    @MainThread
    override fun onStart(placeholder: Drawable?)

    @MainThread
    override fun onSuccess(result: Drawable)
}
