/*
 * Concrete binding for the home layout. The static table assigns layout ids to slots in the array
 * that mapBindings fills. The private constructor hands slots 2 and 1 to BaseLayoutBinding as its
 * content and full-screen containers. The 64-bit pendingFlags word records what needs rebinding:
 * invalidateAll sets it, field-change callbacks OR bits into it and executeBindings resets it,
 * each under the object lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.home.ActivityHomeVModel;
import com.ww.jiaoyu.R;

public class HomeActivityBinding extends BaseLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 is the video frame and slot 2 the content frame; slot 0 holds the root layout.
        viewIdMap.put(R.id.fly_video, 1);
        viewIdMap.put(R.id.fly_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public HomeActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot-array size: the root plus the two mapped frames.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIdMap));
    }

    // dirty flag
    private long pendingFlags = -1L;

    /**
     * Field id 0 means some property of the view model changed and sets bit 0x1; any other id
     * reports no change.
     */
    private boolean onViewModelChanged(ActivityHomeVModel viewModel, int fieldId) {
        switch (fieldId) {
            // any property of the view model changed
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable ActivityHomeVModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    private HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; index 0 is routed to the view model in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a flag set on another thread is seen.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        // Called after the flag is written and outside the lock.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ActivityHomeVModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true only for id 2; any other id leaves the binding untouched.
        boolean variableSet = true;
        // variable id of the view model
        if (2 == variableId) {
            setViewModel((ActivityHomeVModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
