/*
 * View model for the agreement page. On attach, it asks WebViewLinkLoader for the URL of the given
 * type, scoped to lifecycleComposite. When the URL arrives, a WebViewModel for it is bound into
 * flyContent. A back click steps back through web history when possible and otherwise finishes the
 * activity.
 */
package com.alnomex.app.viewmodel.home

import android.view.View
import app.databinding2.PactBindingBase
import com.alnomex.app.util.WebViewLinkLoader
import com.ww.jiaoyu.R
import holder.ViewBindingHolderBase
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

class ActivityPactVModel(private var type: Int) : BaseViewModel<ViewBindingHolderBase<PactBindingBase>>() {

    override val layoutId: Int
        get() = R.layout.activity_pact

    /**
     * Stays uninitialised until the loader delivers a URL, which is why goBackOrFinish checks
     * isInitialized first.
     */
    private lateinit var webViewModel: WebViewModel

    override fun onViewAttached(view: View) {
        initWebView()
    }

    private fun initWebView() {
        WebViewLinkLoader.loadWebViewLink(
            type, lifecycleComposite
        ) { url ->
            bindWebView(url)
        }
    }

    private fun bindWebView(pactUrl: String) {
        webViewModel = WebViewModel(pactUrl, WebViewModel.ContentType.TYPE_URL)
        ViewModelHelper.bind(viewIF.binding.flyContent, this, webViewModel)
    }


    fun onBackClick(view: View) {
        goBackOrFinish()
    }

    fun goBackOrFinish() {
        // Before the URL has loaded, back finishes the activity directly.
        if (this::webViewModel.isInitialized && webViewModel.canGoBack()) {
            webViewModel.goBack()
            return
        }
        viewIF.activity.finish()
    }
}
