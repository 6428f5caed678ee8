package dialog

import android.app.Dialog
import android.content.Context
import com.ww.jiaoyu.R
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/** A dialog whose content is [viewModel]'s layout; the view model is destroyed when the dialog leaves its window. */
open class VModelDialog<VM : BaseViewModel<*>>(context: Context, val viewModel: VM) : Dialog(context, R.style.AppDialog) {

    init {
        ViewModelHelper.bind(this, viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.onDestroy()
    }
}
