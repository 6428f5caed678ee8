package io.galvafen.core.viewmodel.common.frame

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewStubProxy
import app.databinding.HeaderContentFooterBaseBinding
import app.statelayout.StateLayout
import app.statelayout.StateLayoutHost
import app.statelayout.StateViewCreator
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/**
 * A page frame: the [header], [content] and [footer] view models stacked, and a state layout over
 * the content that shows the state view of one status at a time (made by that status's creator).
 */
class HeaderContentFooterVModel(
    private val header: BaseViewModel<*>? = null,
    private val content: BaseViewModel<*>? = null,
    private val footer: BaseViewModel<*>? = null
) : BaseViewModel<ViewBindingHolderBase<HeaderContentFooterBaseBinding>>(), StateLayout {

    override val layoutId: Int = R.layout.frame_header_content_footer

    private val creators = HashMap<String, StateViewCreator>()
    private val stateViews = HashMap<String, View>()
    private var stateLayout: ViewGroup? = null

    override fun onViewAttached(view: View) {
        viewIF.binding.let {
            bindStub(it.headerStub, header)
            bindStub(it.contentStub, content)
            bindStub(it.footerStub, footer)
        }
    }

    private fun bindStub(stub: ViewStubProxy, child: BaseViewModel<*>?) {
        child ?: return
        stub.viewStub?.apply {
            layoutResource = child.layoutId
            inflate()
        }
        addChild(child)
        ViewModelHelper.setUp(stub.binding!!, child, null)
    }

    override fun bindStateLayout(stateLayout: ViewGroup?) {
        this.stateLayout = stateLayout
    }

    override fun addCreator(status: String, creator: StateViewCreator) {
        creators[status] = creator
    }

    override fun addEmptyViewCreator(creator: StateViewCreator) {
        addCreator(StateLayoutHost.STATE_EMPTY, creator)
    }

    override fun addErrorViewCreator(creator: StateViewCreator) {
        addCreator(StateLayoutHost.STATE_ERROR, creator)
    }

    override fun addLoadingViewCreator(creator: StateViewCreator) {
        addCreator(StateLayoutHost.STATE_LOADING, creator)
    }

    override fun addNetworkErrorViewCreator(creator: StateViewCreator) {
        addCreator(StateLayoutHost.STATE_NETWORK_ERROR, creator)
    }

    /**
     * Shows the state view of [status] (made on first use) and hides the others; a status with no
     * creator, or whose creator makes no view, changes nothing.
     */
    override fun showStateView(status: String) {
        val creator = creators[status] ?: return
        val layout = stateLayout() ?: return
        val stateView = stateViews.getOrPut(status) {
            creator.createStateView(layout.context)?.also { layout.addView(it) } ?: return
        }
        stateViews.keys.filter { it != status }.forEach { hideStateView(it) }
        stateView.visibility = View.VISIBLE
        creator.onStateViewVisibleChanged(true)
        showStateLayout()
    }

    override fun hideStateView(status: String) {
        val stateView = stateViews[status] ?: return
        if (stateView.visibility == View.VISIBLE) {
            stateView.visibility = View.GONE
            creators[status]?.onStateViewVisibleChanged(false)
        }
    }

    override fun showStateLayout() {
        stateLayout()?.visibility = View.VISIBLE
    }

    override fun hideStateLayout() {
        stateLayout?.visibility = View.GONE
    }

    /**
     * The state layout bound, else the frame's state stub inflated as a state frame layout.
     */
    private fun stateLayout(): ViewGroup? {
        if (stateLayout == null) {
            val stub = viewIF.binding.stateStub
            stub.viewStub?.apply {
                layoutResource = R.layout.container_state_frame_layout
                inflate()
            }
            stateLayout = stub.root as? ViewGroup
        }
        return stateLayout
    }
}
