/*
 * Binds a header view model to a ConstraintLayout root and to three LinearLayout containers held
 * by the parent binding class. Each observable the model exposes is registered under a local field
 * id from 0 to 19. A change to one of them sets bit (1 << id) in mDirtyFlags. Bit 20 means
 * invalidate-all, and the view-model bit 0x4 forces every group to be re-read. setViewModel and
 * the onChange handlers only mark bits and request a rebind. executeBindings later takes and
 * clears the bits, re-reads the affected observables, refreshes their registrations and pushes the
 * values to the views through ViewBindingAdapters and LinearLayoutAdapter. Every method that reads
 * or writes mDirtyFlags does so under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ViewBindingAdapters;
import core.BindingIds;
import layout.LinearLayoutAdapter;

/**
 * Callers build instances through the public constructor with an inflated root view. The private
 * constructor does the wiring once mapBindings has located the views.
 */
public class HeaderTitleBindingImpl extends HeaderTitleBinding {

    /**
     * Both this and sViewsWithIds are null, so mapBindings is given neither included layouts nor
     * extra views to look up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This is the root view, taken from bindings[0]. Every property except the three item lists is
     * applied to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The field starts with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the value with 0x100000. Bits 0 to 19 follow the local
     * field ids used in onFieldChange, and bit 20 is invalidate-all.
     */
    private long mDirtyFlags = -1L;

