/*
 * Serves the picker's thumbnail requests by handing each one to Coil.
 */
package engine

import android.net.Uri
import android.widget.ImageView
import app.picker.loader.PickerImageLoader
import coil.load

/**
 * Picker thumbnails through Coil.
 */
class PickerImageEngine : PickerImageLoader {
    override fun loadThumbnail(imageView: ImageView, uri: Uri, size: Int) {
        imageView.load(uri) {
            // Coil decodes to size pixels on each side rather than the full image.
            size(size)
        }
    }
}
