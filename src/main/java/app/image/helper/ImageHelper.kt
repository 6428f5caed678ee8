/*
 * Holds one process-wide image engine and forwards every display, download and pause or resume
 * call to it unchanged. A Builder carries the engine and optional placeholder drawables.
 * initialize builds the helper from that Builder and stores it as the single instance, which
 * getInstance then returns. initialize must run before any getInstance call, or getInstance throws
 * IllegalStateException.
 */
package app.image.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.request.ImageRequest
import io.image.engine.ImageEngine

/**
 * Delegates image loading to the [ImageEngine] of its [Builder].
 */
class ImageHelper private constructor(private var builder: Builder) : ImageEngine {
    private val engine: ImageEngine = builder.engine
    val placeholder: Drawable? = builder.placeholder
    val errorPlaceholder: Drawable? = builder.errorPlaceholder
    override fun displayCircleImage(mediaView: ImageView?, param: ImageRequest) {
        engine.displayCircleImage(
            mediaView,
            param
        )
    }

    override fun displaySquareImage(context: Context, param: ImageRequest,
                                    callback: (Drawable) -> Unit) {
        engine.displaySquareImage(
            context,
            param,
            callback
        )
    }


    override fun displayImage(context: Context, param: ImageRequest,
                              callback: (Drawable) -> Unit) {
        engine.displayImage(
            context,
            param,
            callback
        )
    }

    override fun displaySquareImage(mediaView: ImageView?, param: ImageRequest) {
        engine.displaySquareImage(
            mediaView,
            param
        )
    }

    override fun displayImage(mediaView: ImageView?, param: ImageRequest) {
        engine.displayImage(
            mediaView,
            param
        )
    }

    override fun displayVideoFrame(mediaView: ImageView?, param: ImageRequest) {
        engine.displayVideoFrame(
            mediaView,
            param
        )
    }

    override fun displayRoundImage(mediaView: ImageView?, param: ImageRequest) {
        engine.displayRoundImage(
            mediaView,
            param
        )
    }

    /**
     * This is a blocking download that passes on any InterruptedException from the engine, and it
     * returns null when the engine yields no bitmap.
     */
    @Throws(InterruptedException::class)
    override fun downloadImage(context: Context?, param: ImageRequest): Bitmap? {
        return engine.downloadImage(
            context,
            param
        )
    }

    override fun pauseLoadImage(context: Context?) {
        engine.pauseLoadImage(context)
    }

    override fun resumeLoadImage(context: Context?) {
        engine.resumeLoadImage(context)
    }

    /**
     * The engine is required up front while both placeholders start null, and build hands the
     * builder itself to the private constructor, which copies its values.
     */
    class Builder(val engine: ImageEngine) {
        var placeholder: Drawable? = null
            private set
        var errorPlaceholder: Drawable? = null
            private set


        fun build(): ImageHelper {
            return ImageHelper(this)
        }

    }


    companion object {
        private var instance: ImageHelper? = null

        @JvmStatic
        fun getInstance(): ImageHelper {
            // checkNotNull throws IllegalStateException with this message until initialize has
            // run, and instance is never reset to null, so the !! below cannot fail.
            checkNotNull(instance) { "Please initialize ImageHelper in Application" }
            return instance!!
        }

        @JvmStatic
        fun initialize(builder: Builder): ImageHelper {
            // This replaces any earlier instance, so callers still holding the old helper keep
            // using the old engine.
            instance = builder.build()
            return getInstance()
        }
    }
}
