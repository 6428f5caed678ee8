/*
 * Wraps a ChoosePhotoDialogVModel in a full-width, content-high bottom dialog. initView binds the
 * view model to the dialog, initData hands the view model the three callbacks, and detaching from
 * the window destroys the view model.
 */
package dialog

import android.content.Context
import android.view.WindowManager
import app.dialog2.BaseBottomDialog
import com.alnomex.app.viewmodel.dialog.ChoosePhotoDialogVModel
import com.ww.jiaoyu.R
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/** Camera or album, at the bottom of the screen; cancelling it (its cancel row, back or a tap outside) calls onCancel. */
class ChoosePhotoDialog(
    context: Context,
    private val onCamera: () -> Unit,
    private val onAlbum: () -> Unit,
    private val onCancel: () -> Unit
) : BaseBottomDialog(context, R.style.AppDialog) {

    private val viewModel = ChoosePhotoDialogVModel()

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun initView() {
        ViewModelHelper.bind(this, viewModel)
    }

    override fun initData() {
        viewModel.setCameraCallback(onCamera)
        viewModel.setAlbumCallback(onAlbum)
        viewModel.setCancelCallback(onCancel)
        // A system cancel goes to the same onCancel as the view model's cancel callback, so the
        // caller gets one answer however the dialog is cancelled.
        setOnCancelListener { onCancel() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The base class detaches first; only then is the view model destroyed.
        viewModel.onDestroy()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, onCamera: () -> Unit, onAlbum: () -> Unit, onCancel: () -> Unit): ChoosePhotoDialog =
            ChoosePhotoDialog(context, onCamera, onAlbum, onCancel)
    }
}
