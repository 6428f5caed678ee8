package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.core.viewmodel.common.component.BannerViewModel;

/**
 * Base for the banner layout's binding; it holds the bindable banner view model.
 */
public abstract class BannerBindingBase extends ViewDataBinding {

    @Bindable
    protected BannerViewModel mViewModel;

    protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
