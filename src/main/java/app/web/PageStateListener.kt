package app.web

/**
 * Told how a web view's page load goes.
 */
interface PageStateListener {

    fun onPageStarted(url: String?)

    fun onProgressChanged(progress: Int)

    fun onPageFinished(url: String?)
}
