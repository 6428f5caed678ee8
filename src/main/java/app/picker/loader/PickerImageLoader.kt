package app.picker.loader

import android.net.Uri
import android.widget.ImageView

/**
 * Loads the picker's thumbnails.
 */
interface PickerImageLoader {
    fun loadThumbnail(imageView: ImageView, uri: Uri, size: Int)
}
