package app.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import resource.ResourceUtils
import io.galvafen.core.view.common.dialog.LoadingDialog
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel

/**
 * Shows and dismisses a single shared loading dialog.
 *
 */
object LoadingDialogHelper {
    /**
     * Single shared dialog; a second show reuses it, so only the first context ever creates it.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Safe to call when nothing is shown; the reference is cleared so the next show builds a fresh
     * dialog.
     */
    fun dismiss() {
        dialog?.let {
            it.dismiss()
            // Called after dismiss so the dialog's window-detach cleanup runs even when no window
            // detach is delivered.
            it.onDetachedFromWindow()
        }
        dialog = null
    }

    /**
     * show loading message by resId
     *
     * @param context context
     * @param resId    resId
     */
    fun showLoadingRes(context: Context, @StringRes resId: Int) {
        showLoadingResWithOwner(context, resId, null)
    }


    /**
     * show loading message by resId, bound to lifecycleOwner
     *
     * @param context      context
     * @param resId        resId
     * @param lifecycleOwner lifecycleOwner
     */
    fun showLoadingResWithOwner(context: Context,
                                @StringRes resId: Int, lifecycleOwner: LifecycleOwner?) {
        showLoadingMessageWithOwner(
            context,
            ResourceUtils.getString(resId),
            lifecycleOwner
        )
    }

    /**
     * show loading message
     *
     * @param context context
     * @param message title
     */
    fun showLoadingMessage(context: Context, message: String) {
        showLoadingMessageWithOwner(
            context,
            message,
            null
        )
    }

    /**
     * show loading dialog.
     * @param context context
     * @param message message
     * @param lifecycleOwner lifecycleOwner
     */
    fun showLoadingMessageWithOwner(context: Context,
                                    message: String, lifecycleOwner: LifecycleOwner?) {
        // Context is only used on first creation; later calls keep the dialog bound to the
        // original context.
        if (dialog == null) {
            dialog = LoadingDialog(context)
        }
        // A null owner leaves any earlier lifecycle binding in place.
        lifecycleOwner?.apply { dialog?.bindLifecycle(this) }
        (dialog?.getViewModel() as LoadingDialogVModel?)?.setMessage(message)

        dialog?.let {
            it.show()
        }
    }


}
