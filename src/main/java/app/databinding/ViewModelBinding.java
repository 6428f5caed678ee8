/*
 * Abstract binding base with no view references, holding only a bindable TextViewModel for a
 * subclass to fill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.TextViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {

    @Bindable
    protected TextViewModel bindingViewModel;

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
