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

/**
 * Binds a RecyclerViewModel to the RecyclerView from RecyclerBinding, using one dirty bit and one
 * registration slot per observable, in the same way as the image binding.
 */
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
     * Starts all ones, so the first pass is complete. invalidateAll in the constructor then
     * narrows this to the 0x4000 bit, which every mask below contains.
     */
    private long dirtyFlags = -1L;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds));
    }

    /**
     * Bit 0x10 marks the model itself and is part of every group mask, so a new model refreshes
     * every group.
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

    private boolean onChangeDrawable(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClickable(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpanCount(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWidthValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarginValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrientation(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLeftValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaddingValue(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpacing(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. Changes during the pass set new bits and
     * cause another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecyclerViewModel itemModel = this.mViewModel;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = null;
        int widthValueGet = 0;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = null;
        int orientationGet = 0;
        boolean overScrollEnabled = false;
        int marginValueGet = 0;
        int spanCountGet = 0;
        boolean clickableGet = false;
        android.graphics.drawable.Drawable drawableGet = null;
        int leftValueGet = 0;
        RecyclerAdapter adapter = null;
        int spacingGet = 0;
        int paddingValueGet = 0;
        boolean enabledGet = false;
        int rightValueGet = 0;
        int topValueGet = 0;
        int bottomValueGet = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = null;

        // 0x7fff covers bits 0 through 14: the fourteen slots plus the 0x4000 invalidate-all bit.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // 0x4010 is only invalidate-all or a model change. These plain getters have no
            // registration, so changes inside the model are not picked up until the model is set
            // again.
            if ((dirtyFlags & 0x4010L) != 0) {
                LayoutManagerProvider layoutManagerProvider = null;

                if (itemModel != null) {
                    overScrollEnabled = itemModel.getOverScrollEnabled();
                    itemDecoration = itemModel.getItemDecoration();
                    layoutManagerProvider = itemModel.getLayoutManagerProvider();
                    spanSizeLookup = itemModel.getSpanSizeLookup();
                    adapter = itemModel.getAdapter();
                }
                // A new layout manager is created every time this group runs, so each model change
                // or invalidateAll hands the RecyclerView a fresh instance. It stays null when the
                // provider is absent.
                if (layoutManagerProvider != null) {
                    layoutManager = layoutManagerProvider.create();
                }
            }
            // 0x4919 is 0x4000 | margin 0x800 | orientation 0x100 | model 0x10 | width 0x8 | left
            // 0x1. All four values feed one setMargins call.
            if ((dirtyFlags & 0x4919L) != 0) {
                ObservableInt observableLeftValue = null;
                ObservableInt observableWidthValue = null;
                ObservableInt observableOrientation = null;
                ObservableInt observableMarginValue = null;

                if (itemModel != null) {
                    // read itemModel.leftValue
                    observableLeftValue = itemModel.getLeftValue();
                    // read itemModel.widthValue
                    observableWidthValue = itemModel.getWidthValue();
                    // read itemModel.orientation
                    observableOrientation = itemModel.getOrientation();
                    // read itemModel.marginValue
                    observableMarginValue = itemModel.getMarginValue();
                }

                // Slot ids must stay in step with onFieldChange: 0 left, 3 width, 8 orientation,
                // 11 margin. Registering null drops the previous observable.
                updateRegistration(0, observableLeftValue);
                updateRegistration(3, observableWidthValue);
                updateRegistration(8, observableOrientation);
                updateRegistration(11, observableMarginValue);


                if (observableLeftValue != null) {
                    leftValueGet = observableLeftValue.get();
                }
                if (observableWidthValue != null) {
                    widthValueGet = observableWidthValue.get();
                }
                if (observableOrientation != null) {
                    orientationGet = observableOrientation.get();
                }
                if (observableMarginValue != null) {
                    marginValueGet = observableMarginValue.get();
                }
            }
            // 0x4236 is 0x4000 | right 0x200 | bottom 0x20 | model 0x10 | padding 0x4 | top 0x2.
            if ((dirtyFlags & 0x4236L) != 0) {
                ObservableInt observableTopValue = null;
                ObservableInt observablePaddingValue = null;
                ObservableInt observableBottomValue = null;
                ObservableInt observableRightValue = null;

                if (itemModel != null) {
                    // read itemModel.topValue
                    observableTopValue = itemModel.getTopValue();
                    // read itemModel.paddingValue
                    observablePaddingValue = itemModel.getPaddingValue();
                    // read itemModel.bottomValue
                    observableBottomValue = itemModel.getBottomValue();
                    // read itemModel.rightValue
                    observableRightValue = itemModel.getRightValue();
                }

                updateRegistration(1, observableTopValue);
                updateRegistration(2, observablePaddingValue);
                updateRegistration(5, observableBottomValue);
                updateRegistration(9, observableRightValue);


                if (observableTopValue != null) {
                    topValueGet = observableTopValue.get();
                }
                if (observablePaddingValue != null) {
                    paddingValueGet = observablePaddingValue.get();
                }
                if (observableBottomValue != null) {
                    bottomValueGet = observableBottomValue.get();
                }
                if (observableRightValue != null) {
                    rightValueGet = observableRightValue.get();
                }
            }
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
            // The raw ObservableField is cast to Drawable on read. A non-Drawable value stored in
            // the field would fail here.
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
            // 0x6410 is 0x4000 | spanCount 0x2000 | spacing 0x400 | model 0x10.
            if ((dirtyFlags & 0x6410L) != 0) {
                ObservableInt observableSpacing = null;
                ObservableInt observableSpanCount = null;

                if (itemModel != null) {
                    // read itemModel.spacing
                    observableSpacing = itemModel.getSpacing();
                    // read itemModel.spanCount
                    observableSpanCount = itemModel.getSpanCount();
                }

                updateRegistration(10, observableSpacing);
                updateRegistration(13, observableSpanCount);


                if (observableSpacing != null) {
                    spacingGet = observableSpacing.get();
                }
                if (observableSpanCount != null) {
                    // read itemModel.spanCount.get()
                    spanCountGet = observableSpanCount.get();
                }
            }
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

        // Each apply uses the same mask as its read group, so a default 0, false or null is never
        // pushed for a group that was not read in this pass.
        if ((dirtyFlags & 0x4090L) != 0) {
            ViewBindingAdapters.setBackgroundDrawable(this.recyclerView, drawableGet);
        }
        // Decoration, over-scroll mode and adapter/layout manager are applied together and only on
        // model change or full invalidation.
        if ((dirtyFlags & 0x4010L) != 0) {
            RecyclerViewBindingAdapters.setItemDecoration(this.recyclerView, itemDecoration);
            RecyclerViewBindingAdapters.setOverScrollMode(this.recyclerView, overScrollEnabled);
            RecyclerViewBindingAdapters.setAdapterAndLayoutManager(this.recyclerView, adapter, layoutManager, spanSizeLookup);
        }
        if ((dirtyFlags & 0x4050L) != 0) {
            this.recyclerView.setClickable(clickableGet);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.recyclerView.setEnabled(enabledGet);
        }
        if ((dirtyFlags & 0x4919L) != 0) {
            ViewBindingAdapters.setMargins(this.recyclerView, marginValueGet, leftValueGet, orientationGet, widthValueGet);
        }
        if ((dirtyFlags & 0x4236L) != 0) {
            ViewBindingAdapters.setPaddings(this.recyclerView, bottomValueGet, paddingValueGet, rightValueGet, topValueGet);
        }
        if ((dirtyFlags & 0x6410L) != 0) {
            ViewBindingAdapters.setSize(this.recyclerView, spacingGet, spanCountGet);
        }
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

    /**
     * Sets only the 0x4000 bit, which every group mask includes, so the next pass rebuilds
     * everything, including a new layout manager.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Registers the model in slot 4, which maps to bit 0x10, then marks that bit so all groups
     * re-read. A null model resets every value to its default.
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
     * Slot ids 0 through 13 match the registrations above. Each cast assumes the slot holds the
     * type registered for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTopValue((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePaddingValue((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeWidthValue((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemModel((RecyclerViewModel) object, fieldId);
            case 5 :
                return onChangeBottomValue((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeOrientation((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeRightValue((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeSpacing((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeMarginValue((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeSpanCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only BindingIds.viewModel is accepted; other ids return false without changing state.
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
     * Fourteen local slots cover registration ids 0 through 13. bindings[0] is the RecyclerView
     * handed to the base class.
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
