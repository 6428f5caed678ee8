/*
 * Abstract ViewDataBinding base that only forwards its constructor arguments and holds a bindable
 * ComponentViewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ComponentViewModel;

/**
 * 基类binding
 */
public abstract class BindableBaseBinding extends ViewDataBinding {

    @Bindable
    protected ComponentViewModel mViewModel;

    protected BindableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
