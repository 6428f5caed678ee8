/*
 * Abstract binding base that holds the IndicatorLayout view and a bindable IndicatorVModel field,
 * for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.commponent.indicator.IndicatorLayout;
import io.galvafen.core.viewmodel.common.component.IndicatorVModel;

public abstract class IndicatorBinding extends ViewDataBinding {

    @Bindable
    protected IndicatorVModel viewModel;
    @NonNull
    public final IndicatorLayout indicator;

    protected IndicatorBinding(Object bindingComponent, View root, int localFieldCount
        , IndicatorLayout indicator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
    }
}
