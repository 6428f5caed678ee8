package io.image.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.request.ImageRequest
import io.image.enums.ImageShapeType

/**
 * Loads the images of [ImageRequest]s into views or callbacks.
 */
interface ImageEngine {

    /**
     * The corners a round image rounds by the request's radius.
     */
    enum class CornerType {
        ALL, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    fun displayCircleImage(view: ImageView?, param: ImageRequest)

    fun displayRoundImage(view: ImageView?, param: ImageRequest)

    fun displaySquareImage(view: ImageView?, param: ImageRequest)

    fun displayVideoFrame(view: ImageView?, param: ImageRequest)

    /**
     * Shows the request in the shape it was made with.
     */
    fun displayImage(view: ImageView?, param: ImageRequest) {
        when (param.shapeType) {
            ImageShapeType.CIRCLE -> displayCircleImage(view, param)
            ImageShapeType.ROUND -> displayRoundImage(view, param)
            ImageShapeType.SQUARE -> displaySquareImage(view, param)
        }
    }

    fun displaySquareImage(context: Context, param: ImageRequest, callback: (Drawable) -> Unit)

    /**
     * Loads the request and hands the drawable to [callback].
     */
    fun displayImage(context: Context, param: ImageRequest, callback: (Drawable) -> Unit) {
        displaySquareImage(context, param, callback)
    }

    @Throws(InterruptedException::class)
    fun downloadImage(context: Context?, param: ImageRequest): Bitmap?

    /**
     * An engine that cannot pause its loads keeps loading.
     */
    fun pauseLoadImage(context: Context?) {
    }

    fun resumeLoadImage(context: Context?) {
    }
}
