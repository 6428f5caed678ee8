package viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import holder.ViewBindingHolderBase
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * The view attributes that the banner, indicator and view pager components bind: margins and
 * paddings (pixels), size (pixels or a LayoutParams constant), visibility, clickable and enabled
 * state, and background.
 */
abstract class BannerItemViewModel<H : ViewBindingHolderBase<*>> : BaseViewModel<H>() {
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val width = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
    val height = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
    val visibility = ObservableInt(View.VISIBLE)
    val clickable = ObservableBoolean()
    val enabled = ObservableBoolean(true)
    val backgroundDrawable = ObservableField<Drawable>()
}
