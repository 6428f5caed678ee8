/*
 * Declares how status views are shown and hidden inside a bound ViewGroup, with each status string
 * matched to a registered StateViewCreator, plus dedicated adders for empty, error, loading and
 * network-error views.
 */
package app.statelayout

import android.view.ViewGroup

interface StateLayout : StateLayoutHost {

    fun bindStateLayout(stateLayout: ViewGroup?)

    fun addCreator(status: String, creator: StateViewCreator)

    fun addEmptyViewCreator(creator: StateViewCreator)

    fun addErrorViewCreator(creator: StateViewCreator)

    fun addLoadingViewCreator(creator: StateViewCreator)

    fun addNetworkErrorViewCreator(creator: StateViewCreator)

    override fun showStateView(status: String)

    override fun showStateLayout()

    override fun hideStateView(status: String)

    override fun hideStateLayout()
}
