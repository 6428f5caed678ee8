/*
 * Pushes layout properties from a view model's observable fields onto a FrameLayout root and its
 * IndicatorLayout child. Replacing the view model, or a change in one of its observables, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * rereads only the property groups whose mask they touch, re-registers those observables and
 * applies the values. The frame gets visibility, clickable, enabled and size, and the indicator
 * gets background, margins and padding. Every read and write of mDirtyFlags happens under the
 * binding's own lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import io.commponent.indicator.IndicatorLayout;
import io.galvafen.core.viewmodel.common.component.IndicatorVModel;
import core.BindingIds;
import viewmodel.BannerItemViewModel;
import ui.binding.ViewBindingAdapters;

/**
 * Binds a FrameLayout root and an IndicatorLayout child to a view model. Each observable gets a
 * local field id from 0 to 13, and each id has one dirty bit. The view model uses bit 4, and bit
 * 14 (16384) is the full-rebind bit, which field id 14 (the bottom padding) shares.
 */
public class IndicatorLayoutBinding extends IndicatorBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts to resolve and no extra views
     * to look up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root view from bindings[0]. It receives visibility, clickable, enabled and size, while the
     * indicator child receives the other properties.
     */
    @NonNull
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns an array of 2 views: the root frame at index 0 and the
     * indicator at index 1. The private constructor casts and stores them.
     */
    public IndicatorLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Each group mask below contains bit 16 (view model replaced) and bit 16384 (full rebind), so
     * either event rereads and reapplies every group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int vmMarginTop;
        int vmPaddingRight;
        int vmMarginRight;
        Drawable vmBackground;
        int vmMarginBottom;
        int vmPaddingLeft;
        int vmWidth;
        int vmPaddingTop;
        int vmPaddingBottom;
        boolean vmEnabledGet;
        boolean vmClickableGet;
        int vmHeight;
        int vmVisibility;
        int vmMarginLeft;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being set marks a fresh bit and schedules another pass instead of being wiped
        // out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BannerItemViewModel viewModel = this.viewModel;
        //区分赋值
        if ((dirtyFlags & 32767L) != 0) {
            // 18713 is bits 0, 3, 8 and 11 (top, bottom, right and left margin) plus 4 and 14. All
            // four margins are read together because setMargins takes them in one call.
            if ((dirtyFlags & 18713L) != 0) {
                // With a null view model every field here is null, so the registrations below drop
                // any earlier listener and each margin becomes 0.
                ObservableInt vmMarginTopField = viewModel != null ? viewModel.getMarginTop() : null;
                ObservableInt vmMarginBottomField = viewModel != null ? viewModel.getMarginBottom() : null;
                ObservableInt vmMarginRightField = viewModel != null ? viewModel.getMarginRight() : null;
                ObservableInt vmMarginLeftField = viewModel != null ? viewModel.getMarginLeft() : null;
                //更新注册
                updateRegistration(0, vmMarginTopField);
                updateRegistration(3, vmMarginBottomField);
                updateRegistration(8, vmMarginRightField);
                updateRegistration(11, vmMarginLeftField);
                vmMarginTop = vmMarginTopField != null ? vmMarginTopField.get() : 0;
                vmMarginBottom = vmMarginBottomField != null ? vmMarginBottomField.get() : 0;
                vmMarginRight = vmMarginRightField != null ? vmMarginRightField.get() : 0;
                vmMarginLeft = vmMarginLeftField != null ? vmMarginLeftField.get() : 0;
            } else {
                // These zeros are never applied, because the margin setter further down is guarded
                // by the same mask 18713.
                vmMarginTop = 0;
                vmMarginRight = 0;
                vmMarginLeft = 0;
                vmMarginBottom = 0;
            }
            // 16402 is bit 1 (visibility) plus bits 4 and 14.
            if ((dirtyFlags & 16402L) != 0) {
                ObservableInt vmVisibilityField = viewModel != null ? viewModel.getVisibility() : null;
                updateRegistration(1, vmVisibilityField);
                vmVisibility = vmVisibilityField != null ? vmVisibilityField.get() : 0;
            } else {
                vmVisibility = 0;
            }
            // 16948 is bits 2, 5 and 9 (padding) plus bits 4 and 14 (full rebind and bottom padding).
            if ((dirtyFlags & 16948L) != 0) {
                ObservableInt vmPaddingTopField = viewModel != null ? viewModel.getPaddingTop() : null;
                ObservableInt vmPaddingLeftField = viewModel != null ? viewModel.getPaddingLeft() : null;
                ObservableInt vmPaddingRightField = viewModel != null ? viewModel.getPaddingRight() : null;
                ObservableInt vmPaddingBottomField = viewModel != null ? viewModel.getPaddingBottom() : null;
                //更新注册
                updateRegistration(2, vmPaddingTopField);
                updateRegistration(5, vmPaddingLeftField);
                updateRegistration(9, vmPaddingRightField);
                updateRegistration(14, vmPaddingBottomField);
                vmPaddingTop = vmPaddingTopField != null ? vmPaddingTopField.get() : 0;
                vmPaddingLeft = vmPaddingLeftField != null ? vmPaddingLeftField.get() : 0;
                vmPaddingRight = vmPaddingRightField != null ? vmPaddingRightField.get() : 0;
                vmPaddingBottom = vmPaddingBottomField != null ? vmPaddingBottomField.get() : 0;
            } else {
                vmPaddingBottom = 0;
                vmPaddingRight = 0;
                vmPaddingLeft = 0;
                vmPaddingTop = 0;
            }
            // 16464 is bit 6 (clickable) plus 4 and 14. A null field yields false.
            if ((dirtyFlags & 16464L) != 0) {
                ObservableBoolean vmClickableField = viewModel != null ? viewModel.getClickable() : null;
                //更新注册
                updateRegistration(6, vmClickableField);
                vmClickableGet = vmClickableField != null ? vmClickableField.get() : false;
            } else {
                vmClickableGet = false;
            }
            // 16528 is bit 7 (background) plus 4 and 14. A null field yields a null drawable, and
            // that null is still passed to the adapter.
            if ((dirtyFlags & 16528L) != 0) {
                ObservableField<Drawable> vmBackgroundField = viewModel != null ? viewModel.getBackgroundDrawable() : null;
                //更新注册
                updateRegistration(7, vmBackgroundField);
                vmBackground = vmBackgroundField != null ? vmBackgroundField.get() : null;
            } else {
                vmBackground = null;
            }
            // 25616 is bits 10 and 13 (width, height) plus 4 and 14, so a change to either size
            // field rereads both and setSize always gets a fresh pair.
            if ((dirtyFlags & 25616L) != 0) {
                ObservableInt vmWidthField = viewModel != null ? viewModel.getWidth() : null;
                ObservableInt vmHeightField = viewModel != null ? viewModel.getHeight() : null;
                //更新注册
                updateRegistration(10, vmWidthField);
                updateRegistration(13, vmHeightField);
                vmWidth = vmWidthField != null ? vmWidthField.get() : 0;
                vmHeight = vmHeightField != null ? vmHeightField.get() : 0;
            } else {
                vmWidth = 0;
                vmHeight = 0;
            }
            // 20496 is bit 12 (enabled) plus 4 and 14.
            if ((dirtyFlags & 20496L) != 0) {
                ObservableBoolean vmEnabledField = viewModel != null ? viewModel.getEnabled() : null;
                //更新注册
                updateRegistration(12, vmEnabledField);
                vmEnabledGet = vmEnabledField != null ? vmEnabledField.get() : false;
            } else {
                vmEnabledGet = false;
            }
        } else {
            // No bit from 0 to 14 is set, and every setter mask below lies inside 32767, so these
            // defaults reach no setter.
            vmBackground = null;
            vmPaddingLeft = 0;
            vmEnabledGet = false;
            vmHeight = 0;
            vmMarginLeft = 0;
            vmPaddingTop = 0;
            vmPaddingBottom = 0;
            vmVisibility = 0;
            vmMarginRight = 0;
            vmMarginBottom = 0;
            vmWidth = 0;
            vmMarginTop = 0;
            vmPaddingRight = 0;
            vmClickableGet = false;
        }
        // batch执行
        if ((dirtyFlags & 16528L) != 0) {
            // setter caller
            ViewBindingAdapters.setBackgroundDrawable(this.indicator, vmBackground);
        }
        // Example: a left-margin change sets 2048. 2048 & 18713 is nonzero, so setMargins runs,
        // while 2048 & 16948 is 0, so the padding setter is skipped.
        if ((dirtyFlags & 18713L) != 0) {
            // setter caller
            ViewBindingAdapters.setMargins(this.indicator, vmMarginLeft, vmMarginTop, vmMarginRight, vmMarginBottom);
        }
        if ((dirtyFlags & 16948L) != 0) {
            // setter caller
            ViewBindingAdapters.setPaddings(this.indicator, vmPaddingLeft, vmPaddingTop, vmPaddingRight, vmPaddingBottom);
        }
        // Visibility goes to the root frame, not the indicator. A null view model passes 0.
        if ((dirtyFlags & 16402L) != 0) {
            // setter caller
            ViewBindingAdapters.setVisibility(this.frameLayout, vmVisibility);
        }
        if ((dirtyFlags & 16464L) != 0) {
            this.frameLayout.setClickable(vmClickableGet);
        }
        if ((dirtyFlags & 20496L) != 0) {
            this.frameLayout.setEnabled(vmEnabledGet);
        }
        // setSize also targets the frame, with the width and height read under mask 25616.
        if ((dirtyFlags & 25616L) != 0) {
            // setter caller
            ViewBindingAdapters.setSize(this.frameLayout, vmWidth, vmHeight);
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
     * Replaces all bits with 16384, which every group mask contains, so the next pass rereads,
     * re-registers and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * Only BindingIds.viewModel is accepted. Any other id returns false so the caller knows the
     * variable was not taken, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((IndicatorVModel) variable);
        } else { variableSet = false; }
        return variableSet;
    }

    /**
     * Registers the new model under field id 4 before storing it, then sets bit 16, which every
     * group mask holds. All fields are therefore reread from the new model, and a null model
     * resets every bound property to 0, false or null.
     */
    public void setViewModel(@Nullable IndicatorVModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        // Tells listeners of this binding that its viewModel property changed, then asks for the
        // rebind that executeBindings serves.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * 监听的可变对象改变事件
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that was registered under that id, so the casts match. An id
        // outside 0 to 14 returns false and marks nothing, and a true result lets the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMarginTop((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangePaddingTop((ObservableInt) object, fieldId);
            case 3 :
                return onChangeMarginBottom((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((IndicatorVModel) object, fieldId);
            case 5 :
                return onChangePaddingLeft((ObservableInt) object, fieldId);
            case 6 :
                return onChangeClickable((ObservableBoolean) object, fieldId);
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
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeHeight((ObservableInt) object, fieldId);
            case 14 :
                return onChangePaddingBottom((ObservableInt) object, fieldId);
        }
        return false;
    }
	
	/**
	 * Only a whole-object change (BindingIds._all) counts. Single-property notifications from the
	 * model return false and leave the flags alone, and bit 16 reruns every group.
	 */
	private boolean onChangeViewModel(IndicatorVModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 128 appears only in mask 16528, so only the background is reapplied.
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
	 * Bit 64 appears only in mask 16464, so only clickable is reapplied.
	 */
	private boolean onChangeClickable(ObservableBoolean clickable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 4096 appears only in mask 20496, the enabled group.
	 */
	private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 8192 lies in mask 25616, so width is reread along with height.
	 */
	private boolean onChangeHeight(ObservableInt height, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 8 lies in mask 18713, so all four margins are reapplied together.
	 */
	private boolean onChangeMarginBottom(ObservableInt marginBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 2048 is the left-margin bit within mask 18713.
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
	 * Bit 256 is the right-margin bit within mask 18713.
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
	 * Bit 1 is the top-margin bit within mask 18713.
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
	 * Bit 32 lies in mask 16948, so all four paddings are reapplied.
	 */
	private boolean onChangePaddingLeft(ObservableInt paddingLeft, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 512 is the right-padding bit within mask 16948.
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
	 * Bit 4 is the top-padding bit within mask 16948.
	 */
	private boolean onChangePaddingTop(ObservableInt paddingTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 2 lies only in mask 16402, the visibility group.
	 */
	private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Bit 1024 lies in mask 25616, so height is reread along with width.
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
	/**
	 * Field id 14 (the bottom padding) sets bit 16384, the full-rebind bit, so its change
	 * rebinds everything.
	 */
	private boolean onChangePaddingBottom(ObservableInt paddingBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }
	// 私有构造方法
    private IndicatorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the local field count and must match the highest field id plus one (0 to 14).
        super(bindingComponent, root, 15
            , (IndicatorLayout) bindings[1]
            );
        // super has already stored bindings[1] as indicator. Both views have their tags cleared,
        // and setRootTag records this binding on root.
        this.indicator.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit and requests the first pass, so every
        // property is read once.
        invalidateAll();
    }
}
