package dialog

import android.content.Context

/** The prompt to turn notifications on, shown as a [ConfirmDialog]. */
object PushSwitchDialog {

    /**
     * [name] is the window's title (what accessibility services announce); the dialog shows
     * [title] and [content], and its [confirmText] button calls [onConfirm].
     */
    @JvmStatic
    fun create(
        context: Context,
        name: String,
        title: String,
        content: String,
        confirmText: String,
        onConfirm: () -> Unit
    ): ConfirmDialog = ConfirmDialog.create(context, title, content, null, confirmText) { onConfirm() }.apply {
        setTitle(name)
    }
}
