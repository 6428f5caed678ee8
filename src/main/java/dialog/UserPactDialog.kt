/*
 * A VModelDialog over the agreement's view model; the caller's two answers become that view
 * model's cancel and confirm callbacks.
 */
package dialog

import android.content.Context
import com.alnomex.app.viewmodel.dialog.DialogUserPactVModel

/** The first-run agreement: it closes only through its own two buttons. */
class UserPactDialog(context: Context) : VModelDialog<DialogUserPactVModel>(context, DialogUserPactVModel()) {

    init {
        // Back presses and taps outside cannot dismiss it.
        setCancelable(false)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, onCancel: () -> Unit, onConfirm: () -> Unit): UserPactDialog =
            UserPactDialog(context).apply {
                // VModelDialog's init has already bound the view model when these are set.
                viewModel.setCancelCallback(onCancel)
                viewModel.setConfirmCallback(onConfirm)
            }
    }
}
