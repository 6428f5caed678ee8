/*
 * Implements ImageEngine on top of Coil, using one ImageLoader that is built lazily from the
 * Builder's flags for video-frame and GIF components. ImageView display methods go through
 * enqueueViewWithConfig into enqueueView. The callback variant goes through enqueueDisplay into
 * enqueueRequest. Both paths apply the request's data, placeholder, error, crossfade and cache
 * settings, then the caller's scale or transformation, and enqueue the load without blocking.
 * downloadImage instead runs the load on the calling thread and draws the result into a software
 * bitmap.
 */
package io.image.coil

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView

import coil.ComponentRegistry
import coil.ImageLoader
import coil.executeBlocking
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.request.CachePolicy
import coil.size.Scale

import io.image.engine.ImageEngine
import io.image.engine.ImageEngine.CornerType

import java.io.File

import load.LoadRequest

import app.image.request.ImageRequest

import app.image.target.ImageCallback

import transform.CircleTransform
import transform.CornerTransform

/**
 * The constructor is private, so instances come only from Builder.build, which hands the Builder
 * over as options for the loader to read.
 */
class CoilImageEngine private constructor(val options: Builder) : ImageEngine {

    /**
     * Holds the Application used to create the loader and its decoders and fetchers; the three
     * flags decide which components createLoader registers.
     */
    class Builder(val context: Application) {
        fun build(): CoilImageEngine = CoilImageEngine(this)
        val gifEnabled: Boolean = false
        val videoEnabled: Boolean = false
        val fileFetchEnabled: Boolean = false
    }

    /**
     * Kotlin's default lazy mode is synchronized, so the loader is created once, on first use,
     * even if several threads ask for it at the same time.
     */
    private val loader: ImageLoader by lazy { createLoader(options) }

