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
 * Binds a header layout with left, center and right LinearLayout containers under a
 * ConstraintLayout root, driven by a HeaderTitleVModel. Each observable read from the view model
 * has a local field id from 0 to 19, and each id has a bit in mDirtyFlags equal to 1 shifted left
 * by that id. Bit 20 (0x100000) marks everything dirty.
 */
public class HeaderTitleBindingImpl extends HeaderTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit is set and nothing counts as clean before the constructor's
     * invalidateAll sets the real full-rebind value. All reads and writes hold the lock on this,
     * because observable callbacks may set bits from another thread while executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public HeaderTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 4 views: index 0 is the root ConstraintLayout and indexes 1 to 3 are the three
        // containers, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 20 local fields must match the ids 0 to 19 used in onFieldChange and
        // updateRegistration. Any id outside this range has no slot.
        super(bindingComponent, root, 20
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        // Clears the tags that were used to locate the views, so the tags are not read later as
        // layout data.
        this.leftContainer.setTag(null);
        this.centerContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the root view be traced back to this binding.
        setRootTag(root);
        // Forces the first executeBindings to read and apply every value, whether or not a view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 20. Each block in executeBindings tests a mask that includes 0x100000,
            // so this one bit makes every read and every view update run. This assignment also
            // replaces any bits already pending.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the invalidate-all bit, counts as a pending rebind.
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
        if (BindingIds.viewModel == variableId) {
            setViewModel((io.galvafen.core.viewmodel.common.component.HeaderTitleVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.galvafen.core.viewmodel.common.component.HeaderTitleVModel ViewModel) {
        // Registers the new model under id 2 and drops the listener on the previous one, so
        // changes on a replaced model no longer mark this binding dirty. A null model is allowed:
        // every read in executeBindings is null-guarded and falls back to 0, false or null.
        updateRegistration(2, ViewModel);
        this.headerViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 (id 2) is part of every mask in executeBindings, so a new view model
            // re-reads all observables and re-registers them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch values must match the ids given to updateRegistration in executeBindings. An
        // id with no case returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((io.galvafen.core.viewmodel.common.component.HeaderTitleVModel) object, fieldId);
            case 3 :
                return onChangeTop((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeItems((androidx.databinding.ObservableField) object, fieldId);
            case 9 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangePadding((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeMarginEnd((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeAlpha((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeMarginStart((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeWeight((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
            case 19 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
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
    private boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
        // Each onChange method sets the bit for its own field id: here id 1 gives 0x2. It returns
        // true so a rebind is scheduled.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeft(androidx.databinding.ObservableInt Left, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTop(androidx.databinding.ObservableField Top, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(androidx.databinding.ObservableInt Alpha, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField Title, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeight(androidx.databinding.ObservableInt Height, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidth(androidx.databinding.ObservableInt Width, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Drawable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableInt Visibility, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginEnd(androidx.databinding.ObservableInt MarginEnd, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePadding(androidx.databinding.ObservableInt Padding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarginStart(androidx.databinding.ObservableInt MarginStart, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColor(androidx.databinding.ObservableInt TextColor, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableField Items, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeight(androidx.databinding.ObservableInt Weight, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickable(androidx.databinding.ObservableBoolean Clickable, int fieldId) {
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
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and is handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelLeft = null;
        int viewModelHeightGet = 0;
        int viewModelMarginEndGet = 0;
        androidx.databinding.ObservableInt viewModelCount = null;
        androidx.databinding.ObservableInt viewModelIndex = null;
        androidx.databinding.ObservableField viewModelTitle = null;
        int viewModelLeftGet = 0;
        androidx.databinding.ObservableInt viewModelWeight = null;
        int viewModelVisibilityGet = 0;
        java.util.List viewModelItemsGet = null;
        androidx.databinding.ObservableInt viewModelWidth = null;
        int viewModelTextColorGet = 0;
        androidx.databinding.ObservableField viewModelItems = null;
        int viewModelPaddingGet = 0;
        int viewModelAlphaGet = 0;
        boolean viewModelEnabledGet = false;
        int viewModelCountGet = 0;
        boolean viewModelSelectedGet = false;
        int viewModelIndexGet = 0;
        androidx.databinding.ObservableInt viewModelMarginEnd = null;
        int viewModelMarginStartGet = 0;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableInt viewModelAlpha = null;
        boolean viewModelClickableGet = false;
        androidx.databinding.ObservableInt viewModelPadding = null;
        androidx.databinding.ObservableInt viewModelTextColor = null;
        androidx.databinding.ObservableInt viewModelMarginStart = null;
        java.util.List viewModelTopGet = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        android.graphics.drawable.Drawable viewModelDrawableGet = null;
        java.util.List viewModelTitleGet = null;
        androidx.databinding.ObservableField viewModelTop = null;
        int viewModelWeightGet = 0;
        androidx.databinding.ObservableBoolean viewModelClickable = null;
        // Read once into a local variable, so the whole pass uses a single model even if
        // setViewModel runs at the same time.
        io.galvafen.core.viewmodel.common.component.HeaderTitleVModel viewModel = headerViewModel;
        androidx.databinding.ObservableInt viewModelVisibility = null;
        int viewModelWidthGet = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelDrawable = null;
        androidx.databinding.ObservableInt viewModelHeight = null;


        // 0x1fffff covers bits 0 to 20, which is every field id plus the invalidate-all bit. If no
        // bit is set, the pass does nothing.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // 0x112015 is bits 20, 16, 13, 4, 2 and 0: invalidate-all, width, marginEnd, height,
            // viewModel and left. These four values are read together because they feed the single
            // setPaddings call, so a change to any one of them re-reads all four.
            if ((dirtyFlags & 0x112015L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.left
                        viewModelLeft = viewModel.getLeft();
                        // read viewModel.height
                        viewModelHeight = viewModel.getHeight();
                        // read viewModel.marginEnd
                        viewModelMarginEnd = viewModel.getMarginEnd();
                        // read viewModel.width
                        viewModelWidth = viewModel.getWidth();
                    }
                // Registration runs even when the value is null. This releases the listener on an
                // observable the model no longer returns.
                updateRegistration(0, viewModelLeft);
                updateRegistration(4, viewModelHeight);
                updateRegistration(13, viewModelMarginEnd);
                updateRegistration(16, viewModelWidth);


                    // If an observable is null, its value stays at 0, false or null, and that
                    // default is what gets pushed to the view.
                    if (viewModelLeft != null) {
                        // read viewModel.left.get()
                        viewModelLeftGet = viewModelLeft.get();
                    }
                    if (viewModelHeight != null) {
                        // read viewModel.height.get()
                        viewModelHeightGet = viewModelHeight.get();
                    }
                    if (viewModelMarginEnd != null) {
                        // read viewModel.marginEnd.get()
                        viewModelMarginEndGet = viewModelMarginEnd.get();
                    }
                    if (viewModelWidth != null) {
                        // read viewModel.width.get()
                        viewModelWidthGet = viewModelWidth.get();
                    }
            }
            // 0x189006 is bits 20, 19, 15, 12, 2 and 1: invalidate-all, visibility, marginStart,
            // padding, viewModel and count. All four values feed setMargins.
            if ((dirtyFlags & 0x189006L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                        // read viewModel.padding
                        viewModelPadding = viewModel.getPadding();
                        // read viewModel.marginStart
                        viewModelMarginStart = viewModel.getMarginStart();
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                updateRegistration(1, viewModelCount);
                updateRegistration(12, viewModelPadding);
                updateRegistration(15, viewModelMarginStart);
                updateRegistration(19, viewModelVisibility);


                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCountGet = viewModelCount.get();
                    }
                    if (viewModelPadding != null) {
                        // read viewModel.padding.get()
                        viewModelPaddingGet = viewModelPadding.get();
                    }
                    if (viewModelMarginStart != null) {
                        // read viewModel.marginStart.get()
                        viewModelMarginStartGet = viewModelMarginStart.get();
                    }
                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
            }
            // 0x10000c is bits 20, 3 and 2: invalidate-all, top and viewModel.
            if ((dirtyFlags & 0x10000cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.top
                        viewModelTop = viewModel.getTop();
                    }
                updateRegistration(3, viewModelTop);


                    if (viewModelTop != null) {
                        // read viewModel.top.get()
                        viewModelTopGet = (java.util.List) viewModelTop.get();
                    }
            }
            if ((dirtyFlags & 0x100024L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                updateRegistration(5, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x100044L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.drawable
                        viewModelDrawable = viewModel.getDrawable();
                    }
                updateRegistration(6, viewModelDrawable);


                    if (viewModelDrawable != null) {
                        // read viewModel.drawable.get()
                        viewModelDrawableGet = viewModelDrawable.get();
                    }
            }
            // 0x100884 is bits 20, 11, 7 and 2: invalidate-all, clickable, textColor and
            // viewModel. Both values feed setElevationEnabled.
            if ((dirtyFlags & 0x100884L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                        // read viewModel.clickable
                        viewModelClickable = viewModel.getClickable();
                    }
                updateRegistration(7, viewModelTextColor);
                updateRegistration(11, viewModelClickable);


                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
                    if (viewModelClickable != null) {
                        // read viewModel.clickable.get()
                        viewModelClickableGet = viewModelClickable.get();
                    }
            }
            if ((dirtyFlags & 0x100104L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                updateRegistration(8, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.get()
                        viewModelItemsGet = (java.util.List) viewModelItems.get();
                    }
            }
            if ((dirtyFlags & 0x100204L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                updateRegistration(9, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
            }
            // 0x120404 is bits 20, 17, 10 and 2: invalidate-all, weight, index and viewModel. Both
            // values feed setSize.
            if ((dirtyFlags & 0x120404L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.index
                        viewModelIndex = viewModel.getIndex();
                        // read viewModel.weight
                        viewModelWeight = viewModel.getWeight();
                    }
                updateRegistration(10, viewModelIndex);
                updateRegistration(17, viewModelWeight);


                    if (viewModelIndex != null) {
                        // read viewModel.index.get()
                        viewModelIndexGet = viewModelIndex.get();
                    }
                    if (viewModelWeight != null) {
                        // read viewModel.weight.get()
                        viewModelWeightGet = viewModelWeight.get();
                    }
            }
            if ((dirtyFlags & 0x104004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
                updateRegistration(14, viewModelAlpha);


                    if (viewModelAlpha != null) {
                        // read viewModel.alpha.get()
                        viewModelAlphaGet = viewModelAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x140004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateRegistration(18, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = (java.util.List) viewModelTitle.get();
                    }
            }
        }
        // Each view update below reuses the mask of the read block that feeds it. A value is
        // pushed only when one of its own inputs, the model, or invalidate-all is dirty.
        if ((dirtyFlags & 0x140004L) != 0) {

            // The left container is filled from title, the center container from items, and the
            // right container from top. The model is passed along with each list.
            LinearLayoutAdapter.bindItems(this.leftContainer, viewModelTitleGet, viewModel);
        }
        if ((dirtyFlags & 0x100104L) != 0) {

            LinearLayoutAdapter.bindItems(this.centerContainer, viewModelItemsGet, viewModel);
        }
        if ((dirtyFlags & 0x10000cL) != 0) {

            LinearLayoutAdapter.bindItems(this.rightContainer, viewModelTopGet, viewModel);
        }
        if ((dirtyFlags & 0x100044L) != 0) {

            ViewBindingAdapters.setBackgroundDrawable(this.rootLayout, viewModelDrawableGet);
        }
        if ((dirtyFlags & 0x104004L) != 0) {

            // The int passed here comes from the alpha observable.
            ViewBindingAdapters.setVisibility(this.rootLayout, viewModelAlphaGet);
        }
        if ((dirtyFlags & 0x100024L) != 0) {

            // Clickable state comes from enabled, and enabled state (below) comes from selected.
            this.rootLayout.setClickable(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x100204L) != 0) {

            this.rootLayout.setEnabled(viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x189006L) != 0) {

            // The arguments go in the order visibility, padding, marginStart, count. Reordering
            // them changes which value reaches which parameter.
            ViewBindingAdapters.setMargins(this.rootLayout, viewModelVisibilityGet, viewModelPaddingGet, viewModelMarginStartGet, viewModelCountGet);
        }
        if ((dirtyFlags & 0x112015L) != 0) {

            // The arguments go in the order height, left, width, marginEnd.
            ViewBindingAdapters.setPaddings(this.rootLayout, viewModelHeightGet, viewModelLeftGet, viewModelWidthGet, viewModelMarginEndGet);
        }
        if ((dirtyFlags & 0x100884L) != 0) {

            ViewBindingAdapters.setElevationEnabled(this.rootLayout, viewModelClickableGet, viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x120404L) != 0) {

            ViewBindingAdapters.setSize(this.rootLayout, viewModelWeightGet, viewModelIndexGet);
        }
    }
}
