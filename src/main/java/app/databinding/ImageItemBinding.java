/*
 * Keeps one image view in step with a component view model. Each observable property of the model
 * is registered in a numbered slot, and a change to it sets a matching bit in a shared dirty mask.
 * Registration happens through setViewModel or setVariable, and the onChange handlers, reached
 * through onFieldChange, only record bits under the object lock. executeBindings later takes and
 * clears that mask, re-reads only the property groups whose mask overlaps it, refreshes their
 * registrations and pushes the values to the view through binding adapters. invalidateAll, which
 * the constructor calls, forces every group to run.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import core.BindingIds;
import app.image.request.ImageRequest;
import app.image.binding.ImageBindings;
import app.viewmodel.ComponentViewModel;
import ui.binding.ViewBindingAdapters;

/**
 * Binds a single image view. The model itself sits in the inherited mViewModel field, which
 * setViewModel writes and executeBindings reads.
 */
public class ImageItemBinding extends BindableBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViewIds;


    static {
        includedLayouts = null;
        includedViewIds = null;
    }

    /**
     * The bound image view, cast from index 0 of the mapped bindings; every adapter call in
     * executeBindings targets it.
     */
    @NonNull
    private final AppCompatImageView imageView;

    /**
     * Pending-change mask. Bit n, that is 1 << n, marks the observable registered in slot n for n
     * from 0 to 15; for example, marginLeft in slot 13 is 0x2000. Bit 16, 0x10000, is set only by
     * invalidateAll and is part of every group mask. The -1 start value is replaced by the
     * constructor's invalidateAll call. Apart from that initializer, every read and write of this
     * field happens under synchronized (this).
     */
    private long dirtyFlags = -1L;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and no included layouts or id lookups are given, so
        // the array's only slot holds the view that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds));
    }

    /**
     * Slot 6 handler. Only BindingIds.all, a whole-object notification, marks 0x40; an id naming
     * one property returns false and marks nothing. A true result lets the data binding runtime
     * schedule a rebind. Every group mask contains 0x40, so this re-reads everything on the next
     * pass.
     */
    private boolean onChangeViewModel(ComponentViewModel object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 handler; its bit 0x200 reaches only the background group, mask 0x10240.
     */
    private boolean onChangeDrawable(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 handler; its bit 0x100 re-runs the click group, which also re-reads the
     * non-observable click listener.
     */
    private boolean onChangeClickable(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 handler; bit 0x4000 appears only in the enabled mask 0x14040.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 handler; bit 0x8000 shares the size mask with width, so a height change re-reads and
     * re-applies both.
     */
    private boolean onChangeHeight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler; bit 0x20 belongs to the margin mask 0x12461.
     */
    private boolean onChangeMarginBottom(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 handler; bit 0x2000 belongs to the margin mask.
     */
    private boolean onChangeMarginLeft(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 handler; bit 0x400 belongs to the margin mask.
     */
    private boolean onChangeMarginRight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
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
     * Slot 2 handler; bit 0x4 belongs to the padding mask 0x108d4.
     */
    private boolean onChangePaddingBottom(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler; bit 0x80 belongs to the padding mask.
     */
    private boolean onChangePaddingLeft(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 handler; bit 0x800 belongs to the padding mask.
     */
    private boolean onChangePaddingRight(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler; bit 0x10 belongs to the padding mask.
     */
    private boolean onChangePaddingTop(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler; bit 0x2 appears only in the scale-type mask 0x10042.
     */
    private boolean onChangeScaleType(ObservableField<ImageView.ScaleType> observableField, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler; bit 0x8 appears only in the visibility mask 0x10048.
     */
    private boolean onChangeVisibility(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 handler; bit 0x1000 shares the size mask 0x19040 with height.
     */
    private boolean onChangeWidth(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the view. The mask is copied and reset to zero under the lock, so
     * a change that arrives while this runs sets a fresh bit and is handled by a later pass
     * instead of being lost. Each group whose mask overlaps the copy re-reads its values from the
     * model and re-points its slots before the apply phase writes to the view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass works from one model reference.
        ComponentViewModel viewModel = this.mViewModel;
        // These defaults, 0, false or null, are what the view receives when the model, or one of
        // its observables, is null.
        android.view.View.OnClickListener clickListener = null;
        int marginTopGet = 0;
        int marginBottomGet = 0;
        int marginRightGet = 0;
        int marginLeftGet = 0;
        android.graphics.drawable.Drawable drawableGet = null;
        int paddingBottomGet = 0;
        int paddingTopGet = 0;
        int visibilityGet = 0;
        ImageRequest imageRequest = null;
        android.widget.ImageView.ScaleType scaleTypeGet = null;
        int paddingLeftGet = 0;
        int paddingRightGet = 0;
        boolean clickableGet = false;
        int widthGet = 0;
        int heightGet = 0;
        boolean enabledGet = false;

        // 0x1ffff spans all seventeen bits. With a zero copy nothing is read, and because every
        // apply check below uses a non-zero mask, nothing is applied either.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Click group, mask 0x10140 = 0x10000 | clickable 0x100 | model 0x40. The listener has
            // no slot, so it is re-read only when this group runs: on a new model, a clickable
            // change or invalidateAll.
            if ((dirtyFlags & 0x10140L) != 0) {
                ObservableBoolean observableClickable = null;

                if (viewModel != null) {
                    // read viewModel.clickListener
                    clickListener = viewModel.getClickListener();
                    // read viewModel.clickable
                    observableClickable = viewModel.getClickable();
                }

                // Re-pointing slot 8 at the current observable, or at null, moves the listener off
                // any earlier ObservableBoolean, so a replaced one stops marking 0x100.
                updateRegistration(8, observableClickable);


                if (observableClickable != null) {
                    // read viewModel.clickable.get()
                    clickableGet = observableClickable.get();
                }
            }
            // Background group, mask 0x10240 = 0x10000 | drawable 0x200 | model 0x40.
            if ((dirtyFlags & 0x10240L) != 0) {
                ObservableField<Drawable> observableDrawable = null;

                if (viewModel != null) {
                    // read viewModel.drawable
                    observableDrawable = viewModel.getDrawable();
                }

                updateRegistration(9, observableDrawable);


                if (observableDrawable != null) {
                    // read viewModel.drawable.get()
                    drawableGet = observableDrawable.get();
                }
            }
            // 0x12461 is 0x10000 | marginLeft 0x2000 | marginRight 0x400 | model 0x40 | marginBottom 0x20 |
            // marginTop 0x1. All four values are re-read together, because one setMargins call consumes
            // them.
            if ((dirtyFlags & 0x12461L) != 0) {
                ObservableInt observableMarginTop = null;
                ObservableInt observableMarginBottom = null;
                ObservableInt observableMarginRight = null;
                ObservableInt observableMarginLeft = null;

                if (viewModel != null) {
                    // read viewModel.marginTop
                    observableMarginTop = viewModel.getMarginTop();
                    // read viewModel.marginBottom
                    observableMarginBottom = viewModel.getMarginBottom();
                    // read viewModel.marginRight
                    observableMarginRight = viewModel.getMarginRight();
                    // read viewModel.marginLeft
                    observableMarginLeft = viewModel.getMarginLeft();
                }

                // Slot numbers here correspond to the cases in onFieldChange: 0 marginTop, 5 marginBottom,
                // 10 marginRight, 13 marginLeft.
                updateRegistration(0, observableMarginTop);
                updateRegistration(5, observableMarginBottom);
                updateRegistration(10, observableMarginRight);
                updateRegistration(13, observableMarginLeft);


                if (observableMarginTop != null) {
                    // read viewModel.marginTop.get()
                    marginTopGet = observableMarginTop.get();
                }
                if (observableMarginBottom != null) {
                    // read viewModel.marginBottom.get()
                    marginBottomGet = observableMarginBottom.get();
                }
                if (observableMarginRight != null) {
                    // read viewModel.marginRight.get()
                    marginRightGet = observableMarginRight.get();
                }
                if (observableMarginLeft != null) {
                    // read viewModel.marginLeft.get()
                    marginLeftGet = observableMarginLeft.get();
                }
            }
            // Scale-type group, mask 0x10042 = 0x10000 | scaleType 0x2 | model 0x40.
            if ((dirtyFlags & 0x10042L) != 0) {
                ObservableField<ImageView.ScaleType> observableScaleType = null;

                if (viewModel != null) {
                    // read viewModel.scaleType
                    observableScaleType = viewModel.getScaleType();
                }

                updateRegistration(1, observableScaleType);


                if (observableScaleType != null) {
                    // read viewModel.scaleType.get()
                    scaleTypeGet = observableScaleType.get();
                }
            }
            // 0x108d4 is 0x10000 | paddingRight 0x800 | paddingLeft 0x80 | model 0x40 | paddingTop 0x10 |
            // paddingBottom 0x4. These four values feed the single setPaddings call.
            if ((dirtyFlags & 0x108d4L) != 0) {
                ObservableInt observablePaddingBottom = null;
                ObservableInt observablePaddingTop = null;
                ObservableInt observablePaddingLeft = null;
                ObservableInt observablePaddingRight = null;

                if (viewModel != null) {
                    // read viewModel.paddingBottom
                    observablePaddingBottom = viewModel.getPaddingBottom();
                    // read viewModel.paddingTop
                    observablePaddingTop = viewModel.getPaddingTop();
                    // read viewModel.paddingLeft
                    observablePaddingLeft = viewModel.getPaddingLeft();
                    // read viewModel.paddingRight
                    observablePaddingRight = viewModel.getPaddingRight();
                }

                updateRegistration(2, observablePaddingBottom);
                updateRegistration(4, observablePaddingTop);
                updateRegistration(7, observablePaddingLeft);
                updateRegistration(11, observablePaddingRight);


                if (observablePaddingBottom != null) {
                    // read viewModel.paddingBottom.get()
                    paddingBottomGet = observablePaddingBottom.get();
                }
                if (observablePaddingTop != null) {
                    // read viewModel.paddingTop.get()
                    paddingTopGet = observablePaddingTop.get();
                }
                if (observablePaddingLeft != null) {
                    // read viewModel.paddingLeft.get()
                    paddingLeftGet = observablePaddingLeft.get();
                }
                if (observablePaddingRight != null) {
                    // read viewModel.paddingRight.get()
                    paddingRightGet = observablePaddingRight.get();
                }
            }
            // imageRequest is a plain getter with no slot, so it is re-read only for a new model
            // (0x40) or invalidateAll (0x10000); changing it inside the same model marks no bit.
            if ((dirtyFlags & 0x10040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageRequest
                    imageRequest = viewModel.getImageRequest();
                }
            }
            // Visibility group, mask 0x10048 = 0x10000 | visibility 0x8 | model 0x40.
            if ((dirtyFlags & 0x10048L) != 0) {
                ObservableInt observableVisibility = null;

                if (viewModel != null) {
                    // read viewModel.visibility
                    observableVisibility = viewModel.getVisibility();
                }

                updateRegistration(3, observableVisibility);


                if (observableVisibility != null) {
                    // read viewModel.visibility.get()
                    visibilityGet = observableVisibility.get();
                }
            }
            // Enabled group, mask 0x14040 = 0x10000 | enabled 0x4000 | model 0x40.
            if ((dirtyFlags & 0x14040L) != 0) {
                ObservableBoolean observableEnabled = null;

                if (viewModel != null) {
                    // read viewModel.enabled
                    observableEnabled = viewModel.getEnabled();
                }

                updateRegistration(14, observableEnabled);


                if (observableEnabled != null) {
                    // read viewModel.enabled.get()
                    enabledGet = observableEnabled.get();
                }
            }
            // 0x19040 is 0x10000 | height 0x8000 | width 0x1000 | model 0x40. Both values go to
            // setSize.
            if ((dirtyFlags & 0x19040L) != 0) {
                ObservableInt observableWidth = null;
                ObservableInt observableHeight = null;

                if (viewModel != null) {
                    // read viewModel.width
                    observableWidth = viewModel.getWidth();
                    // read viewModel.height
                    observableHeight = viewModel.getHeight();
                }

                updateRegistration(12, observableWidth);
                updateRegistration(15, observableHeight);


                if (observableWidth != null) {
                    // read viewModel.width.get()
                    widthGet = observableWidth.get();
                }
                if (observableHeight != null) {
                    // read viewModel.height.get()
                    heightGet = observableHeight.get();
                }
            }
        }

        // The apply phase repeats each read-phase mask, so a value is pushed only when it was just
        // re-read. A group that did not run leaves its view property as it was instead of
        // resetting it to the local default.
        if ((dirtyFlags & 0x10240L) != 0) {
            ViewBindingAdapters.setBackgroundDrawable(this.imageView, drawableGet);
        }
        if ((dirtyFlags & 0x10040L) != 0) {
            ImageBindings.bindImageRequest(this.imageView, imageRequest);
        }
        if ((dirtyFlags & 0x10048L) != 0) {
            ViewBindingAdapters.setVisibility(this.imageView, visibilityGet);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            // The platform ImageView throws NullPointerException for a null scale type, so this
            // needs a model with a non-null scaleType whenever the group runs, including after
            // invalidateAll.
            this.imageView.setScaleType(scaleTypeGet);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            this.imageView.setEnabled(enabledGet);
        }
        // Worked case: if only marginLeft changed, the copy is 0x2000. 0x2000 & 0x12461 = 0x2000,
        // so this call runs. Every other mask ANDs to 0 with it (for example 0x2000 & 0x19040 =
        // 0), so nothing else is touched.
        if ((dirtyFlags & 0x12461L) != 0) {
            ViewBindingAdapters.setMargins(this.imageView, marginLeftGet, marginTopGet, marginRightGet, marginBottomGet);
        }
        if ((dirtyFlags & 0x108d4L) != 0) {
            ViewBindingAdapters.setPaddings(this.imageView, paddingLeftGet, paddingTopGet, paddingRightGet, paddingBottomGet);
        }
        if ((dirtyFlags & 0x19040L) != 0) {
            ViewBindingAdapters.setSize(this.imageView, widthGet, heightGet);
        }
        if ((dirtyFlags & 0x10140L) != 0) {
            // The listener and the clickable flag go through one adapter call, which is why both
            // are read in the same group.
            ViewBindingAdapter.setOnClick(this.imageView, clickListener, clickableGet);
        }
    }
    /**
     * True while any bit, including the 0x10000 invalidate bit, is waiting for executeBindings to
     * clear it.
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
     * Assigns 0x10000 rather than OR-ing it in. Dropping earlier bits loses nothing, because
     * 0x10000 is in every group mask, so the next pass re-reads and re-applies everything.
     * requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Routes a notification from slot localFieldId to its handler. The case numbers must match the
     * slot numbers given to updateRegistration, and the casts assume each slot holds the type
     * registered there. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMarginTop((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeScaleType((androidx.databinding.ObservableField<android.widget.ImageView.ScaleType>) object, fieldId);
            case 2 :
                return onChangePaddingBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangePaddingTop((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeMarginBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModel((ComponentViewModel) object, fieldId);
            case 7 :
                return onChangePaddingLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeMarginRight((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangePaddingRight((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeMarginLeft((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeHeight((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the model in slot 6 before storing it, so the model's own BindingIds.all
     * notifications mark 0x40. Setting 0x40 makes every group re-read on the next pass.
     * notifyPropertyChanged reports the viewModel property to this binding's listeners, and
     * requestRebind schedules the pass. Passing null unregisters slot 6; the next pass then clears
     * the other slots and applies the defaults.
     */
    public void setViewModel(@Nullable ComponentViewModel ImageItemViewModel) {
        updateRegistration(6, ImageItemViewModel);
        this.mViewModel = ImageItemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    /**
     * Accepts only BindingIds.viewModel and returns false for any other id without changing
     * anything. A non-null value that is not a ComponentViewModel fails the cast with
     * ClassCastException, while null passes through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 16 is the number of registration slots, 0 to 15, used by updateRegistration and
     * onFieldChange. invalidateAll runs last, after the view and root are set up, to set 0x10000
     * and schedule the first full bind.
     */
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16);
        this.imageView = (AppCompatImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
