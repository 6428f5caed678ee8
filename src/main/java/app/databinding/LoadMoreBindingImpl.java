/*
 * Applies a load-more view model's tint color to a ProgressBar inside a FrameLayout root. Bit 0
 * marks a new or whole-object-changed view model, and bit 1 is the full-rebind bit set by
 * invalidateAll. executeBindings reapplies the tint whenever either bit is set. The tint comes
 * from a plain getter, so it is reread only on those events and not when a single property of the
 * model changes.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import io.galvafen.core.viewmodel.common.component.LoadMoreLoadingVModel;
import core.BindingIds;

public class LoadMoreBindingImpl extends LoadMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns 2 views: the root frame at index 0 and the progress bar at index 1.
     */
    public LoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int vmTint;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null view model gives tint 0, which is still converted and applied.
        LoadMoreLoadingVModel viewModel = this.loadMoreViewModel;
        //区分赋值
        if ((dirtyFlags & 3L) != 0) {
            // ViewModel的方法调用
            vmTint = viewModel != null ? viewModel.getTintColor() : 0;
        } else {
            // This 0 is never applied, because the setter below needs the same mask 3. Below API
            // 21 (LOLLIPOP) the setter is skipped entirely, since setIndeterminateTintList first
            // appeared in that release.
            vmTint = 0;
        }
        // batch执行
        if ((dirtyFlags & 3L) != 0 && ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            // setter caller
            this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(vmTint));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (value 2), which lies in mask 3, so the tint is reread and applied.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoadMoreLoadingVModel) variable);
        } else { variableSet = false; }
        return variableSet;
    }

    /**
     * Registers the model under field id 0, stores it, sets bit 0 and requests a rebind, so the
     * tint is read from the new model.
     */
    public void setViewModel(@Nullable LoadMoreLoadingVModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.loadMoreViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * 监听的可变对象改变事件
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoadMoreLoadingVModel) object, fieldId);
        }
        return false;
    }
	
	/**
	 * Sets bit 0 only for BindingIds._all. Any other property id returns false, so per-property
	 * notifications do not reread the tint.
	 */
	private boolean onChangeViewModel(LoadMoreLoadingVModel loadMoreViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
	// 私有构造方法
    private LoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers field id 0, the only registered observable: the view
        // model.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
