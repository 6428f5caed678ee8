/*
 * Binds a TabLayout to a TabViewModel whose background color, layout height and tab model are read
 * through plain getters, not observables. The only registered observable is the view model itself
 * in slot 0. A new model or its BindingIds._all notification sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings then reads all three values and applies them together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ViewBindingAdapters;
import core.BindingIds;
import io.galvafen.core.viewmodel.common.component.TabViewModel;
import io.galvafen.tab.model.TabModel;
import io.galvafen.tab.view.TabLayout;

public class TabModelBinding extends TabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 is the view model and bit 0x2 is invalidate-all. The -1 start keeps
     * hasPendingBindings true until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColor = 0;
        TabViewModel viewModel = mViewModel;
        int viewModelLayoutHeight = 0;
        TabModel viewModelTabModel = null;

        // 0x3 matches either bit, and both give the same full re-read, since the three values are
        // not tracked separately.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null view model leaves color 0, height 0 and a null tab model, and these are still
            // applied to the layout.
            if (viewModel != null) {
                // read viewModel.getBackgroundColor()
                viewModelBackgroundColor = viewModel.getBackgroundColor();
                // read viewModel.getLayoutHeight()
                viewModelLayoutHeight = viewModel.getLayoutHeight();
                // read viewModel.getTabModel()
                viewModelTabModel = viewModel.getTabModel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setTabBackgroundColor(this.tabLayout, viewModelBackgroundColor);
            this.tabLayout.setTabModel(viewModelTabModel);
            // Passes null as the width argument and the layout height as the height.
            ViewBindingAdapters.setSize(this.tabLayout, null, viewModelLayoutHeight);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model as local field 0 so that its BindingIds._all notifications mark this
     * binding dirty.
     */
    public void setViewModel(@Nullable TabViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the only id this binding registers, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TabViewModel) observable, fieldId);
        }
        return false;
    }
    /**
     * Only BindingIds._all notifications cause a rebind. A change reported for a single property id is
     * ignored here.
     */
    private boolean onChangeViewModel(TabViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public TabModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single slot that setViewModel uses.
        super(bindingComponent, root, 1
            , (TabLayout) bindings[0]
        );
        // The tag is cleared before setRootTag attaches this binding to the root, and
        // invalidateAll then queues the first full bind.
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
