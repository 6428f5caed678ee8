package app.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.image.request.ImageRequest
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * An image item: the image its [imageRequest] loads, with its view's look. The binding
 * (ImageItemBinding) hands the integer fields on as: visibility ← [alphaValue]; margins left, top,
 * right, bottom ← [countB], [widthValue], [marginValue], [countA]; paddings left, top, right, bottom
 * ← [paddingValue], [tintValue], [iconSize], [heightValue]; width, height ← [dividerValue],
 * [spanValue] (pixels or a LayoutParams constant).
 */
class ComponentViewModel(val imageRequest: ImageRequest? = null) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.widget_image_view

    var clickListener: View.OnClickListener? = null
    val clickable = ObservableBoolean()
    val enabled = ObservableBoolean(true)

    /**
     * The view's background.
     */
    val drawable = ObservableField<Drawable>()
    val scaleType = ObservableField(ImageView.ScaleType.CENTER_CROP)
    val alphaValue = ObservableInt(View.VISIBLE)
    val countB = ObservableInt()
    val widthValue = ObservableInt()
    val marginValue = ObservableInt()
    val countA = ObservableInt()
    val paddingValue = ObservableInt()
    val tintValue = ObservableInt()
    val iconSize = ObservableInt()
    val heightValue = ObservableInt()
    val dividerValue = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
    val spanValue = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
}
