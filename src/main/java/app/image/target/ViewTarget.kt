package app.image.target

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.MainThread

/**
 * ViewTarget: Callback by Image Loading in View.
 *
 */
interface ViewTarget<T : View> : ViewCallback<T> {
    /**
     * get current target view.
     * @return target view
     */
    override fun getView(): T

    /**
     * Called on the main thread when the target's content is released; implementations should drop
     * the drawable they hold.
     */
    @MainThread
    fun onClear()

    @MainThread
    override fun onError(error: Drawable?)

    @MainThread
    override fun onStart(placeholder: Drawable?)

    /**
     * Result is non-null here, unlike the drawables passed to onError and onStart.
     */
    @MainThread
    override fun onSuccess(result: Drawable)
}
