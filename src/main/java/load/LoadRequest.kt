/*
 * Wraps Coil's ImageRequest.Builder. Each Builder method forwards its argument to the wrapped Coil
 * builder and returns this builder for chaining, and build produces the Coil request. callback and
 * into both set the request's target, so whichever is called last decides where the result goes.
 */
package load

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.target.ImageCallback
import coil.fetch.Fetcher
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.Transformation

/**
 * A Coil request, built by a [Builder] whose calls each return the builder.
 */
object LoadRequest {

    class Builder(context: Context) {

        /**
         * PublishedApi with internal lets the public inline fetcher function reach the wrapped
         * builder from call sites in other modules.
         */
        @PublishedApi
        internal val request = ImageRequest.Builder(context)

        /**
         * Hands the load's start, error and success to [callback].
         */
        fun callback(callback: ImageCallback): Builder = apply {
            // Each lambda passes Coil's argument unchanged to the matching ImageCallback method.
            request.target(
                onStart = { callback.onStart(it) },
                onError = { callback.onError(it) },
                onSuccess = { callback.onSuccess(it) }
            )
        }

        /**
         * Fetches data of [type] with [fetcher] for this request only.
         */
        @Suppress("UNUSED_PARAMETER")
        inline fun <reified T : Any> fetcher(fetcher: Fetcher<T>, type: Class<T>): Builder = apply {
            // The reified T, fixed by the fetcher and the Class argument, is what Coil's call uses
            // as the data type this fetcher serves.
            request.fetcher(fetcher)
        }

        fun data(data: Any?): Builder = apply { request.data(data) }

        fun error(drawable: Drawable?): Builder = apply { request.error(drawable) }

        fun placeholder(drawable: Drawable?): Builder = apply { request.placeholder(drawable) }

        fun memoryCachePolicy(policy: CachePolicy): Builder = apply { request.memoryCachePolicy(policy) }

        fun diskCachePolicy(policy: CachePolicy): Builder = apply { request.diskCachePolicy(policy) }

        fun networkCachePolicy(policy: CachePolicy): Builder = apply { request.networkCachePolicy(policy) }

        fun crossfade(enable: Boolean): Builder = apply { request.crossfade(enable) }

        /**
         * Width and height are pixels, passed to Coil as given.
         */
        fun size(width: Int, height: Int): Builder = apply { request.size(width, height) }

        fun transformations(vararg transformations: Transformation): Builder = apply {
            request.transformations(*transformations)
        }

        fun scale(scale: Scale): Builder = apply { request.scale(scale) }

        /**
         * Shows the result in [view].
         */
        fun into(view: ImageView): Builder = apply { request.target(view) }

        fun allowHardware(enable: Boolean): Builder = apply { request.allowHardware(enable) }

        /**
         * Builds from whatever was set so far; any setting not called keeps Coil's default.
         */
        fun build(): ImageRequest = request.build()
    }
}
