/*
 * Abstract base for the load-more binding. It holds the ProgressBar and the bindable view model
 * that LoadMoreBindingImpl reads, and passes the local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.core.viewmodel.common.component.LoadMoreLoadingVModel;

public abstract class LoadMoreBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected LoadMoreLoadingVModel loadMoreViewModel;

    protected LoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
