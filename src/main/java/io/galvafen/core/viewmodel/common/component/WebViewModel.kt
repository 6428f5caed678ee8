/*
 * Hosts a web page inside the view model framework. onViewAttached registers this model as the
 * wrapper's page listener and then loads the content. The listener callbacks feed the observable
 * loading and progress fields used for binding. Methods that reach the wrapper through viewIF need
 * the view to be attached first. onDestroy tears the web view down after the parent's cleanup.
 */
package io.galvafen.core.viewmodel.common.component

import android.view.View
import android.webkit.WebView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.databinding.WebViewBaseBinding
import app.web.PageStateListener
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A web view that loads [content] (a URL or HTML, by [contentType]) once attached, with a progress
 * bar of [progressStyle] shown while a page loads.
 */
class WebViewModel(
    private val content: String,
    private val contentType: ContentType
) : BaseViewModel<ViewBindingHolderBase<WebViewBaseBinding>>(), PageStateListener {

    enum class ContentType {
        TYPE_URL,
        TYPE_HTML
    }

    enum class ProgressStyle {
        CIRCLE,
        HORIZONTAL
    }

    override val layoutId: Int = R.layout.component_webview

    /**
     * Horizontal until a caller sets another style.
     */
    val progressStyle = ObservableField(ProgressStyle.HORIZONTAL)
    val progress = ObservableInt()
    val loadingVisible = ObservableBoolean()

    override fun onViewAttached(view: View) {
        val webViewWrap = viewIF.binding.webViewWrap
        // Registered before the load starts, so the callbacks for the first page reach this
        // listener.
        webViewWrap.setUpWebViewListener(this)
        when (contentType) {
            ContentType.TYPE_URL -> webViewWrap.loadUrl(content)
            ContentType.TYPE_HTML -> webViewWrap.loadHtmlData(content)
        }
    }

    fun getWebView(): WebView? = viewIF.binding.webViewWrap.webView

    /**
     * Adds the JavaScript interface [obj] under [name].
     */
    fun addJavascriptInterface(name: String, obj: Any) {
        viewIF.binding.webViewWrap.addJavascriptInterface(name, obj)
    }

    /**
     * Removes the JavaScript interface [name].
     */
    fun removeJavascriptInterface(name: String) {
        viewIF.binding.webViewWrap.removeJavascriptInterface(name)
    }

    /**
     * False when the wrapper has no web view yet, as well as when there is no history.
     */
    fun canGoBack(): Boolean = getWebView()?.canGoBack() == true

    fun goBack() {
        getWebView()?.goBack()
    }

    override fun onPageStarted(url: String?) {
        // loadingVisible stays true from a page's start until its finish, while progress is
        // updated on its own.
        loadingVisible.set(true)
    }

    override fun onProgressChanged(progress: Int) {
        this.progress.set(progress)
    }

    override fun onPageFinished(url: String?) {
        loadingVisible.set(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super, so child models and subscriptions are already disposed when the web
        // view goes.
        viewIF.binding.webViewWrap.destroyWebView()
    }
}
