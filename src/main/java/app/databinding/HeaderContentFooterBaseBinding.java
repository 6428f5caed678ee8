/*
 * Abstract base that holds four ViewStubProxy handles for the header, content, footer and state
 * areas of a layout. The subclass builds each proxy from a ViewStub and passes them in. A proxy
 * lets callers inflate its area later and reach that area's binding once it is inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * 头部、内容、尾部布局binding基类
 */
public abstract class HeaderContentFooterBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy contentStub;
    @NonNull
    public final ViewStubProxy footerStub;
    @NonNull
    public final ViewStubProxy headerStub;
    @NonNull
    public final ViewStubProxy stateStub;

    protected HeaderContentFooterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewStubProxy contentStub
            , ViewStubProxy footerStub
            , ViewStubProxy headerStub
            , ViewStubProxy stateStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentStub = contentStub;
        this.footerStub = footerStub;
        this.headerStub = headerStub;
        this.stateStub = stateStub;
    }

}
