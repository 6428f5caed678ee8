/*
 * Keeps one Banner view in step with a view model that exposes the banner's margins, paddings,
 * size, visibility, clickable and enabled states and background drawable as separate observables.
 * Each observable is registered under a local field id from 0 to 14. A change to it sets the dirty
 * bit whose index equals that id, and bit 14 also serves as the invalidate-all bit.
 * executeBindings takes and clears those bits under the object lock, re-reads only the groups
 * whose masks they hit, and then pushes each group's values to the view through
 * ViewBindingAdapters or the view's own setters. Setting the view model or invalidating marks
 * every group at once.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import ui.binding.ViewBindingAdapters;
import core.BindingIds;
import io.component.banner.Banner;
import io.galvafen.core.viewmodel.common.component.BannerViewModel;
import viewmodel.BannerItemViewModel;

public class BannerBinding extends BannerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final Banner banner;
    /**
     * One bit per local field id from 0 to 14, guarded by synchronized(this). It starts as -1 with
     * every bit set, until the constructor's invalidateAll replaces it with 0x4000.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits, which are kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, every value below keeps its default of 0, false or null, and the
        // dirty groups still apply those defaults to the banner.
        BannerItemViewModel viewModel = mViewModel;
        int viewModelHeightValue = 0;
        int viewModelWidthValue = 0;
        int viewModelTopValue = 0;
        boolean viewModelClickableGet = false;
        int viewModelBottomValue = 0;
        int viewModelLeftValue = 0;
        int viewModelRightValue = 0;
        int viewModelPaddingTop = 0;
        int viewModelPaddingLeft = 0;
        int viewModelPaddingRight = 0;
        int viewModelPaddingBottom = 0;
        int viewModelViewGetVisibility = 0;
        boolean viewModelEnabledGet = false;
        Drawable viewModelBackgroundDrawableGet = null;

        // 0x7fff covers bits 0 to 14, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x4919 is invalidate-all, margin left (bit 11), margin right (bit 8), view model
            // (bit 4), margin bottom (bit 3) and margin top (bit 0). Example: a margin-top change
            // alone leaves 0x1, and 0x1 & 0x4919 is nonzero, so all four margins are re-read and
            // setMargins receives the full set.
            if ((dirtyFlags & 0x4919L) != 0) {
                ObservableInt viewModelTop = null;
                ObservableInt viewModelBottom = null;
                ObservableInt viewModelRight = null;
                ObservableInt viewModelLeft = null;

                    if (viewModel != null) {
                        // read viewModel.getMarginTop()
                        viewModelTop = viewModel.getMarginTop();
                        // read viewModel.getMarginBottom()
                        viewModelBottom = viewModel.getMarginBottom();
                        // read viewModel.getMarginRight()
                        viewModelRight = viewModel.getMarginRight();
                        // read viewModel.getMarginLeft()
                        viewModelLeft = viewModel.getMarginLeft();
                    }
                // Re-registers each slot with whatever observable the view model now returns, or
                // null when there is no model, so that later notifications arrive at onFieldChange
                // under the same ids.
                updateRegistration(0, viewModelTop);
                updateRegistration(3, viewModelBottom);
                updateRegistration(8, viewModelRight);
                updateRegistration(11, viewModelLeft);

                if (viewModelTop != null) {
                    viewModelTopValue = viewModelTop.get();
                }
                if (viewModelBottom != null) {
                    viewModelBottomValue = viewModelBottom.get();
                }
                if (viewModelRight != null) {
                    viewModelRightValue = viewModelRight.get();
                }
                if (viewModelLeft != null) {
                    viewModelLeftValue = viewModelLeft.get();
                }
            }
            // 0x4012 is invalidate-all, view model (bit 4) and visibility (bit 1).
            if ((dirtyFlags & 0x4012L) != 0) {
                ObservableInt viewModelVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.getVisibility()
                        viewModelVisibility = viewModel.getVisibility();
                    }
                updateRegistration(1, viewModelVisibility);

                if (viewModelVisibility != null) {
                    viewModelViewGetVisibility = viewModelVisibility.get();
                }
            }
            // 0x4234 is invalidate-all (shared by padding bottom), padding right (bit 9), padding
            // left (bit 5), view model and padding top (bit 2).
            if ((dirtyFlags & 0x4234L) != 0) {
                ObservableInt viewModelPaddingTopField = null;
                ObservableInt viewModelPaddingLeftField = null;
                ObservableInt viewModelPaddingRightField = null;
                ObservableInt viewModelPaddingBottomField = null;

                    if (viewModel != null) {
                        // read viewModel.getPaddingTop()
                        viewModelPaddingTopField = viewModel.getPaddingTop();
                        // read viewModel.getPaddingLeft()
                        viewModelPaddingLeftField = viewModel.getPaddingLeft();
                        // read viewModel.getPaddingRight()
                        viewModelPaddingRightField = viewModel.getPaddingRight();
                        // read viewModel.getPaddingBottom()
                        viewModelPaddingBottomField = viewModel.getPaddingBottom();
                    }
                updateRegistration(2, viewModelPaddingTopField);
                updateRegistration(5, viewModelPaddingLeftField);
                updateRegistration(9, viewModelPaddingRightField);
                updateRegistration(14, viewModelPaddingBottomField);

                if (viewModelPaddingTopField != null) {
                    viewModelPaddingTop = viewModelPaddingTopField.get();
                }
                if (viewModelPaddingLeftField != null) {
                    viewModelPaddingLeft = viewModelPaddingLeftField.get();
                }
                if (viewModelPaddingRightField != null) {
                    viewModelPaddingRight = viewModelPaddingRightField.get();
                }
                if (viewModelPaddingBottomField != null) {
                    viewModelPaddingBottom = viewModelPaddingBottomField.get();
                }
            }
            // 0x4050 is invalidate-all, clickable (bit 6) and view model.
            if ((dirtyFlags & 0x4050L) != 0) {
                ObservableBoolean viewModelClickable = null;

                    if (viewModel != null) {
                        // read viewModel.getClickable()
                        viewModelClickable = viewModel.getClickable();
                    }
                updateRegistration(6, viewModelClickable);

                if (viewModelClickable != null) {
                    viewModelClickableGet = viewModelClickable.get();
                }
            }
            // 0x4090 is invalidate-all, background drawable (bit 7) and view model.
            if ((dirtyFlags & 0x4090L) != 0) {
                ObservableField<Drawable> viewModelBackgroundDrawable = null;

                    if (viewModel != null) {
                        // read viewModel.getBackgroundDrawable()
                        viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                    }
                updateRegistration(7, viewModelBackgroundDrawable);

                if (viewModelBackgroundDrawable != null) {
                    viewModelBackgroundDrawableGet = viewModelBackgroundDrawable.get();
                }
            }
            // 0x6410 is invalidate-all, height (bit 13), width (bit 10) and view model. Both are
            // read together because setSize takes both, so a width change alone (0x400) still
            // re-reads the height.
            if ((dirtyFlags & 0x6410L) != 0) {
                ObservableInt viewModelWidth = null;
                ObservableInt viewModelHeight = null;

                    if (viewModel != null) {
                        // read viewModel.getWidth()
                        viewModelWidth = viewModel.getWidth();
                        // read viewModel.getHeight()
                        viewModelHeight = viewModel.getHeight();
                    }
                updateRegistration(10, viewModelWidth);
                updateRegistration(13, viewModelHeight);

                if (viewModelWidth != null) {
                    viewModelWidthValue = viewModelWidth.get();
                }
                if (viewModelHeight != null) {
                    viewModelHeightValue = viewModelHeight.get();
                }
            }
            // 0x5010 is invalidate-all, enabled (bit 12) and view model.
            if ((dirtyFlags & 0x5010L) != 0) {
                ObservableBoolean viewModelEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.getEnabled()
                        viewModelEnabled = viewModel.getEnabled();
                    }
                updateRegistration(12, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        // Each apply step tests the same mask as its read step, so a view setter runs only in a
        // pass that also read its values.
        if ((dirtyFlags & 0x4090L) != 0) {

            ViewBindingAdapters.setBackgroundDrawable(this.banner, viewModelBackgroundDrawableGet);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            ViewBindingAdapters.setVisibility(this.banner, viewModelViewGetVisibility);
        }
        // Clickable and enabled have separate bits, so one can be updated without touching the
        // other.
        if ((dirtyFlags & 0x4050L) != 0) {

            this.banner.setClickable(viewModelClickableGet);
        }
        if ((dirtyFlags & 0x5010L) != 0) {

            this.banner.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x4919L) != 0) {

            // The arguments go left, top, right, bottom, which is not the order the margins were
            // read in above.
            ViewBindingAdapters.setMargins(this.banner, viewModelLeftValue, viewModelTopValue, viewModelRightValue, viewModelBottomValue);
        }
        if ((dirtyFlags & 0x4234L) != 0) {

            ViewBindingAdapters.setPaddings(this.banner, viewModelPaddingLeft, viewModelPaddingTop, viewModelPaddingRight, viewModelPaddingBottom);
        }
        if ((dirtyFlags & 0x6410L) != 0) {

            ViewBindingAdapters.setSize(this.banner, viewModelWidthValue, viewModelHeightValue);
        }
    }
    /**
     * Returns true while any dirty bit is set, including the -1 start value.
     */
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
                // Assigns rather than ORs, since 0x4000 lies in every mask and makes any other
                // pending bits redundant.
                mDirtyFlags = 0x4000L;
        }
        // The rebind runs executeBindings, which then re-reads and re-applies every group.
        requestRebind();
    }

    /**
     * Accepts only BindingIds.viewModel. Any other id returns false so the caller knows the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model itself as local field 4, so its BindingIds._all notifications set bit 0x10
     * and re-read every observable it exposes.
     */
    public void setViewModel(@Nullable BannerViewModel ViewModel) {
        // The slot-4 registration moves to the new model, or is given null, before the field is
        // stored.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in every read mask, so setting any model, including null, dirties all
            // seven groups.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a notification by the slot id that was passed to updateRegistration. A handler
     * returns true only after it has set a dirty bit, and an id outside 0 to 14 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMarginTop((ObservableInt) observable, fieldId);
            case 1 :
                return onChangeVisibility((ObservableInt) observable, fieldId);
            case 2 :
                return onChangePaddingTop((ObservableInt) observable, fieldId);
            case 3 :
                return onChangeMarginBottom((ObservableInt) observable, fieldId);
            case 4 :
                return onChangeViewModel((BannerViewModel) observable, fieldId);
            case 5 :
                return onChangePaddingLeft((ObservableInt) observable, fieldId);
            case 6 :
                return onChangeClickable((ObservableBoolean) observable, fieldId);
            case 7 :
                // Slot 7 is registered only with the ObservableField<Drawable> from
                // getBackgroundDrawable, so this cast matches what was registered.
                return onChangeBackgroundDrawable((ObservableField<Drawable>) observable, fieldId);
            case 8 :
                return onChangeMarginRight((ObservableInt) observable, fieldId);
            case 9 :
                return onChangePaddingRight((ObservableInt) observable, fieldId);
            case 10 :
                return onChangeWidth((ObservableInt) observable, fieldId);
            case 11 :
                return onChangeMarginLeft((ObservableInt) observable, fieldId);
            case 12 :
                return onChangeEnabled((ObservableBoolean) observable, fieldId);
            case 13 :
                return onChangeHeight((ObservableInt) observable, fieldId);
            case 14 :
                return onChangePaddingBottom((ObservableInt) observable, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BindingIds._all) marks the view model dirty. A notification for a
     * single property returns false and does not cause a rebind.
     */
    private boolean onChangeViewModel(BannerViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler and every one below react only to BindingIds._all, and each sets the bit whose
     * index equals its local field id, here 0x1 for id 0.
     */
    private boolean onChangeMarginTop(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginBottom(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingLeft(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickable(ObservableBoolean observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgroundDrawable(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginRight(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is read only through the size mask 0x6410, which also refreshes the height.
     */
    private boolean onChangeWidth(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is read only through the enabled mask 0x5010.
     */
    private boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeight(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bottom padding (id 14) shares the invalidate-all bit, so its change rebinds everything.
     */
    private boolean onChangePaddingBottom(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingTop(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 for id 11 goes through the margins mask 0x4919, like the other three margins.
     */
    private boolean onChangeMarginLeft(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 for id 9 goes through the padding mask 0x4234.
     */
    private boolean onChangePaddingRight(ObservableInt observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * mapBindings scans the root for 1 bound view, with no included layouts and no id-mapped
     * views, and its result feeds the private constructor.
     */
    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observable slots (ids 0 to 14) that updateRegistration may
        // use.
        super(bindingComponent, root, 15
        );
        // bindings[0] is the root itself cast to Banner, and the cast throws if the layout's root
        // is some other view type.
        this.banner = (Banner) bindings[0];
        // The banner's tag is cleared before the root is tagged with this binding.
        this.banner.setTag(null);
        setRootTag(root);
        // Queues the first full bind with 0x4000, which hits every mask.
        invalidateAll();
    }

}
