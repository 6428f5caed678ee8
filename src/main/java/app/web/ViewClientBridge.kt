/*
 * Pairs with ChromeClientBridge: one listener can get page start and finish from here and progress
 * from there.
 */
package app.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands a web view's page start and finish to [listener].
 */
class ViewClientBridge(private val listener: PageStateListener) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The URL may be null and is passed on unchanged.
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(url)
    }
}
