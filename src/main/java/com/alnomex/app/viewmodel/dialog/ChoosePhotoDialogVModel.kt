/*
 * View model for a dialog offering camera, album and cancel choices. Each click handler invokes
 * the callback set beforehand through the matching setter, and does nothing if it was never set.
 * None of the handlers dismiss the dialog, so that is left to the callbacks or the caller.
 */
package com.alnomex.app.viewmodel.dialog

import android.view.View
import app.databinding2.DialogChoosePhotoBinding
import com.ww.jiaoyu.R
import holder.ViewBindingHolderBase
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * 拍照 相册弹窗
 */
class ChoosePhotoDialogVModel : BaseViewModel<ViewBindingHolderBase<DialogChoosePhotoBinding>>() {

    /**
     * The callbacks stay null until set. Calling a setter again replaces the earlier callback.
     */
    private var cancelCallback: (() -> Unit)? = null
    private var cameraCallback: (() -> Unit)? = null
    private var albumCallback: (() -> Unit)? = null

    override val layoutId: Int
        get() = R.layout.dialog_choose_photo

    override fun onViewAttached(view: View) {}

    /**
     * 取消按钮
     */
    fun onCancelClick() {
        cancelCallback?.invoke()
    }

    /**
     * 拍照
     */
    fun onCameraClick(view: View) {
        cameraCallback?.invoke()
    }

    /**
     * 相册
     */
    fun onAlbumClick(view: View) {
        albumCallback?.invoke()
    }

    fun setCancelCallback(back: () -> Unit) {
        cancelCallback = back
    }

    fun setCameraCallback(back: () -> Unit) {
        cameraCallback = back
    }

    fun setAlbumCallback(back: () -> Unit) {
        albumCallback = back
    }

}
