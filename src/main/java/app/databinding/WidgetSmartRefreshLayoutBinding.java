/*
 * Binds a layout whose root view is a SmartRefreshLayout and exposes it as refreshLayout. The
 * constructor maps one view from the root, clears its tag and marks the binding dirty. The binding
 * observes no fields (local field count 0), onFieldChange never reports a change, and
 * executeBindings only clears the flag, so a rebind writes nothing to the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout 布局databinding类: the root refresh layout, with no bound expressions.
 */
public class WidgetSmartRefreshLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private long dirtyFlags = -1L;

    public WidgetSmartRefreshLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views mapped from the root; index 0 is the refresh layout itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WidgetSmartRefreshLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root view must be a SmartRefreshLayout, or this cast fails.
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: any nonzero value means a rebind is pending, and
            // executeBindings sets it back to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Like the other containers, any variable is accepted and nothing is stored.
        return true;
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
