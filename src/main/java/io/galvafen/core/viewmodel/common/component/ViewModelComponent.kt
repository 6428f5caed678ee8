package io.galvafen.core.viewmodel.common.component

import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A component whose layout binds nothing of its own: the page loading bar, or a container
 * (`container_*`, `widget_smart_refresh_layout`) for other components.
 */
class ViewModelComponent(
    override val layoutId: Int = R.layout.component_page_loading
) : BaseViewModel<ViewBindingHolderBase<*>>()
