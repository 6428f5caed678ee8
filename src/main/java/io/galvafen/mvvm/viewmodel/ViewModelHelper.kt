package io.galvafen.mvvm.viewmodel

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import core.BindingIds
import holder.ViewBindingHolderBase

/** Inflates a view model's layout, binds the view model to it and attaches it. */
object ViewModelHelper {

    /** Binds [child] into [container], as a child of [parent]: destroying [parent] destroys it too. */
    @JvmStatic
    fun bind(container: ViewGroup, parent: BaseViewModel<*>, child: BaseViewModel<*>): ViewDataBinding {
        val binding = inflate(LayoutInflater.from(container.context), child, container)
        parent.addChild(child)
        return setUp(binding, child, parent.viewIF.dialogOrNull())
    }

    /** Binds [viewModel] on its own, with no container, so that its root view exists for whoever shows it. */
    @JvmStatic
    fun bind(context: Context, viewModel: BaseViewModel<*>): ViewDataBinding =
        setUp(inflate(LayoutInflater.from(context), viewModel, null), viewModel, null)

    /** Binds [viewModel] as the content of [dialog]. */
    @JvmStatic
    fun bind(dialog: Dialog, viewModel: BaseViewModel<*>): ViewDataBinding {
        val binding = inflate(LayoutInflater.from(dialog.context), viewModel, null)
        dialog.setContentView(binding.root)
        return setUp(binding, viewModel, dialog)
    }

    private fun inflate(inflater: LayoutInflater, viewModel: BaseViewModel<*>, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, viewModel.layoutId, container, container != null)

    internal fun setUp(binding: ViewDataBinding, viewModel: BaseViewModel<*>, dialog: Dialog?): ViewDataBinding {
        binding.setVariable(BindingIds.viewModel, viewModel)
        binding.executePendingBindings()
        viewModel.attach(ViewBindingHolderBase(binding, dialog))
        viewModel.onViewAttached(binding.root)
        return binding
    }
}
