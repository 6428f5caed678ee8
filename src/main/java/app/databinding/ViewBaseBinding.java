/*
 * Abstract ViewDataBinding base with no fields; FrameContainerBinding extends it, and its
 * constructor only forwards its arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * viewBinding基类
 */
public abstract class ViewBaseBinding extends ViewDataBinding {

    protected ViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
