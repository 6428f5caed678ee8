/*
 * View model for the user service agreement dialog. On attach, it builds the content text from the
 * hint string through PactSpans. The two links open PactActivity with type 3 and type 2. Confirm
 * and cancel run their callback first and then dismiss the dialog.
 */
package com.alnomex.app.viewmodel.dialog

import android.text.method.LinkMovementMethod
import android.view.View
import app.databinding2.DialogUserPactBinding
import com.alnomex.app.util.PactSpans
import com.alnomex.app.view.home.PactActivity
import com.ww.jiaoyu.R
import holder.ViewBindingHolderBase
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * 用户服务协议弹窗
 */
class DialogUserPactVModel : BaseViewModel<ViewBindingHolderBase<DialogUserPactBinding>>() {

    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override val layoutId: Int
        get() = R.layout.dialog_user_pact


    override fun onViewAttached(view: View) {
        viewIF.binding.contentText.text =
            PactSpans.buildAgreementText(getString(R.string.str_user_pact_hint), false, { PactActivity.start(context, 3) }) { PactActivity.start(context, 2) }
        // Without LinkMovementMethod, the clickable spans in the TextView would not react to taps.
        viewIF.binding.contentText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 点击确认
     */
    fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
        viewIF.dialog.dismiss()
    }

    /**
     * 点击取消
     */
    fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        viewIF.dialog.dismiss()
    }

    /**
     * A null argument clears the callback, so the dialog only dismisses.
     */
    fun setConfirmCallback(confirm: (() -> Unit)?) {
        confirmCallback = confirm
    }

    fun setCancelCallback(cancel: (() -> Unit)?) {
        cancelCallback = cancel
    }

}
