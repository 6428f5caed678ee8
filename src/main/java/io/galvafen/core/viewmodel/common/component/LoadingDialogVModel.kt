package io.galvafen.core.viewmodel.common.component

import androidx.databinding.ObservableField
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A loading dialog's content: a spinner and the [title] message.
 */
class LoadingDialogVModel : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.component_loading_dialog

    val title = ObservableField<String>()

    /**
     * Shows [message].
     */
    fun setMessage(message: String) {
        title.set(message)
    }
}
