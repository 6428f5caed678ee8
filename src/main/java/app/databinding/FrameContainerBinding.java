/*
 * Binds a layout whose only bound view is its root FrameLayout, with no variables or observed
 * fields. The constructor maps the root, resets its tag and schedules a first pass. Since nothing
 * is bound, every later executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * View容器
 */
public class FrameContainerBinding extends ViewBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Starts with every bit set so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x1, the only bit used here.
     */
    private long dirtyFlags = -1L;

    public FrameContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of one makes mapBindings return just the root at index 0; no included layouts or
        // id-only views are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the marker tag the layout put on the view; setRootTag then tags the root with
        // this binding so the binding can be looked up from the view.
        this.frameLayout.setTag(null);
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
