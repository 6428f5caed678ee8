/*
 * Hosts a single WebView inside a FrameLayout and offers a small facade over it. The constructor
 * builds the view, then sets cookies and settings, then removes named JavaScript interfaces, in
 * that order, because each later step reads the webView field that the first step fills. Every
 * public method goes through the nullable webView, so once destroyWebView clears the field, loads,
 * interface changes and listener setup do nothing.
 */
package com.io.galvafen.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import app.web.ChromeClientBridge
import app.web.PageStateListener
import app.web.ViewClientBridge

@SuppressLint("SetJavaScriptEnabled")
class WebViewWrapLayout : FrameLayout {

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initWebView()
		configureCookies()
		configureSettings()
		removeUnsafeJavascriptInterfaces()
	}

	/**
	 * Accept cookies, including third-party ones
	 */
	private fun configureCookies() {
		val cookieManager = CookieManager.getInstance()
		cookieManager.setAcceptCookie(true)
		// Third-party cookie acceptance is set per WebView, so this must run after initWebView has
		// created it.
		cookieManager.setAcceptThirdPartyCookies(webView, true)
	}

	var webView: WebView? = null
		private set

	private fun initWebView() {
		if (webView == null) {
			webView = WebView(context)
			webView?.overScrollMode = View.OVER_SCROLL_NEVER
		}
		addView(webView)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun configureSettings() {
		if (null != webView) {
			webView!!.isScrollbarFadingEnabled = true
			webView!!.isHorizontalScrollBarEnabled = false
			webView!!.isVerticalScrollBarEnabled = false
			webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

			val settings = webView?.settings ?: return

			// Fixing text zoom at 100 percent keeps page font sizes independent of the system
			// font-size setting.
			settings.textZoom = 100
			settings.javaScriptEnabled = true
			settings.javaScriptCanOpenWindowsAutomatically = true
			settings.domStorageEnabled = true
			// Together with useWideViewPort, pages follow their viewport meta tag and are zoomed
			// out to fit the screen width.
			settings.loadWithOverviewMode = true
			settings.useWideViewPort = true

			settings.builtInZoomControls = false
			settings.setSupportZoom(false)

			settings.supportMultipleWindows()
			settings.loadsImagesAutomatically  = true
			settings.domStorageEnabled = true
			settings.databaseEnabled = true

			//no access to local files
			settings.allowFileAccess = false
			settings.allowFileAccessFromFileURLs = false
			settings.allowUniversalAccessFromFileURLs = false

			settings.setAppCacheEnabled(true)
			settings.savePassword = false
		}
	}

	//remove these named JavaScript interfaces from the web view
	private fun removeUnsafeJavascriptInterfaces() {
		removeJavascriptInterface("searchBoxJavaBridge_")
		removeJavascriptInterface("accessibility")
		removeJavascriptInterface("accessibilityTraversal")
	}


	@SuppressLint("JavascriptInterface")
	fun addJavascriptInterface(name: String, jsInterface: Any) {
		// The argument order differs: the name comes first here but second in
		// WebView.addJavascriptInterface.
		webView?.addJavascriptInterface(jsInterface, name)
	}


	fun loadHtmlData(data: String) {
		// Any encoding but base64 would read '#' and '%' in the page as URL escapes.
		webView?.loadData(Base64.encodeToString(data.toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
	}

	fun loadUrl(url: String) {
		webView?.loadUrl(url)
	}


	/**
	 * destroy method should be called based on the object life cycle
	 */
	fun destroyWebView() {
		// The view is removed from the layout first. Any exception from clearing or destroying it
		// is printed, and the finally block still nulls the field, so later calls become no-ops.
		if (null != webView) {
			this.removeView(webView)
			try {
				webView!!.clearHistory()
				webView!!.destroy()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			finally {
				webView = null
			}
		}
	}


	fun removeJavascriptInterface(name: String) {
		webView?.removeJavascriptInterface(name)
	}


	/**
	 * Both clients wrap the same listener. Without a WebView, this does nothing.
	 */
	fun setUpWebViewListener(pageStateListener: PageStateListener) {
		webView?.apply {
			webChromeClient = ChromeClientBridge(pageStateListener)
			webViewClient = ViewClientBridge(pageStateListener)
		}
	}
}
