/*
 * Abstract ViewDataBinding base that only hands the binding component, root view and local field
 * count to its superclass.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {
    protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
