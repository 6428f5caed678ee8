/*
 * A title-less Dialog that binds its own LoadingDialogVModel when constructed. It can dismiss
 * itself when a lifecycle owner is destroyed, and it destroys the view model when its window goes
 * away.
 */
package io.galvafen.core.view.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/**
 * A dialog showing a [LoadingDialogVModel].
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val viewModel = LoadingDialogVModel()

    init {
        // Android requires window features to be requested before content is added, so this comes
        // before the bind.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ViewModelHelper.bind(this, viewModel)
    }

    /**
     * The view model shown.
     */
    fun getViewModel(): BaseViewModel<*> = viewModel

    /**
     * Dismisses the dialog when [owner] is destroyed.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Each call adds one more observer to the owner's lifecycle.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The dialog is closed as its host is destroyed, not left showing on a dead host.
                dismiss()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleanup follows the window's detachment, whichever way the dialog was closed.
        viewModel.onDestroy()
    }
}
