package io.galvafen.core.viewmodel.common.component

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A header whose left, centre and right parts show the view models of [title], [items] and [top]
 * (for example an image item and text views). The binding (HeaderTitleBindingImpl) hands the other
 * fields on to the header's root as: background ← [drawable]; visibility ← [alpha]; clickable ←
 * [enabled]; enabled ← [selected]; margins left, top, right, bottom ← [visibility], [padding],
 * [marginStart], [count]; paddings left, top, right, bottom ← [height], [left], [width],
 * [marginEnd]; elevation on ← [clickable], elevation (pixels) ← [textColor]; width, height ←
 * [weight], [index] (pixels or a LayoutParams constant).
 */
class HeaderTitleVModel(
    leftItems: List<BaseViewModel<*>>? = null,
    centerItems: List<BaseViewModel<*>>? = null,
    rightItems: List<BaseViewModel<*>>? = null
) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.component_header_title

    val title = ObservableField(leftItems)
    val items = ObservableField(centerItems)
    val top = ObservableField(rightItems)
    val drawable = ObservableField<Drawable>()
    val alpha = ObservableInt(View.VISIBLE)
    val enabled = ObservableBoolean()
    val selected = ObservableBoolean(true)
    val visibility = ObservableInt()
    val padding = ObservableInt()
    val marginStart = ObservableInt()
    val count = ObservableInt()
    val height = ObservableInt()
    val left = ObservableInt()
    val width = ObservableInt()
    val marginEnd = ObservableInt()
    val clickable = ObservableBoolean()
    val textColor = ObservableInt()
    val weight = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
    val index = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
}
