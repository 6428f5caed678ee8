package app.statelayout

/**
 * Shows and hides a page's state views (empty, error, loading, no network) over its content.
 */
interface StateLayoutHost {

    fun showStateView(status: String)

    fun showStateLayout()

    fun hideStateView(status: String)

    fun hideStateLayout()

    companion object {
        const val STATE_EMPTY = "empty"
        const val STATE_ERROR = "error"
        const val STATE_LOADING = "loading"
        const val STATE_NETWORK_ERROR = "network_error"
    }
}
