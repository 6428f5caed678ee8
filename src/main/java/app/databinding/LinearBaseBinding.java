/*
 * Abstract base that exposes the root LinearLayout as a public field for callers; it is set once
 * from the subclass constructor, after the superclass is built.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Linear BaseBinding类
 */
public abstract class LinearBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout linearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }

}
