package io.galvafen.core.view.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/**
 * An activity whose content is its view model's layout: [setUpWindow] styles the window, [createViewModel] builds the
 * view model, whose layout becomes the content view and is bound to it; the view model is destroyed with
 * the activity.
 */
abstract class AppCoreVModelActivity<VM : BaseViewModel<*>> : AppCompatActivity() {

    private lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun onViewAttached(viewModel: VM)

    /** Window and status-bar set-up, before the content view. */
    open fun setUpWindow() {}

    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpWindow()
        viewModel = createViewModel()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, viewModel.layoutId)
        binding.lifecycleOwner = this
        ViewModelHelper.setUp(binding, viewModel, null)
        onViewAttached(viewModel)
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) viewModel.onDestroy()
        super.onDestroy()
    }
}
