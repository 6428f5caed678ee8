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
 * An image item: the image its [imageRequest] loads, with its view's look (ImageItemBinding):
 * visibility, margins, paddings, and [width] and [height] in pixels or as a LayoutParams constant.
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
    val visibility = ObservableInt(View.VISIBLE)
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val width = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
    val height = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
}
