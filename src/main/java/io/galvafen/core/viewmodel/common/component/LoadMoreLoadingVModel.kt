package io.galvafen.core.viewmodel.common.component

import android.graphics.Color
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A refresh layout's load-more footer: a spinning progress bar in the layout's primary colour.
 * Bind it (so its view exists) before handing it to the layout.
 */
class LoadMoreLoadingVModel : BaseViewModel<ViewBindingHolderBase<*>>(), RefreshFooter {

    override val layoutId: Int = R.layout.component_load_more_loading

    /**
     * The progress bar's colour.
     */
    var tintColor: Int = Color.GRAY
        private set

    override fun getView(): View = viewIF.binding.root

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {
        if (colors.isNotEmpty()) {
            tintColor = colors[0]
            notifyChange()
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * @return no delay before the footer closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    /**
     * @return false: the footer has no "no more data" look.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean = false
}
