/*
 * Binds the pact screen's layout to an ActivityPactVModel. The model drives a single click
 * listener on ivPact, and the content FrameLayout is only looked up, not bound. Setting the model
 * or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, and it reattaches the listener when either bit is set. Changes
 * that the model reports with field id 0 also set its bit through onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ww.jiaoyu.R;

public class ActivityPactBinding extends PactBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fly_content has no binding expression, so it is found by id and stored in slot 2 of the
        // three-slot bindings array. Slot 0 is the root and slot 1 is ivPact.
        sViewsWithIds.put(R.id.fly_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatImageView ivPact;
    // variables
    private ActivityPactBinding.PactClickListener mViewModelPactClickAndroidx0ViewViewOnClickListener;


    public ActivityPactBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setViewModel fills with the
        // model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivPact = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.ivPact.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first executeBindings pass runs every
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation and bit 0x1 means the model changed.
                // executeBindings treats both the same through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable id handled. Any other id returns false so the caller knows it
        // was not taken.
        if (2 == variableId) {
            this.setViewModel((com.alnomex.app.viewmodel.home.ActivityPactVModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.alnomex.app.viewmodel.home.ActivityPactVModel ViewModel) {
        // Slot 0 is tied to the new model so its change notices arrive through onFieldChange. A
        // null model leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((com.alnomex.app.viewmodel.home.ActivityPactVModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.alnomex.app.viewmodel.home.ActivityPactVModel ViewModel, int fieldId) {
        // Only field id 0 dirties the binding. Any other property id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public static class PactClickListener implements android.view.View.OnClickListener{
        private com.alnomex.app.viewmodel.home.ActivityPactVModel value;
        public ActivityPactBinding.PactClickListener setValue(com.alnomex.app.viewmodel.home.ActivityPactVModel value) {
            this.value = value;
            // Returning null for a null model makes executeBindings pass null to
            // setOnClickListener, which removes the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onBackClick(arg0);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock keeps flags set during this pass for the next
            // pass instead of losing them.
            mDirtyFlags = 0;
        }
        ActivityPactBinding.PactClickListener androidxViewViewOnClick1 = null;
        com.alnomex.app.viewmodel.home.ActivityPactVModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && (viewModel) != (null)) {

                // One listener is created on first use and kept. Later passes only retarget it to
                // the current model.
                androidxViewViewOnClick1 = (((mViewModelPactClickAndroidx0ViewViewOnClickListener == null) ? (mViewModelPactClickAndroidx0ViewViewOnClickListener = new ActivityPactBinding.PactClickListener()) : mViewModelPactClickAndroidx0ViewViewOnClickListener)).setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model this sets a null listener, so ivPact stops handling clicks.
            this.ivPact.setOnClickListener(androidxViewViewOnClick1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