    public HeaderTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views. Index 0 is the root ConstraintLayout, and indexes
        // 1 to 3 are the left, center and right containers, in the order the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of local observable slots. It matches ids 0 to 19 used by
        // updateRegistration and onFieldChange; an id of 20 or more would fall outside these
        // slots.
        super(bindingComponent, root, 20
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // The tags served only to let mapBindings find these views, so they are reset to null once
        // the views are held in fields.
        this.leftContainer.setTag(null);
        this.centerContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This attaches the binding to the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Everything is marked dirty so the first executeBindings pass reads and applies all
        // values, even if no view model is ever set. With a null model, the views get zeros, false
        // and null lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any bits already set are replaced by the single
            // invalidate-all bit. Nothing is lost, because every group mask in executeBindings
            // contains that bit.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked. There are no included layouts whose
            // bindings would also need asking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id except BindingIds.viewModel so the caller knows the value was not
     * taken. The cast throws ClassCastException if the object is not a HeaderTitleVModel.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the current model untouched.
        if (BindingIds.viewModel == variableId) {
            setViewModel((io.galvafen.core.viewmodel.common.component.HeaderTitleVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.galvafen.core.viewmodel.common.component.HeaderTitleVModel ViewModel) {
        // The new model is registered under local field 2, so whole-object notifications reach
        // onChangeViewModel. Passing null drops the listener held on the previous model.
        updateRegistration(2, ViewModel);
        this.headerViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every read and apply mask in executeBindings, so a new model
            // makes every property group re-read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // This only requests a rebind. The views change when executeBindings runs, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids passed to updateRegistration, and each handler
        // sets bit (1 << id). For example, case 14 (visibility) sets 0x4000. Ids outside 0 to 19
        // fall through and return false, so no dirty bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangePaddingTop((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeMarginBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((io.galvafen.core.viewmodel.common.component.HeaderTitleVModel) object, fieldId);
            case 3 :
                return onChangeRightItems((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangePaddingLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeBackground((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeElevation((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeCenterItems((androidx.databinding.ObservableField) object, fieldId);
            case 9 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeElevationEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeMarginTop((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangePaddingBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeMarginRight((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangePaddingRight((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeLeftItems((androidx.databinding.ObservableField) object, fieldId);
            case 19 :
                return onChangeMarginLeft((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.galvafen.core.viewmodel.common.component.HeaderTitleVModel ViewModel, int fieldId) {
        // Only a whole-object change (BindingIds._all) marks the model dirty. Changes to single properties
        // of the model are ignored here, because its children are observed through their own
        // registrations.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every observable handler below follows this pattern. Only a BindingIds._all notification
     * sets the bit (here 0x2, for id 1) and returns true. Any other field id leaves the flags as
     * they are and returns false.
     */
    private boolean onChangeMarginBottom(androidx.databinding.ObservableInt MarginBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingTop(androidx.databinding.ObservableInt PaddingTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightItems(androidx.databinding.ObservableField RightItems, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableInt Visibility, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 maps to 0x40000. That bit is part of mask 0x140004, which re-reads leftItems and
     * rebinds only the left container.
     */
    private boolean onChangeLeftItems(androidx.databinding.ObservableField LeftItems, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingLeft(androidx.databinding.ObservableInt PaddingLeft, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingRight(androidx.databinding.ObservableInt PaddingRight, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackground(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Background, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 maps to 0x80000, the highest field bit, one below invalidate-all at 0x100000.
     */
    private boolean onChangeMarginLeft(androidx.databinding.ObservableInt MarginLeft, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaddingBottom(androidx.databinding.ObservableInt PaddingBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginTop(androidx.databinding.ObservableInt MarginTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeight(androidx.databinding.ObservableInt Height, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginRight(androidx.databinding.ObservableInt MarginRight, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElevation(androidx.databinding.ObservableInt Elevation, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickable(androidx.databinding.ObservableBoolean Clickable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenterItems(androidx.databinding.ObservableField CenterItems, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidth(androidx.databinding.ObservableInt Width, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElevationEnabled(androidx.databinding.ObservableBoolean ElevationEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being updated therefore sets new bits for another pass instead of being wiped
        // by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, 0 or false. Any group whose model or observable is missing
        // passes these defaults on to the views.
        androidx.databinding.ObservableInt viewModelPaddingTop = null;
        int viewModelPaddingLeftGet = 0;
        int viewModelPaddingBottomGet = 0;
        androidx.databinding.ObservableInt viewModelMarginBottom = null;
        androidx.databinding.ObservableInt viewModelHeight = null;
        androidx.databinding.ObservableField viewModelLeftItems = null;
        int viewModelPaddingTopGet = 0;
        androidx.databinding.ObservableInt viewModelWidth = null;
        int viewModelMarginLeftGet = 0;
        java.util.List viewModelCenterItemsGet = null;
        androidx.databinding.ObservableInt viewModelPaddingRight = null;
        int viewModelElevationGet = 0;
        androidx.databinding.ObservableField viewModelCenterItems = null;
        int viewModelMarginTopGet = 0;
        int viewModelVisibilityGet = 0;
        boolean viewModelClickableGet = false;
        int viewModelMarginBottomGet = 0;
        boolean viewModelEnabledGet = false;
        int viewModelHeightGet = 0;
        androidx.databinding.ObservableInt viewModelPaddingBottom = null;
        int viewModelMarginRightGet = 0;
        androidx.databinding.ObservableBoolean viewModelClickable = null;
        androidx.databinding.ObservableInt viewModelVisibility = null;
        boolean viewModelElevationEnabledGet = false;
        androidx.databinding.ObservableInt viewModelMarginTop = null;
        androidx.databinding.ObservableInt viewModelElevation = null;
        androidx.databinding.ObservableInt viewModelMarginRight = null;
        java.util.List viewModelRightItemsGet = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        android.graphics.drawable.Drawable viewModelBackgroundGet = null;
        java.util.List viewModelLeftItemsGet = null;
        androidx.databinding.ObservableField viewModelRightItems = null;
        int viewModelWidthGet = 0;
        androidx.databinding.ObservableBoolean viewModelElevationEnabled = null;
        // The model is read once into a local, so the whole pass works against one model even if
        // setViewModel replaces the field meanwhile.
        io.galvafen.core.viewmodel.common.component.HeaderTitleVModel viewModel = headerViewModel;
        androidx.databinding.ObservableInt viewModelMarginLeft = null;
        int viewModelPaddingRightGet = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground = null;
        androidx.databinding.ObservableInt viewModelPaddingLeft = null;


        // 0x1fffff covers bits 0 to 20, so this block runs whenever any flag is set. Each inner
        // mask is the group's own bits plus the view-model bit 0x4 and the invalidate-all bit
        // 0x100000.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x112015 is bits 20, 16, 13, 4, 2 and 0: invalidate-all, paddingRight, paddingBottom,
            // paddingLeft, viewModel and paddingTop. These four values are read together because they feed the single
            // setPaddings call, so a change to any one of them re-reads all four.
            if ((dirtyFlags & 0x112015L) != 0) {

                    // With no model, the getter results stay null. The registrations below then
                    // drop any listeners left over from the previous model.
                    if (viewModel != null) {
                        // read viewModel.paddingTop
                        viewModelPaddingTop = viewModel.getPaddingTop();
                        // read viewModel.paddingLeft
                        viewModelPaddingLeft = viewModel.getPaddingLeft();
                        // read viewModel.paddingBottom
                        viewModelPaddingBottom = viewModel.getPaddingBottom();
                        // read viewModel.paddingRight
                        viewModelPaddingRight = viewModel.getPaddingRight();
                    }
                // Registrations are refreshed each time the group runs, so if the model hands back
                // a different observable, the listener moves to it. For example, a paddingLeft
                // change sets 0x10 through onChangePaddingLeft. Since 0x10 & 0x112015 = 0x10, this
                // group re-reads all four paddings. Since 0x10 & 0x189006 = 0, the margin group is
                // skipped.
                updateRegistration(0, viewModelPaddingTop);
                updateRegistration(4, viewModelPaddingLeft);
                updateRegistration(13, viewModelPaddingBottom);
                updateRegistration(16, viewModelPaddingRight);


                    // A null observable leaves its value at 0, so the remaining paddings are still
                    // read and applied.
                    if (viewModelPaddingTop != null) {
                        // read viewModel.paddingTop.get()
                        viewModelPaddingTopGet = viewModelPaddingTop.get();
                    }
                    if (viewModelPaddingLeft != null) {
                        // read viewModel.paddingLeft.get()
                        viewModelPaddingLeftGet = viewModelPaddingLeft.get();
                    }
                    if (viewModelPaddingBottom != null) {
                        // read viewModel.paddingBottom.get()
                        viewModelPaddingBottomGet = viewModelPaddingBottom.get();
                    }
                    if (viewModelPaddingRight != null) {
                        // read viewModel.paddingRight.get()
                        viewModelPaddingRightGet = viewModelPaddingRight.get();
                    }
            }
            // 0x189006 is bits 20, 19, 15, 12, 2 and 1: invalidate-all, marginLeft, marginRight,
            // marginTop, viewModel and marginBottom. All four values feed setMargins.
            if ((dirtyFlags & 0x189006L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.marginBottom
                        viewModelMarginBottom = viewModel.getMarginBottom();
                        // read viewModel.marginTop
                        viewModelMarginTop = viewModel.getMarginTop();
                        // read viewModel.marginRight
                        viewModelMarginRight = viewModel.getMarginRight();
                        // read viewModel.marginLeft
                        viewModelMarginLeft = viewModel.getMarginLeft();
                    }
                // Ids 1, 12, 15 and 19 must match the cases in onFieldChange. Changing an id here
                // without changing the switch would send notifications to the wrong handler.
                updateRegistration(1, viewModelMarginBottom);
                updateRegistration(12, viewModelMarginTop);
                updateRegistration(15, viewModelMarginRight);
                updateRegistration(19, viewModelMarginLeft);


                    if (viewModelMarginBottom != null) {
                        // read viewModel.marginBottom.get()
                        viewModelMarginBottomGet = viewModelMarginBottom.get();
                    }
                    if (viewModelMarginTop != null) {
                        // read viewModel.marginTop.get()
                        viewModelMarginTopGet = viewModelMarginTop.get();
                    }
                    if (viewModelMarginRight != null) {
                        // read viewModel.marginRight.get()
                        viewModelMarginRightGet = viewModelMarginRight.get();
                    }
                    if (viewModelMarginLeft != null) {
                        // read viewModel.marginLeft.get()
                        viewModelMarginLeftGet = viewModelMarginLeft.get();
                    }
            }
            // 0x10000c is bits 20, 3 and 2: invalidate-all, rightItems and viewModel.
            if ((dirtyFlags & 0x10000cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightItems
                        viewModelRightItems = viewModel.getRightItems();
                    }
                updateRegistration(3, viewModelRightItems);


                    // The value is cast to a raw List, so a stored value that is not a List throws
                    // ClassCastException here.
                    if (viewModelRightItems != null) {
                        // read viewModel.rightItems.get()
                        viewModelRightItemsGet = (java.util.List) viewModelRightItems.get();
                    }
            }
            // 0x100024 is bits 20, 5 and 2: invalidate-all, clickable and viewModel.
            if ((dirtyFlags & 0x100024L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.clickable
                        viewModelClickable = viewModel.getClickable();
                    }
                updateRegistration(5, viewModelClickable);


                    if (viewModelClickable != null) {
                        // read viewModel.clickable.get()
                        viewModelClickableGet = viewModelClickable.get();
                    }
            }
            // 0x100044 is bits 20, 6 and 2: invalidate-all, background and viewModel.
            if ((dirtyFlags & 0x100044L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
                updateRegistration(6, viewModelBackground);


                    if (viewModelBackground != null) {
                        // read viewModel.background.get()
                        viewModelBackgroundGet = viewModelBackground.get();
                    }
            }
            // 0x100884 is bits 20, 11, 7 and 2: invalidate-all, elevationEnabled, elevation and
            // viewModel. Both values feed setElevationEnabled.
            if ((dirtyFlags & 0x100884L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.elevation
                        viewModelElevation = viewModel.getElevation();
                        // read viewModel.elevationEnabled
                        viewModelElevationEnabled = viewModel.getElevationEnabled();
                    }
                // Ids 7 and 11 pair with onChangeElevation and onChangeElevationEnabled, which set
                // 0x80 and 0x800 respectively.
                updateRegistration(7, viewModelElevation);
                updateRegistration(11, viewModelElevationEnabled);


                    if (viewModelElevation != null) {
                        // read viewModel.elevation.get()
                        viewModelElevationGet = viewModelElevation.get();
                    }
                    if (viewModelElevationEnabled != null) {
                        // read viewModel.elevationEnabled.get()
                        viewModelElevationEnabledGet = viewModelElevationEnabled.get();
                    }
            }
            // 0x100104 is bits 20, 8 and 2: invalidate-all, centerItems and viewModel.
            if ((dirtyFlags & 0x100104L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.centerItems
                        viewModelCenterItems = viewModel.getCenterItems();
                    }
                updateRegistration(8, viewModelCenterItems);


                    if (viewModelCenterItems != null) {
                        // read viewModel.centerItems.get()
                        viewModelCenterItemsGet = (java.util.List) viewModelCenterItems.get();
                    }
            }
            // 0x100204 is bits 20, 9 and 2: invalidate-all, enabled and viewModel.
            if ((dirtyFlags & 0x100204L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                updateRegistration(9, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            // 0x120404 is bits 20, 17, 10 and 2: invalidate-all, width, height and viewModel. Both
            // values feed setSize.
            if ((dirtyFlags & 0x120404L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.height
                        viewModelHeight = viewModel.getHeight();
                        // read viewModel.width
                        viewModelWidth = viewModel.getWidth();
                    }
                updateRegistration(10, viewModelHeight);
                updateRegistration(17, viewModelWidth);


                    if (viewModelHeight != null) {
                        // read viewModel.height.get()
                        viewModelHeightGet = viewModelHeight.get();
                    }
                    if (viewModelWidth != null) {
                        // read viewModel.width.get()
                        viewModelWidthGet = viewModelWidth.get();
                    }
            }
            // 0x104004 is bits 20, 14 and 2: invalidate-all, visibility and viewModel.
            if ((dirtyFlags & 0x104004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                updateRegistration(14, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
            }
            // 0x140004 is bits 20, 18 and 2: invalidate-all, leftItems and viewModel.
            if ((dirtyFlags & 0x140004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftItems
                        viewModelLeftItems = viewModel.getLeftItems();
                    }
                updateRegistration(18, viewModelLeftItems);


                    if (viewModelLeftItems != null) {
                        // read viewModel.leftItems.get()
                        viewModelLeftItemsGet = (java.util.List) viewModelLeftItems.get();
                    }
            }
        }
        // Each apply mask equals the read mask of the same group, so a view is only touched in a
        // pass that also read its value. For example, a centerItems change (0x100) rebinds only
        // the center container.
        if ((dirtyFlags & 0x140004L) != 0) {

            // The left container is filled from leftItems, the center container from centerItems, and
            // the right container from rightItems. The model is passed along with each list.
            LinearLayoutAdapter.bindItems(this.leftContainer, viewModelLeftItemsGet, viewModel);
        }
        if ((dirtyFlags & 0x100104L) != 0) {

            // A null model or a null centerItems observable passes a null list here.
            LinearLayoutAdapter.bindItems(this.centerContainer, viewModelCenterItemsGet, viewModel);
        }
        if ((dirtyFlags & 0x10000cL) != 0) {

            LinearLayoutAdapter.bindItems(this.rightContainer, viewModelRightItemsGet, viewModel);
        }
        if ((dirtyFlags & 0x100044L) != 0) {

            // The drawable is null when the model or its background observable is missing.
            ViewBindingAdapters.setBackgroundDrawable(this.rootLayout, viewModelBackgroundGet);
        }
        // A change to visibility alone (0x4000) reaches only this call, and the other root-view
        // properties are left as they were.
        if ((dirtyFlags & 0x104004L) != 0) {

            // The int passed here comes from the visibility observable.
            ViewBindingAdapters.setVisibility(this.rootLayout, viewModelVisibilityGet);
        }
        // The clickable and enabled states are separate groups, so changing one does not reapply
        // the other.
        if ((dirtyFlags & 0x100024L) != 0) {

            // Clickable state comes from clickable, and enabled state (below) comes from enabled.
            this.rootLayout.setClickable(viewModelClickableGet);
        }
        if ((dirtyFlags & 0x100204L) != 0) {

            this.rootLayout.setEnabled(viewModelEnabledGet);
        }
        // A change to one margin reapplies all four. For example, a marginTop change (0x1000)
        // passes the current marginLeft, marginRight and marginBottom values again alongside the
        // new top.
        if ((dirtyFlags & 0x189006L) != 0) {

            // The arguments go in the order marginLeft, marginTop, marginRight, marginBottom. Reordering
            // them changes which value reaches which parameter.
            ViewBindingAdapters.setMargins(this.rootLayout, viewModelMarginLeftGet, viewModelMarginTopGet, viewModelMarginRightGet, viewModelMarginBottomGet);
        }
        // This applies the four values read by the 0x112015 group in the same pass.
        if ((dirtyFlags & 0x112015L) != 0) {

            // The arguments go in the order paddingLeft, paddingTop, paddingRight, paddingBottom.
            ViewBindingAdapters.setPaddings(this.rootLayout, viewModelPaddingLeftGet, viewModelPaddingTopGet, viewModelPaddingRightGet, viewModelPaddingBottomGet);
        }
        if ((dirtyFlags & 0x100884L) != 0) {

            // The enabled flag comes before the elevation value. If either observable is missing,
            // false or 0 is passed in its place.
            ViewBindingAdapters.setElevationEnabled(this.rootLayout, viewModelElevationEnabledGet, viewModelElevationGet);
        }
        if ((dirtyFlags & 0x120404L) != 0) {

            // Width comes before height. If one of the two observables is missing, 0 is passed for
            // that dimension.
            ViewBindingAdapters.setSize(this.rootLayout, viewModelWidthGet, viewModelHeightGet);
        }
    }
}
