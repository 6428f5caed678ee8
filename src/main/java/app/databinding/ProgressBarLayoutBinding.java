/*
 * Binds a FrameLayout root that holds a ProgressBar found by id, and accepts a ViewModelComponent
 * under BindingIds.viewModel. Callers reach the bar through the public progressBar field, not
 * through bound expressions: executeBindings writes nothing to the views and only clears the dirty
 * flags. A whole-object change on observer slot 0 sets bit 0x1, and invalidateAll sets bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.BindingIds;
import io.galvafen.core.R;
import io.galvafen.core.viewmodel.common.component.ViewModelComponent;

/**
 * ProgressBar 布局databinding类
 */
public class ProgressBarLayoutBinding extends ProgressBarBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mp_bar goes to slot 1, the slot the constructor casts to ProgressBar; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.mp_bar, 1);
    }

    @NonNull
    private final FrameLayout frameLayout;

    private long dirtyFlags = -1L;

    public ProgressBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, read by onFieldChange case 0, and mapBindings is asked for two slots,
        // root and bar. The bar is matched by id, not by a binding tag, so only the root's tag is
        // reset.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            setViewModel((ViewModelComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModel(ViewModelComponent viewModel, int fieldId) {
        // Sets bit 0x1 only for a whole-object change and returns true so a rebind is scheduled;
        // other field ids are ignored.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ViewModelComponent) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable ViewModelComponent viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
