package app.image.request

import android.content.Context
import android.graphics.drawable.Drawable
import io.image.engine.ImageEngine.CornerType
import io.image.enums.ImageShapeType
import java.io.File

/**
 * What to load (a file), what to show meanwhile and on failure, and the shape to show it in.
 * Size, crossfade and corners are not set by any caller: the loader picks the size, there is no
 * crossfade and a round image has no radius.
 */
class ImageRequest(val context: Context, val shapeType: ImageShapeType) {

    private var data: Any? = null
    private var placeholder: Drawable? = null
    private var error: Drawable? = null

    /**
     * Loads [file].
     */
    fun file(file: File?): ImageRequest = apply { data = file }

    /**
     * Shown while loading.
     */
    fun placeholder(placeholder: Drawable?): ImageRequest = apply { this.placeholder = placeholder }

    /**
     * Shown when loading fails.
     */
    fun error(error: Drawable?): ImageRequest = apply { this.error = error }

    fun data(): Any? = data

    /**
     * Where the data is, as text (a file's path).
     */
    fun url(): String? = data?.toString()

    fun placeholder(): Drawable? = placeholder

    fun error(): Drawable? = error

    fun crossfade(): Boolean = false

    fun width(): Int = -1

    fun height(): Int = -1

    fun cornerType(): CornerType = CornerType.ALL

    fun radius(): Int = 0
}
