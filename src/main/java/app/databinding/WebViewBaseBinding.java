/*
 * Abstract base that exposes the two ContentLoadingProgressBar views and the WebViewWrapLayout of
 * a web page layout as public fields, and holds the bindable WebViewModel. The subclass passes the
 * views in and sets viewModel through its setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.io.galvafen.webview.WebViewWrapLayout;

import io.galvafen.core.viewmodel.common.component.WebViewModel;

/**
 * WebViewBase 布局databinding基类
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ContentLoadingProgressBar secondaryProgressBar;
    @NonNull
    public final WebViewWrapLayout webViewWrap;
    @Bindable
    protected WebViewModel viewModel;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ContentLoadingProgressBar progressBar
            , ContentLoadingProgressBar secondaryProgressBar
            , WebViewWrapLayout webViewWrap
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.webViewWrap = webViewWrap;
    }

}
