package io.galvafen.core.viewmodel.common.component

import android.graphics.Color
import android.view.ViewGroup
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.tab.model.TabModel

/**
 * A tab layout showing [tabModel]'s tabs on [backgroundColor], [layoutHeight] high (pixels or a
 * LayoutParams constant).
 */
class TabViewModel(
    val tabModel: TabModel,
    val backgroundColor: Int = Color.TRANSPARENT,
    val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.widget_tab_layout
}
