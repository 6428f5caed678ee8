package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands a web view's load progress to [listener].
 */
class ChromeClientBridge(private val listener: PageStateListener) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onProgressChanged(newProgress)
    }
}
