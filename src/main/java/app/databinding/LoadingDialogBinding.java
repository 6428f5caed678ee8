/*
 * Abstract binding base with no view fields, only the bindable loading view model. Subclasses pass
 * their local field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel;

public abstract class LoadingDialogBinding extends ViewDataBinding {

    // fields

    @Bindable
    protected LoadingDialogVModel loadingViewModel;

    protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
