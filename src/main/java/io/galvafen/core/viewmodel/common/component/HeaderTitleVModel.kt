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
 * A header whose left, centre and right parts show the view models of [leftItems], [centerItems] and
 * [rightItems] (for example an image item and text views). The binding (HeaderTitleBindingImpl) hands
 * the other fields on to the header's root: its background, visibility, clickable and enabled states,
 * margins, paddings, elevation (on, and in pixels), and [width] and [height] (pixels or a LayoutParams
 * constant).
 */
class HeaderTitleVModel(
    leftItems: List<BaseViewModel<*>>? = null,
    centerItems: List<BaseViewModel<*>>? = null,
    rightItems: List<BaseViewModel<*>>? = null
) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.component_header_title

    val leftItems = ObservableField(leftItems)
    val centerItems = ObservableField(centerItems)
    val rightItems = ObservableField(rightItems)
    val background = ObservableField<Drawable>()
    val visibility = ObservableInt(View.VISIBLE)
    val clickable = ObservableBoolean()
    val enabled = ObservableBoolean(true)
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val elevationEnabled = ObservableBoolean()
    val elevation = ObservableInt()
    val width = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
    val height = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
}
