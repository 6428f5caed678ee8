/*
 * Pushes layout properties from a pager view model's observables onto a ViewPager2 that is itself
 * the layout root. Field ids 0 to 12 each own one dirty bit, and bit 13 (8192) is the full-rebind
 * bit. The bit order differs from IndicatorLayoutBinding, so its masks do not carry over.
 * setPageViewModel or an observable change sets bits and requests a rebind. executeBindings then
 * rereads and re-registers only the groups those bits touch and applies them through the
 * ViewBindingAdapters setters on the pager.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import core.BindingIds;
import viewmodel.BannerItemViewModel;
import pager.PagerVModel;
import ui.binding.ViewBindingAdapters;

public class ViewPagerBindingImpl extends ViewPagerBinding  {

    /**
     * Both tables are null, so mapBindings resolves no included layouts and no extra views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings with 1 returns a one-view array whose index 0 is the root ViewPager2.
     */
    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Every group mask holds bit 32 (page view model replaced) and bit 8192 (full rebind), so
     * either event rereads every group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int vmMarginTop;
        int vmMarginLeft;
        int vmMarginBottom;
        int vmPaddingBottom;
        int vmPaddingTop;
        int vmPaddingLeft;
        int vmPaddingRight;
        Drawable vmBackground;
        int vmVisibility;
        int vmWidth;
        int vmHeight;
        int vmMarginRight;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets a new bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BannerItemViewModel pageViewModel = this.pageViewModel;
        //区分赋值
        if ((dirtyFlags & 16383L) != 0) {
            // 10545 is bits 0, 4, 8 and 11 (top, bottom, right and left margin) plus 5 and 13. All
            // four are read together because setMargins takes them in one call.
            if ((dirtyFlags & 10545L) != 0) {
                // With a null page view model every field is null, so the registrations below drop
                // earlier listeners and each value becomes 0.
                ObservableInt vmMarginTopField = pageViewModel != null ? pageViewModel.getMarginTop() : null;
                ObservableInt vmMarginBottomField = pageViewModel != null ? pageViewModel.getMarginBottom() : null;
                ObservableInt vmMarginRightField = pageViewModel != null ? pageViewModel.getMarginRight() : null;
                ObservableInt vmMarginLeftField = pageViewModel != null ? pageViewModel.getMarginLeft() : null;
                //更新注册
                updateRegistration(0, vmMarginTopField);
                updateRegistration(4, vmMarginBottomField);
                updateRegistration(8, vmMarginRightField);
                updateRegistration(11, vmMarginLeftField);
                vmMarginTop = vmMarginTopField != null ? vmMarginTopField.get() : 0;
                vmMarginBottom = vmMarginBottomField != null ? vmMarginBottomField.get() : 0;
                vmMarginRight = vmMarginRightField != null ? vmMarginRightField.get() : 0;
                vmMarginLeft = vmMarginLeftField != null ? vmMarginLeftField.get() : 0;
            } else {
                // These zeros never reach a view, since the margin setter below is guarded by the
                // same mask 10545.
                vmMarginRight = 0;
                vmMarginTop = 0;
                vmMarginLeft = 0;
                vmMarginBottom = 0;
            }
            // 8810 is bits 1, 3, 6 and 9 (bottom, top, left and right padding) plus 5 and 13.
            if ((dirtyFlags & 8810L) != 0) {
                ObservableInt vmPaddingBottomField = pageViewModel != null ? pageViewModel.getPaddingBottom() : null;
                ObservableInt vmPaddingTopField = pageViewModel != null ? pageViewModel.getPaddingTop() : null;
                ObservableInt vmPaddingLeftField = pageViewModel != null ? pageViewModel.getPaddingLeft() : null;
                ObservableInt vmPaddingRightField = pageViewModel != null ? pageViewModel.getPaddingRight() : null;
                //更新注册
                updateRegistration(1, vmPaddingBottomField);
                updateRegistration(3, vmPaddingTopField);
                updateRegistration(6, vmPaddingLeftField);
                updateRegistration(9, vmPaddingRightField);
                vmPaddingBottom = vmPaddingBottomField != null ? vmPaddingBottomField.get() : 0;
                vmPaddingTop = vmPaddingTopField != null ? vmPaddingTopField.get() : 0;
                vmPaddingLeft = vmPaddingLeftField != null ? vmPaddingLeftField.get() : 0;
                vmPaddingRight = vmPaddingRightField != null ? vmPaddingRightField.get() : 0;
            } else {
                vmPaddingRight = 0;
                vmPaddingBottom = 0;
                vmPaddingTop = 0;
                vmPaddingLeft = 0;
            }
            // 8228 is bit 2 (visibility) plus 5 and 13.
            if ((dirtyFlags & 8228L) != 0) {
                ObservableInt vmVisibilityField = pageViewModel != null ? pageViewModel.getVisibility() : null;
                updateRegistration(2, vmVisibilityField);
                vmVisibility = vmVisibilityField != null ? vmVisibilityField.get() : 0;
            } else {
                vmVisibility = 0;
            }
            // 8352 is bit 7 (background) plus 5 and 13. A null field yields a null drawable, and
            // that null is still applied.
            if ((dirtyFlags & 8352L) != 0) {
                ObservableField<Drawable> vmBackgroundField = pageViewModel != null ? pageViewModel.getBackgroundDrawable() : null;
                //更新注册
                updateRegistration(7, vmBackgroundField);
                vmBackground = vmBackgroundField != null ? vmBackgroundField.get() : null;
            } else {
                vmBackground = null;
            }
            // 13344 is bits 10 and 12 (width, height) plus 5 and 13, so a change to either rereads
            // both.
            if ((dirtyFlags & 13344L) != 0) {
                ObservableInt vmWidthField = pageViewModel != null ? pageViewModel.getWidth() : null;
                ObservableInt vmHeightField = pageViewModel != null ? pageViewModel.getHeight() : null;
                //更新注册
                updateRegistration(10, vmWidthField);
                updateRegistration(12, vmHeightField);
                vmWidth = vmWidthField != null ? vmWidthField.get() : 0;
                vmHeight = vmHeightField != null ? vmHeightField.get() : 0;
            } else {
                vmWidth = 0;
                vmHeight = 0;
            }
        } else {
            // No bit from 0 to 13 is set, and each setter mask below lies inside 16383, so none of
            // these defaults is applied.
            vmPaddingRight = 0;
            vmBackground = null;
            vmWidth = 0;
            vmMarginRight = 0;
            vmPaddingBottom = 0;
            vmPaddingTop = 0;
            vmMarginBottom = 0;
            vmVisibility = 0;
            vmMarginLeft = 0;
            vmHeight = 0;
            vmPaddingLeft = 0;
            vmMarginTop = 0;
        }
        // batch执行
        if ((dirtyFlags & 8352L) != 0) {
            // setter caller
            ViewBindingAdapters.setBackgroundDrawable(this.viewPager, vmBackground);
        }
        // Visibility is set on the pager itself, and a null model passes 0.
        if ((dirtyFlags & 8228L) != 0) {
            // setter caller
            ViewBindingAdapters.setVisibility(this.viewPager, vmVisibility);
        }
        // Example: a width change sets 1024. 1024 & 10545 is 0, so margins are skipped, while 1024
        // & 13344 is nonzero, so setSize runs further down.
        if ((dirtyFlags & 10545L) != 0) {
            // setter caller
            ViewBindingAdapters.setMargins(this.viewPager, vmMarginLeft, vmMarginTop, vmMarginRight, vmMarginBottom);
        }
        if ((dirtyFlags & 8810L) != 0) {
            // setter caller
            ViewBindingAdapters.setPaddings(this.viewPager, vmPaddingLeft, vmPaddingTop, vmPaddingRight, vmPaddingBottom);
        }
        // setSize gets the width and height pair read together under mask 13344.
        if ((dirtyFlags & 13344L) != 0) {
            // setter caller
            ViewBindingAdapters.setSize(this.viewPager, vmWidth, vmHeight);
        }
    }

    /**
     * True while any dirty bit waits. It turns false only once executeBindings has cleared the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces all bits with 8192, which every group mask contains, so the next pass rereads,
     * re-registers and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    /**
     * Accepts only BindingIds.viewModel and returns false for any other id. A value that is not a
     * PagerVModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setPageViewModel((PagerVModel) variable);
        } else { variableSet = false; }
        return variableSet;
    }

    /**
     * Registers the model under field id 5 before storing it, then sets bit 32, present in every
     * group mask, so all properties are reread from the new model. A null model resets them all to
     * 0 or null.
     */
    public void setPageViewModel(@Nullable PagerVModel ViewModel) {
        updateRegistration(5, ViewModel);
        this.pageViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        // Notifies listeners of this binding's viewModel property, then requests the rebind that
        // executeBindings serves.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * 监听的可变对象改变事件
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the ids used by updateRegistration, so each cast matches the registered
        // type. Any other id returns false and marks nothing, and a true result lets the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMarginTop((ObservableInt) object, fieldId);
            case 1 :
                return onChangePaddingBottom((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangePaddingTop((ObservableInt) object, fieldId);
            case 4 :
                return onChangeMarginBottom((ObservableInt) object, fieldId);
            case 5 :
                return onChangePageViewModel((PagerVModel) object, fieldId);
            case 6 :
                return onChangePaddingLeft((ObservableInt) object, fieldId);
            case 7 :
                return onChangeBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
            case 8 :
                return onChangeMarginRight((ObservableInt) object, fieldId);
            case 9 :
                return onChangePaddingRight((ObservableInt) object, fieldId);
            case 10 :
                return onChangeWidth((ObservableInt) object, fieldId);
            case 11 :
                return onChangeMarginLeft((ObservableInt) object, fieldId);
            case 12 :
                return onChangeHeight((ObservableInt) object, fieldId);
        }
        return false;
    }
	
	/**
	 * Only a whole-object change counts. Bit 32 reruns every group, while single-property
	 * notifications from the model return false.
	 */
	private boolean onChangePageViewModel(PagerVModel pageViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 128 lies only in mask 8352, so only the background is reapplied.
	 */
	private boolean onChangeBackgroundDrawable(ObservableField<Drawable> backgroundDrawable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 4096 lies in mask 13344, so width is reread along with height.
	 */
	private boolean onChangeHeight(ObservableInt height, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 16 is the bottom-margin bit within mask 10545, so all four margins are reapplied.
	 */
	private boolean onChangeMarginBottom(ObservableInt marginBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 2048 is the left-margin bit within mask 10545.
	 */
	private boolean onChangeMarginLeft(ObservableInt marginLeft, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 256 is the right-margin bit within mask 10545.
	 */
	private boolean onChangeMarginRight(ObservableInt marginRight, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 1 is the top-margin bit within mask 10545.
	 */
	private boolean onChangeMarginTop(ObservableInt marginTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 2 is the bottom-padding bit within mask 8810, so all four paddings are reapplied.
	 */
	private boolean onChangePaddingBottom(ObservableInt paddingBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 64 is the left-padding bit within mask 8810.
	 */
	private boolean onChangePaddingLeft(ObservableInt paddingLeft, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 512 is the right-padding bit within mask 8810.
	 */
	private boolean onChangePaddingRight(ObservableInt paddingRight, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 8 is the top-padding bit within mask 8810.
	 */
	private boolean onChangePaddingTop(ObservableInt paddingTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 4 lies only in mask 8228, the visibility group.
	 */
	private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 1024 lies in mask 13344, so height is reread along with width.
	 */
	private boolean onChangeWidth(ObservableInt width, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }
	// 私有构造方法
    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 local fields cover ids 0 to 12. The full-rebind bit 8192 sits just above them and
        // belongs to no observable. super stores bindings[0], the root, as viewPager.
        super(bindingComponent, root, 13
            , (ViewPager2) bindings[0]
            );
        // Clears the pager's tag, and setRootTag records this binding on root.
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 8192 and requests the first pass, so every property is read
        // once.
        invalidateAll();
    }
}
