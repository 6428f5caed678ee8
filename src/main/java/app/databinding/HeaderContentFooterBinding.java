/*
 * Binds a ConstraintLayout root that holds four ViewStubs, found by id, and accepts a
 * HeaderContentFooterVModel under BindingIds.viewModel. Construction maps the root and stubs,
 * links each proxy back to this binding and schedules a first pass. A whole-object change from the
 * view model in observer slot 0 sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * clears both bits, then runs pending bindings on each stub that has been inflated with a binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import core.BindingIds;
import io.galvafen.core.R;
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel;

/**
 * 头部、内容、尾部布局binding类
 */
public class HeaderContentFooterBinding extends HeaderContentFooterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-to-slot table read by mapBindings: header 1, content 2, state 3, footer 4, with slot
        // 0 taken by the root. The constructor reads the proxies back out by these slot numbers,
        // so the two must change together.
        sViewsWithIds.put(R.id.vs_header, 1);
        sViewsWithIds.put(R.id.vs_content, 2);
        sViewsWithIds.put(R.id.vs_state, 3);
        sViewsWithIds.put(R.id.vs_footer, 4);
    }

    @NonNull
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public HeaderContentFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four stubs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HeaderContentFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the view model in onFieldChange case 0. The base takes the
        // stubs in the order content, footer, header, state, which is slots 2, 4, 1, 3.
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[4])
                , new ViewStubProxy((ViewStub) bindings[1])
                , new ViewStubProxy((ViewStub) bindings[3])
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        // Each proxy gets this binding as its container, so a layout inflated from the stub uses
        // the same binding component.
        this.contentStub.setContainingBinding(this);
        this.footerStub.setContainingBinding(this);
        this.headerStub.setContainingBinding(this);
        this.stateStub.setContainingBinding(this);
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
            setViewModel((HeaderContentFooterVModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModel(HeaderContentFooterVModel viewModel, int fieldId) {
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
                return onChangeViewModel((HeaderContentFooterVModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable HeaderContentFooterVModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated with a binding layout, so only inflated
        // areas are rebound, in the order content, footer, header, state.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
        if (footerStub.getBinding() != null) {
            executeBindingsOn(footerStub.getBinding());
        }
        if (headerStub.getBinding() != null) {
            executeBindingsOn(headerStub.getBinding());
        }
        if (stateStub.getBinding() != null) {
            executeBindingsOn(stateStub.getBinding());
        }
    }

}
