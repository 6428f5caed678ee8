/*
 * View model for a prompt dialog. Its title, content and button texts are observable fields that
 * the layout reads. A confirm click dismisses the dialog and then runs either the plain callback
 * or the input callback. The input callback receives the stored user type.
 */
package com.alnomex.app.viewmodel.dialog

import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import app.databinding2.DialogPromptBinding
import com.ww.jiaoyu.R
import holder.ViewBindingHolderBase
import io.galvafen.mvvm.viewmodel.BaseViewModel

class ConfirmDialogVModel : BaseViewModel<ViewBindingHolderBase<DialogPromptBinding>>() {
    private var confirmCallback: (() -> Unit)? = null
    private var inputCallback: ((String) -> Unit)? = null
    val title = ObservableField<String>()
    val content = ObservableField<String>()
    val confirmText = ObservableField<String>()
    val cancelText = ObservableField<String>()
    /**
     * Private, so it can only be written through setUserType. Its only reader is
     * onInputConfirmClick.
     */
    private val userType = ObservableField<String>()

    override fun onViewAttached(view: View) {}

    override val layoutId: Int
        get() = R.layout.dialog_confirm

    fun onConfirmClick(view: View) {
        // The dialog is dismissed before the callback is invoked.
        viewIF.dialog.dismiss()
        confirmCallback?.invoke()
    }

    fun onInputConfirmClick(view: View) {
        viewIF.dialog.dismiss()
        // Passes an empty string when no user type was set.
        inputCallback?.invoke(userType.get() ?: "")
    }

    fun setConfirmTextRes(@StringRes strRes: Int) {
        // The resource is resolved to text once, here, and that text is stored in the field.
        confirmText.set(getString(strRes))
    }

    fun setCancelText(strCancel: String) {
        cancelText.set(strCancel)
    }

    fun setInputCallback(input: ((String) -> Unit)?) {
        inputCallback = input
    }

    fun setTitle(srtTitle: String) {
        title.set(srtTitle)
    }

    fun setUserType(userType: String) {
        this.userType.set(userType)
    }

    fun setContent(strContent: String) {
        content.set(strContent)
    }
}
