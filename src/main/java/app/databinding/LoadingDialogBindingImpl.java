/*
 * Shows the Title text of a LoadingDialogVModel in a TextView inside a FrameLayout root.
 * setViewModel stores the model and observes it in slot 1. executeBindings then reads Title,
 * observes it in slot 0 and writes its current string to the TextView. A whole-object change from
 * either observable sets a dirty bit and schedules another pass, so text set on Title reaches the
 * view on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.BindingIds;
import io.galvafen.core.viewmodel.common.component.LoadingDialogVModel;

/**
 * 自定义LoadingDialog 布局databinding类
 */
public class LoadingDialogBindingImpl extends LoadingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView textView;

    /**
     * Bits: 0x1 Title changed, 0x2 view model changed, 0x4 full invalidate. The field starts
     * all-set so bindings count as pending before the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LoadingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for Title, 1 for the view model.
        super(bindingComponent, root, 2);
        this.frameLayout = bindings[0] != null ? (FrameLayout) bindings[0] : null;
        this.frameLayout.setTag(null);
        this.textView = bindings[1] != null ? (TextView) bindings[1] : null;
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoadingDialogVModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only a change reported as BindingIds._all marks the text dirty; returning true tells
        // ViewDataBinding to schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoadingDialogVModel loadingViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((LoadingDialogVModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable LoadingDialogVModel viewModel) {
        // Moving slot 1 to the new model drops the listener on the old one, so only the current
        // model's changes set bit 0x2.
        updateRegistration(1, viewModel);
        this.loadingViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> Title = null;
        LoadingDialogVModel loadingViewModel = this.loadingViewModel;
        java.lang.String titleGet = null;

        // Any of the three bits rereads Title, and with a null model or a null Title field the
        // text becomes null. Example: Title.set("Loading") sets 0x1 through onChangeTitle, and
        // this pass writes Loading into the TextView.
        if ((dirtyFlags & 0x7L) != 0) {

            if (loadingViewModel != null) {
                // read Title
                Title = loadingViewModel.getTitle();
            }
            // Registering slot 0 again on each pass moves the Title listener to whatever field the
            // current model returns, or clears it when that is null.
            updateRegistration(0, Title);

            if (Title != null) {
                // read Title.get()
                titleGet = Title.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textView, titleGet);
        }
    }

}
