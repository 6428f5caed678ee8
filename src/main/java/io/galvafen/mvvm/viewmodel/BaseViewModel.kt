package io.galvafen.mvvm.viewmodel

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import holder.ViewBindingHolderBase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ui.binding2.LayoutIdProvider

/**
 * A view model bound to the layout [layoutId]: the binding's `viewModel` variable is the view model itself.
 * [ViewModelHelper] or [io.galvafen.core.view.common.AppCoreVModelActivity] inflates the layout, hands the
 * holder in and calls [onViewAttached]; [onDestroy] disposes its subscriptions and those
 * of the child view models bound into it.
 */
abstract class BaseViewModel<H : ViewBindingHolderBase<*>> : BaseObservable(), LayoutIdProvider {

    @JvmField
    val lifecycleComposite = CompositeDisposable()

    lateinit var viewIF: H
        private set

    private val children = mutableListOf<BaseViewModel<*>>()

    val context: Context
        get() = viewIF.binding.root.context

    fun getLifecycleComposite(): CompositeDisposable = lifecycleComposite

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** Called once the layout is inflated, bound and attached. */
    open fun onViewAttached(view: View) {}

    open fun onDestroy() {
        children.forEach { it.onDestroy() }
        children.clear()
        lifecycleComposite.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    internal fun attach(holder: ViewBindingHolderBase<*>) {
        viewIF = holder as H
    }

    internal fun addChild(child: BaseViewModel<*>) {
        children.add(child)
    }
}
