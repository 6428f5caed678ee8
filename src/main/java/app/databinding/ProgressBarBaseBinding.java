/*
 * Abstract base that exposes the layout's ProgressBar as a public field, assigned once from the
 * subclass constructor, so callers can drive the bar directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * ProgressBarBase 布局databinding基类
 */
public abstract class ProgressBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    protected ProgressBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

}
