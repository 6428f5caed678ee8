/*
 * Binds a layout whose root LinearLayout is its only mapped view, with no variables or observed
 * fields. The root is handed to the base as the public linearLayout field, its tag is reset and a
 * first pass is scheduled. executeBindings has nothing to bind and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * LinearContainer 布局databinding类
 */
public class LinearLayoutBinding extends LinearBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x1, the only flag
     * this binding uses.
     */
    private long dirtyFlags = -1L;

    public LinearLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are needed, so the local field count is 0; bindings[0] is the root
        // from the one-slot mapBindings call.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
