package dialog

import android.content.Context
import com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel
import com.ww.jiaoyu.R

/** A prompt with a title, a message, a button that closes it and a button that answers it. */
class ConfirmDialog(context: Context) : VModelDialog<ConfirmDialogVModel>(context, ConfirmDialogVModel()) {

    companion object {
        /**
         * The button labelled [confirmText] closes the dialog and hands [type] to [onInput]; the
         * view model shows that label on the view its cancel text binds to, the one wired to its
         * input callback. The other button only closes the dialog.
         */
        @JvmStatic
        fun create(
            context: Context,
            title: String?,
            content: String?,
            type: String?,
            confirmText: String,
            onInput: (String) -> Unit
        ): ConfirmDialog = ConfirmDialog(context).apply {
            viewModel.setTitle(title ?: "")
            viewModel.setContent(content ?: "")
            viewModel.setUserType(type ?: "")
            viewModel.setCancelText(confirmText)
            viewModel.setConfirmTextRes(R.string.str_cancel)
            viewModel.setInputCallback(onInput)
        }
    }
}
