/*
 * Holds one observable per text-view attribute for the widget_text_view layout to bind. text
 * starts as the constructor argument. The defaults give a visible, enabled, wrap-content view with
 * unlimited lines and length, start-aligned and vertically centred text, and a 14sp size.
 */
package viewmodel

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A text view's text and look. Sizes, margins and paddings are pixels; [textSize] too.
 */
class TextViewModel(text: String? = null) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.widget_text_view

    val text = ObservableField(text)
    val hint = ObservableField<String>()
    val textColor = ObservableField<ColorStateList>()
    /**
     * Converts 14sp to pixels with the system display metrics when the model is created. For
     * example, density 2 and font scale 1 give 28 pixels. A later font-scale change does not
     * update this value.
     */
    val textSize = ObservableFloat(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics)
    )
    val textStyle = ObservableInt(Typeface.NORMAL)
    /**
     * START follows the layout direction, so in a right-to-left layout the text aligns right.
     */
    val gravity = ObservableInt(Gravity.START or Gravity.CENTER_VERTICAL)
    /**
     * Int.MAX_VALUE serves as no practical limit, both here and for maxLength.
     */
    val maxLines = ObservableInt(Int.MAX_VALUE)
    val maxLength = ObservableInt(Int.MAX_VALUE)
    val singleLine = ObservableBoolean()
    val ellipsize = ObservableField<TextUtils.TruncateAt>()
    val drawableLeft = ObservableField<Drawable>()
    val drawableTop = ObservableField<Drawable>()
    val drawableRight = ObservableField<Drawable>()
    val drawableBottom = ObservableField<Drawable>()
    val drawablePadding = ObservableInt()
    val background = ObservableField<Drawable>()
    val visibility = ObservableInt(View.VISIBLE)
    /**
     * Width and height hold either pixels or a LayoutParams constant such as WRAP_CONTENT.
     */
    val width = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
    val height = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val clickable = ObservableBoolean()
    val enabled = ObservableBoolean(true)
    var onClickListener: View.OnClickListener? = null
}