    private  fun createLoader(options: Builder): ImageLoader {
        return with(ImageLoader.Builder(options.context)) {
            val factory = ComponentRegistry.Builder()
            with(factory) {
                // The video frame decoder is registered only when videoEnabled is set; otherwise
                // video data gets no frame decoding from this registry.
                if (options.videoEnabled) {
                    add(VideoFrameDecoder(options.context))
                }
                if (options.fileFetchEnabled) {
                    // Each fetcher is keyed by the data class it handles, so File data and Uri
                    // data each get their own video-frame fetcher.
                    add(VideoFrameFileFetcher(options.context), File::class.java)
                    add(VideoFrameUriFetcher(options.context), Uri::class.java)
                }
                if (options.gifEnabled) {
                    // On API 28 and above, ImageDecoderDecoder uses the platform ImageDecoder to
                    // decode animations; older devices fall back to GifDecoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder())
                    } else {
                        add(GifDecoder())
                    }
                }
            }
            // The registry has to be attached before build(), because build() takes the builder's
            // state at that moment.
            componentRegistry(factory.build())
            build()
        }
    }

    // Every request shares the single lazily created loader.
    private fun resolveLoader(request: ImageRequest): ImageLoader {
        return loader
    }

    /**
     * Sets the request's radius on the corners that cornerType names and leaves every other corner
     * at 0. For example, radius 12 with TOP gives (12, 12, 0, 0), and BOTTOM_LEFT gives (0, 0, 12,
     * 0).
     */
    private fun cornerRadiiOf(request: ImageRequest): CornerTransform {
        var topLeftRadius = 0f
        var topRightRadius = 0f
        var bottomLeftRadius = 0f
        var bottomRightRadius = 0f

        when (request.cornerType()) {
            CornerType.ALL -> {
                topLeftRadius = request.radius().toFloat()
                topRightRadius = request.radius().toFloat()
                bottomLeftRadius = request.radius().toFloat()
                bottomRightRadius = request.radius().toFloat()
            }
            CornerType.LEFT -> {
                topLeftRadius = request.radius().toFloat()
                bottomLeftRadius = request.radius().toFloat()
            }
            CornerType.RIGHT -> {
                topRightRadius = request.radius().toFloat()
                bottomRightRadius = request.radius().toFloat()
            }
            CornerType.TOP -> {
                topLeftRadius = request.radius().toFloat()
                topRightRadius = request.radius().toFloat()
            }
            CornerType.BOTTOM -> {
                bottomLeftRadius = request.radius().toFloat()
                bottomRightRadius = request.radius().toFloat()
            }
            CornerType.TOP_LEFT -> {
                topLeftRadius = request.radius().toFloat()
            }
            CornerType.TOP_RIGHT -> {
                topRightRadius = request.radius().toFloat()
            }
            CornerType.BOTTOM_LEFT -> {
                bottomLeftRadius = request.radius().toFloat()
            }
            CornerType.BOTTOM_RIGHT -> {
                bottomRightRadius = request.radius().toFloat()
            }
        }

        // Order: top left, top right, bottom left, bottom right
        return CornerTransform(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius
        )
    }

    /**
     * Wraps the Kotlin callback in an ImageCallback and forwards only onSuccess. Error and start
     * events are received but dropped, so callers never hear about a failed load.
     */
    private fun enqueueRequest(
        context: Context,
        callback: (Drawable) -> Unit,
        loader: ImageLoader,
        withVideoFrame: Boolean,
        config: LoadRequest.Builder.() -> LoadRequest.Builder
    ) {
        LoadRequest.Builder(context).also { builder ->
            builder.callback(object : ImageCallback {
                override fun onSuccess(drawable: Drawable) {
                    callback(drawable)
                }

                override fun onError(drawable: Drawable?) {
                }

                override fun onStart(drawable: Drawable?) {
                }
            })
            builder.config()
            // The video frame fetcher is registered after config runs, so a Uri fetcher is added
            // for video requests whatever config sets.
            if (withVideoFrame) {
                builder.fetcher(VideoFrameUriFetcher(context), Uri::class.java)
            }
        }.let {
            // enqueue is asynchronous, and the callback fires later when the load succeeds.
            loader.enqueue(it.build())
        }
    }

    /**
     * Builds the callback-path request: the shared data, placeholder, error, crossfade and cache
     * settings come first, and the caller's config runs last.
     */
    private fun enqueueDisplay(
        context: Context,
        callback: (Drawable) -> Unit,
        request: ImageRequest,
        withVideoFrame: Boolean = false,
        config: LoadRequest.Builder.() -> LoadRequest.Builder
    ) {
        enqueueRequest(context, callback, resolveLoader(request), withVideoFrame) {
            data(request.data())
                .error(request.error())
                .placeholder(request.placeholder())
                .memoryCachePolicy(CachePolicy.ENABLED)
                .crossfade(request.crossfade())
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
            // A size is set only when both dimensions are positive. A request of 200x0 keeps
            // Coil's own sizing.
            if (request.width() > 0 && request.height() > 0) {
                size(request.width(), request.height())
            }
            config()
        }
    }

    private fun enqueueView(
        view: ImageView?,
        loader: ImageLoader,
        withVideoFrame: Boolean,
        config: LoadRequest.Builder.() -> LoadRequest.Builder
    ) {
        // With a null view there is no context, so the method returns and nothing loads.
        val context = view?.context ?: return
        LoadRequest.Builder(context)
            .into(view)
            .also { builder ->
                builder.config()
                if (withVideoFrame) {
                    builder.fetcher(VideoFrameUriFetcher(context), Uri::class.java)
                }
            }
            .let {
                loader.enqueue(it.build())
            }
    }

    /**
     * The ImageView counterpart of enqueueDisplay, with the same shared settings and the caller's
     * config applied last.
     */
    private fun enqueueViewWithConfig(
        view: ImageView?,
        request: ImageRequest,
        withVideoFrame: Boolean = false,
        config: LoadRequest.Builder.() -> LoadRequest.Builder
    ) {
        enqueueView(view, resolveLoader(request), withVideoFrame) {
            data(request.data())
                .error(request.error())
                .placeholder(request.placeholder())
                .memoryCachePolicy(CachePolicy.ENABLED)
                .crossfade(request.crossfade())
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
            // Unlike the callback path, this checks only for -1. A request of 300x-1 leaves the
            // size unset, while 0x0 is still passed to size.
            if (request.width() != -1 && request.height() != -1) {
                size(request.width(), request.height())
            }
            config()
        }
    }

    /**
     * Clips the image to a circle and fills the view's bounds.
     */
    override fun displayCircleImage(view: ImageView?, param: ImageRequest) {
        enqueueViewWithConfig(view, param) {
            transformations(CircleTransform())
                .scale(Scale.FILL)
        }
    }

    override fun displayRoundImage(view: ImageView?, param: ImageRequest) {
        // Loads only into a view that is visible. A null, INVISIBLE or GONE view is skipped, and
        // any earlier image stays in it.
        if (view?.visibility == View.VISIBLE) {
            enqueueViewWithConfig(view, param) {
                // The corner radii are worked out from param on each call, through cornerRadiiOf.
                transformations(cornerRadiiOf(param))
                    .scale(Scale.FILL)
            }
        }
    }

    override fun displaySquareImage(view: ImageView?, param: ImageRequest) {
        enqueueViewWithConfig(view, param) {
            scale(Scale.FILL)
        }
    }

    /**
     * Passes withVideoFrame so the Uri fetcher for video frames is registered on this request.
     */
    override fun displayVideoFrame(view: ImageView?, param: ImageRequest) {
        enqueueViewWithConfig(view, param, withVideoFrame = true) {
            scale(Scale.FILL)
        }
    }

    /**
     * Checks url() for emptiness but loads data(). It returns null for an empty url, a null
     * context or a load that produced no drawable.
     */
    @Throws(InterruptedException::class)
    override fun downloadImage(context: Context?, param: ImageRequest): Bitmap? {
        if (param.url().isNullOrEmpty()) {
            return null
        }
        context ?: return null
        val imageLoader = context.let {
            // executeBlocking holds the calling thread until the load finishes.
            // allowHardware(false) is set because a hardware bitmap cannot be drawn onto the
            // software Canvas used below.
            resolveLoader(param).executeBlocking(
                LoadRequest.Builder(it)
                    .allowHardware(false)
                    .data(param.data())
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build()
            )
        }
        var bitmap: Bitmap? = null
        imageLoader.drawable?.let {
            val width = it.intrinsicWidth
            val height = it.intrinsicHeight
            // The bounds are set to the drawable's intrinsic size, so drawing fills exactly the
            // width by height bitmap that is created next.
            it.setBounds(0, 0, width, height)

            bitmap = android.graphics.Bitmap.createBitmap(
                width,
                height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            it.draw(android.graphics.Canvas(bitmap!!))
        }
        return bitmap
    }

    /**
     * The variant without a view: it fills the requested size and hands the successful drawable to
     * callback.
     */
    override fun displaySquareImage(
        context: Context,
        param: ImageRequest,
        callback: (Drawable) -> Unit
    ) {
        enqueueDisplay(context, callback, param) {
            this.scale(Scale.FILL)
        }
    }
}
