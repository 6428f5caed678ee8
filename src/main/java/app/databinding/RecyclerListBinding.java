/*
 * Keeps a RecyclerView in step with a RecyclerViewModel. Each observable of the model is
 * registered in a numbered slot, and its change handler sets the matching bit in a lock-guarded
 * dirty mask. executeBindings takes that mask, re-reads only the overlapping groups and applies
 * them through binding adapters. Besides size, margins, padding, background, clickable and enabled
 * state, one group wires the list itself: it passes the model's adapter, a layout manager from its
 * provider, a span-size lookup, an item decoration and an over-scroll flag. That group runs only
 * for a new model or invalidateAll. setItemModel or setVariable supplies the model.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecyclerAdapter;
import core.BindingIds;
import app.layout.LayoutManagerProvider;
import app.viewmodel.RecyclerViewModel;
import ui.binding.RecyclerViewBindingAdapters;
import ui.binding.ViewBindingAdapters;

public class RecyclerListBinding extends RecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViewIds;


    static {
        includedLayouts = null;
        includedViewIds = null;
    }


    /**
     * Bit n, that is 1 << n, stands for slot n for n from 0 to 13; for example, marginLeft in slot
     * 11 is 0x800. 0x4000 is the invalidate bit, and every group mask contains it. The -1 start
     * value is overwritten by the constructor's invalidateAll. Every other access happens under
     * synchronized (this).
     */
    private long dirtyFlags = -1L;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped and no included layouts or id lookups are given, so the private
        // constructor finds the RecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds));
    }

    /**
     * Slot 4 handler. Only BindingIds.all marks 0x10; an id naming one property returns false.
     * Every group mask contains 0x10, so a whole-model notification re-reads everything on the
     * next pass. A true result lets the runtime schedule a rebind.
     */
    private boolean onChangeItemModel(RecyclerViewModel object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler; bit 0x80 reaches only the background group, mask 0x4090.
     */
    private boolean onChangeDrawable(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 handler; here 0x40 is the clickable bit, not the model bit, and it feeds only mask
     * 0x4050.
     */
    private boolean onChangeClickable(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 handler; bit 0x1000 appears only in the enabled mask 0x5010.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 handler; bit 0x2000 shares the size mask 0x6410 with width.
     */
    private boolean onChangeHeight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler; bit 0x8 belongs to the margin mask 0x4919.
     */
    private boolean onChangeMarginBottom(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 handler; bit 0x800 belongs to the margin mask.
     */
    private boolean onChangeMarginLeft(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 handler; bit 0x100 belongs to the margin mask.
     */
    private boolean onChangeMarginRight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler; bit 0x1 belongs to the margin mask.
     */
    private boolean onChangeMarginTop(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler; bit 0x2 belongs to the padding mask 0x4236.
     */
    private boolean onChangePaddingBottom(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler; bit 0x20 belongs to the padding mask.
     */
    private boolean onChangePaddingLeft(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 handler; bit 0x200 belongs to the padding mask.
     */
    private boolean onChangePaddingRight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler; bit 0x4 belongs to the padding mask.
     */
    private boolean onChangePaddingTop(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 handler; bit 0x400 shares the size mask with height.
     */
    private boolean onChangeWidth(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and cleared under the lock, so a change that arrives mid-pass is kept for
     * the next pass. Each group re-reads only when its mask overlaps the copy. A null model or
     * null observable leaves the local default, 0, false or null, to be applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass uses one model reference.
        RecyclerViewModel itemModel = this.mViewModel;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = null;
        int marginBottomGet = 0;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = null;
        int marginRightGet = 0;
        boolean overScrollEnabled = false;
        int marginLeftGet = 0;
        int heightGet = 0;
        boolean clickableGet = false;
        android.graphics.drawable.Drawable drawableGet = null;
        int marginTopGet = 0;
        RecyclerAdapter adapter = null;
        int widthGet = 0;
        int paddingTopGet = 0;
        boolean enabledGet = false;
        int paddingRightGet = 0;
        int paddingBottomGet = 0;
        int paddingLeftGet = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = null;

        // 0x7fff spans all fifteen bits. A zero copy skips both reading and applying.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // List-wiring group, mask 0x4010 = invalidate 0x4000 | model 0x10. None of these five
            // values has a slot, so changing them on the same model takes effect only after
            // setItemModel or invalidateAll.
            if ((dirtyFlags & 0x4010L) != 0) {
                LayoutManagerProvider layoutManagerProvider = null;

                if (itemModel != null) {
                    overScrollEnabled = itemModel.getOverScrollEnabled();
                    itemDecoration = itemModel.getItemDecoration();
                    layoutManagerProvider = itemModel.getLayoutManagerProvider();
                    spanSizeLookup = itemModel.getSpanSizeLookup();
                    adapter = itemModel.getAdapter();
                }
                // A null provider leaves layoutManager null, and that null is still passed to
                // setAdapterAndLayoutManager. When a provider is present, create() is called once
                // each time this group runs.
                if (layoutManagerProvider != null) {
                    layoutManager = layoutManagerProvider.create();
                }
            }
            // 0x4919 is 0x4000 | marginLeft 0x800 | marginRight 0x100 | model 0x10 | marginBottom 0x8 |
            // marginTop 0x1. All four values feed one setMargins call.
            if ((dirtyFlags & 0x4919L) != 0) {
                ObservableInt observableMarginTop = null;
                ObservableInt observableMarginBottom = null;
                ObservableInt observableMarginRight = null;
                ObservableInt observableMarginLeft = null;

                if (itemModel != null) {
                    // read itemModel.marginTop
                    observableMarginTop = itemModel.getMarginTop();
                    // read itemModel.marginBottom
                    observableMarginBottom = itemModel.getMarginBottom();
                    // read itemModel.marginRight
                    observableMarginRight = itemModel.getMarginRight();
                    // read itemModel.marginLeft
                    observableMarginLeft = itemModel.getMarginLeft();
                }

                // Slot ids must stay in step with onFieldChange: 0 marginTop, 3 marginBottom, 8 marginRight,
                // 11 marginLeft. Registering null drops the previous observable.
                updateRegistration(0, observableMarginTop);
                updateRegistration(3, observableMarginBottom);
                updateRegistration(8, observableMarginRight);
                updateRegistration(11, observableMarginLeft);


                if (observableMarginTop != null) {
                    marginTopGet = observableMarginTop.get();
                }
                if (observableMarginBottom != null) {
                    marginBottomGet = observableMarginBottom.get();
                }
                if (observableMarginRight != null) {
                    marginRightGet = observableMarginRight.get();
                }
                if (observableMarginLeft != null) {
                    marginLeftGet = observableMarginLeft.get();
                }
            }
            // 0x4236 is 0x4000 | paddingRight 0x200 | paddingLeft 0x20 | model 0x10 | paddingTop 0x4 | paddingBottom 0x2.
            if ((dirtyFlags & 0x4236L) != 0) {
                ObservableInt observablePaddingBottom = null;
                ObservableInt observablePaddingTop = null;
                ObservableInt observablePaddingLeft = null;
                ObservableInt observablePaddingRight = null;

                if (itemModel != null) {
                    // read itemModel.paddingBottom
                    observablePaddingBottom = itemModel.getPaddingBottom();
                    // read itemModel.paddingTop
                    observablePaddingTop = itemModel.getPaddingTop();
                    // read itemModel.paddingLeft
                    observablePaddingLeft = itemModel.getPaddingLeft();
                    // read itemModel.paddingRight
                    observablePaddingRight = itemModel.getPaddingRight();
                }

                updateRegistration(1, observablePaddingBottom);
                updateRegistration(2, observablePaddingTop);
                updateRegistration(5, observablePaddingLeft);
                updateRegistration(9, observablePaddingRight);


                if (observablePaddingBottom != null) {
                    paddingBottomGet = observablePaddingBottom.get();
                }
                if (observablePaddingTop != null) {
                    paddingTopGet = observablePaddingTop.get();
                }
                if (observablePaddingLeft != null) {
                    paddingLeftGet = observablePaddingLeft.get();
                }
                if (observablePaddingRight != null) {
                    paddingRightGet = observablePaddingRight.get();
                }
            }
            // Clickable group, mask 0x4050 = 0x4000 | clickable 0x40 | model 0x10.
            if ((dirtyFlags & 0x4050L) != 0) {
                ObservableBoolean observableClickable = null;

                if (itemModel != null) {
                    // read itemModel.clickable
                    observableClickable = itemModel.getClickable();
                }

                updateRegistration(6, observableClickable);


                if (observableClickable != null) {
                    // read itemModel.clickable.get()
                    clickableGet = observableClickable.get();
                }
            }
            // Background group, mask 0x4090 = 0x4000 | drawable 0x80 | model 0x10. The field is
            // read untyped and cast, so it must hold a Drawable or null.
            if ((dirtyFlags & 0x4090L) != 0) {
                ObservableField observableDrawable = null;

                if (itemModel != null) {
                    // read itemModel.drawable
                    observableDrawable = itemModel.getDrawable();
                }

                updateRegistration(7, observableDrawable);


                if (observableDrawable != null) {
                    // read itemModel.drawable.get()
                    drawableGet = (Drawable) observableDrawable.get();
                }
            }
            // 0x6410 is 0x4000 | height 0x2000 | width 0x400 | model 0x10.
            if ((dirtyFlags & 0x6410L) != 0) {
                ObservableInt observableWidth = null;
                ObservableInt observableHeight = null;

                if (itemModel != null) {
                    // read itemModel.width
                    observableWidth = itemModel.getWidth();
                    // read itemModel.height
                    observableHeight = itemModel.getHeight();
                }

                updateRegistration(10, observableWidth);
                updateRegistration(13, observableHeight);


                if (observableWidth != null) {
                    widthGet = observableWidth.get();
                }
                if (observableHeight != null) {
                    // read itemModel.height.get()
                    heightGet = observableHeight.get();
                }
            }
            // Enabled group, mask 0x5010 = 0x4000 | enabled 0x1000 | model 0x10.
            if ((dirtyFlags & 0x5010L) != 0) {
                ObservableBoolean observableEnabled = null;

                if (itemModel != null) {
                    // read itemModel.enabled
                    observableEnabled = itemModel.getEnabled();
                }

                updateRegistration(12, observableEnabled);


                if (observableEnabled != null) {
                    // read itemModel.enabled.get()
                    enabledGet = observableEnabled.get();
                }
            }
        }

        // The apply phase repeats each read mask, so only groups just re-read touch the view; the
        // rest keep the view's current state instead of taking the local defaults.
        if ((dirtyFlags & 0x4090L) != 0) {
            ViewBindingAdapters.setBackgroundDrawable(this.recyclerView, drawableGet);
        }
        // Decoration, over-scroll mode, then adapter with layout manager and span lookup, all from
        // values read together in the 0x4010 group.
        if ((dirtyFlags & 0x4010L) != 0) {
            RecyclerViewBindingAdapters.setItemDecoration(this.recyclerView, itemDecoration);
            RecyclerViewBindingAdapters.setOverScrollMode(this.recyclerView, overScrollEnabled);
            RecyclerViewBindingAdapters.setAdapterAndLayoutManager(this.recyclerView, adapter, layoutManager, spanSizeLookup);
        }
        if ((dirtyFlags & 0x4050L) != 0) {
            // Only the flag is set; this binding attaches no click listener.
            this.recyclerView.setClickable(clickableGet);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.recyclerView.setEnabled(enabledGet);
        }
        // Worked case: if marginTop and paddingLeft both changed, the copy is 0x21. 0x21 & 0x4919
        // = 0x1 and 0x21 & 0x4236 = 0x20, so margins and paddings are both re-applied in full.
        // 0x21 & 0x6410 = 0, so the size call is skipped, as are the other groups.
        if ((dirtyFlags & 0x4919L) != 0) {
            ViewBindingAdapters.setMargins(this.recyclerView, marginLeftGet, marginTopGet, marginRightGet, marginBottomGet);
        }
        if ((dirtyFlags & 0x4236L) != 0) {
            ViewBindingAdapters.setPaddings(this.recyclerView, paddingLeftGet, paddingTopGet, paddingRightGet, paddingBottomGet);
        }
        if ((dirtyFlags & 0x6410L) != 0) {
            ViewBindingAdapters.setSize(this.recyclerView, widthGet, heightGet);
        }
    }
    /**
     * True while any bit, including 0x4000 from invalidateAll, is waiting to be cleared by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in. Earlier bits need not survive, because 0x4000 is in
     * every group mask and forces a full re-read. requestRebind runs after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Registers the model in slot 4 before storing it, so its BindingIds.all notifications mark
     * 0x10. Setting 0x10 re-runs every group on the next pass. The property reported is
     * BindingIds.viewModel, the same id setVariable maps to this method. Null unregisters slot 4,
     * and the next pass clears the other slots and applies the defaults.
     */
    public void setItemModel(@Nullable RecyclerViewModel ItemModel) {
        updateRegistration(4, ItemModel);
        this.mViewModel = ItemModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Case numbers must match the slot numbers given to updateRegistration; each cast assumes the
     * type registered in that slot. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMarginTop((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangePaddingBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePaddingTop((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeMarginBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemModel((RecyclerViewModel) object, fieldId);
            case 5 :
                return onChangePaddingLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeMarginRight((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangePaddingRight((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeMarginLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeHeight((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only BindingIds.viewModel is accepted; any other id returns false without changing anything.
     * A non-null value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setItemModel((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * 14 is the slot count, 0 to 13, shared by updateRegistration and onFieldChange. invalidateAll
     * comes last so that the first full bind is scheduled only after the view and root are set up.
     */
    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
            this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
