/*
 * Data-binding adapters that display an ImageRequest on the bound ImageView through the shared
 * ImageHelper. The file adapter wraps the file in a square request and reuses the request adapter.
 * ImageHelper must already be initialized.
 */
@file:JvmName("ImageBindings")

package app.image.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.image.helper.ImageHelper
import app.image.request.ImageRequest
import io.image.enums.ImageShapeType
import java.io.File

@BindingAdapter("android:bind_param_to_image_view")
fun ImageView.bindImageRequest(request: ImageRequest?) {
    if (request != null) {
        ImageHelper.getInstance().displayImage(this, request)
    }
}

@BindingAdapter(
    *["android:bind_file_to_image_view",
    "android:bind_place_holder_to_image_view",
    "android:bind_error_place_holder_to_image_view"],
    requireAll = false
)
fun ImageView.bindFileToImage(
    file: File?,
    placeholder: Drawable?,
    errorPlaceholder: Drawable?
) {
    // A null file shows nothing, even when placeholders are bound, because requireAll = false lets
    // any attribute be absent.
    file?.let { bindImageRequest(ImageRequest(context, ImageShapeType.SQUARE)
        .file(file)
        .placeholder(placeholder)
        .error(errorPlaceholder))
    }
}
