/*
 * Abstract ViewDataBinding base with no fields of its own; FrameLayoutBinding extends it, and its
 * constructor only forwards its arguments to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Frame base databinding类
 */
public abstract class FrameBaseBinding extends ViewDataBinding {

    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
