/*
 * Keeps one TextView in step with a TextViewModel whose properties are observable fields.
 * setViewModel or invalidateAll sets bits in the dirtyFields mask and asks for a rebind. Each
 * observable is registered under a slot number from 0 to 29, and when one reports a whole-object
 * change, onFieldChange routes it to a handler that sets bit 1 << slot. executeBindings later
 * takes and clears the mask under the object's lock, re-reads and re-registers only the
 * observables in dirty groups, and pushes their values to the view. Bit 0x10 (the view model) and
 * bit 0x40000000 (invalidateAll) are in every group mask, so either one refreshes every property.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import core.BindingIds;
import viewmodel.TextViewModel;
import ui.binding.TextViewBindingAdapters;
import ui.binding.ViewBindingAdapters;

/**
 * Binds a single view, the TextView at bindings[0], to the view model held in the inherited
 * bindingViewModel field. All mutable state is the dirtyFields mask, and every read or write of it
 * is guarded by synchronized (this).
 */
public class TextViewDataBinding extends ViewModelBinding {
    @NonNull
    private final TextView textView;

    /**
     * Bit n for n from 0 to 29 marks the observable registered in slot n as changed. Bit 30
     * (0x40000000) is the full-refresh flag from invalidateAll. A value of 0 means nothing is
     * pending.
     */
    private long dirtyFields;

    /**
     * A null value tells mapBindings that the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * A null value tells mapBindings that no extra views are looked up by id; the only bound view
     * comes from the root itself.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    {
        // Starts with every bit set, so hasPendingBindings reports true until the first
        // executeBindings. The private constructor then narrows the mask to the full-refresh bit
        // via invalidateAll.
        dirtyFields = -1L;
    }

    public TextViewDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for exactly 1 view, and that one-element array is handed to the
        // private constructor, which reads index 0 as the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 29 handler, for the text size. It sets 0x20000000 (1 << 29), which only the text-size
     * group mask 0x60000010 tests. Like every handler here, it reacts only to a BindingIds.all
     * notification and returns false for any other field id, leaving the mask alone.
     */
    private boolean onChangeTextSize(ObservableFloat dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 handler, for the text style. It sets 0x800, so the next pass re-reads and reapplies
     * only the typeface style.
     */
    private boolean onChangeTextStyle(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 handler, for visibility. It sets 0x40000, which the visibility mask 0x40040010
     * tests.
     */
    private boolean onChangeVisibility(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26 handler, for width. It sets 0x4000000. That bit shares the size mask 0x44004010 with
     * height, so width and height are re-read and reapplied together.
     */
    private boolean onChangeWidth(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler, for the view model object itself. It sets 0x10, a bit every group mask
     * contains, so a whole-object change on the view model re-reads all of its observables.
     */
    private boolean onChangeViewModel(TextViewModel dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 handler, for the background drawable. It sets 0x100, which the background mask
     * 0x40000110 tests.
     */
    private boolean onChangeBackground(ObservableField<Drawable> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler, for clickable. It sets 0x80, which is in the click mask 0x40000090. The
     * click listener is therefore re-fetched as well, even though the listener itself is not
     * observed.
     */
    private boolean onChangeClickable(ObservableBoolean dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler, for the bottom drawable. It sets 0x20, which is part of the
     * compound-drawable mask 0x50400038, so all four drawables are reapplied together.
     */
    private boolean onChangeDrawableBottom(ObservableField<Drawable> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler, for the left drawable. It sets 0x8, which is also in the shared
     * compound-drawable mask 0x50400038.
     */
    private boolean onChangeDrawableLeft(ObservableField<Drawable> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 handler, for drawable padding. It sets 0x8000, which is tested by the mask
     * 0x40008010.
     */
    private boolean onChangeDrawablePadding(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 handler, for the right drawable. It sets 0x400000, which is in the compound-drawable
     * mask 0x50400038.
     */
    private boolean onChangeDrawableRight(ObservableField<Drawable> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28 handler, for the top drawable. It sets 0x10000000, which is in the compound-drawable
     * mask 0x50400038.
     */
    private boolean onChangeDrawableTop(ObservableField<Drawable> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 handler, for the ellipsize mode. It sets 0x100000, which is tested by the mask
     * 0x40100010.
     */
    private boolean onChangeTruncateAt(ObservableField<TextUtils.TruncateAt> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 handler, for the enabled state. It sets 0x2000, which is tested by the mask
     * 0x40002010.
     */
    private boolean onChangeEnabled(ObservableBoolean dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23 handler, for gravity. It sets 0x800000, which is tested by the mask 0x40800010.
     */
    private boolean onChangeGravity(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 handler, for height. It sets 0x4000, which sits with width in the size mask
     * 0x44004010.
     */
    private boolean onChangeHeight(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 handler, for the hint string. It sets 0x80000, which is tested by the mask
     * 0x40080010.
     */
    private boolean onChangeHint(ObservableField<String> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler, for the bottom margin. It sets 0x4, which is part of the margin mask
     * 0x49010014, so all four margins are re-read.
     */
    private boolean onChangeMarginBottom(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27 handler, for the left margin. It sets 0x8000000, which is in the margin mask
     * 0x49010014.
     */
    private boolean onChangeMarginLeft(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24 handler, for the right margin. It sets 0x1000000, which is in the margin mask
     * 0x49010014.
     */
    private boolean onChangeMarginRight(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 handler, for the top margin. It sets 0x10000, which is in the margin mask
     * 0x49010014.
     */
    private boolean onChangeMarginTop(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 handler, for the maximum length. It sets 0x200000, which is tested by the mask
     * 0x40200010.
     */
    private boolean onChangeMaxLength(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 handler, for the maximum line count. It sets 0x200, which is tested by the mask
     * 0x40000210.
     */
    private boolean onChangeMaxLines(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 handler, for the bottom padding. It sets 0x20000, which is part of the padding mask
     * 0x42020052.
     */
    private boolean onChangePaddingBottom(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 handler, for the left padding. It sets 0x40, which is in the padding mask 0x42020052.
     */
    private boolean onChangePaddingLeft(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25 handler, for the right padding. It sets 0x2000000, which is in the padding mask
     * 0x42020052.
     */
    private boolean onChangePaddingRight(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler, for the top padding. It sets 0x2; the padding mask 0x42020052 then re-reads
     * all four padding fields.
     */
    private boolean onChangePaddingTop(ObservableInt dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 handler, for single-line mode. It sets 0x1000, which is tested by the mask
     * 0x40001010.
     */
    private boolean onChangeSingleLine(ObservableBoolean dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler, for the text. It sets 0x1, which is tested by the text mask 0x40000011.
     */
    private boolean onChangeText(ObservableField<String> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 handler, for the text color state list. It sets 0x400, which is tested by the mask
     * 0x40000410.
     */
    private boolean onChangeTextColor(ObservableField<ColorStateList> dataFromViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFields |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TextViewModel viewModel) {
        // Slot 4 is re-pointed at the new view model first, so its whole-object changes reach
        // onChangeViewModel. The model is then stored for executeBindings to read, and bit 0x10 is
        // marked so every group re-reads from it on the next pass.
        updateRegistration(4, viewModel);
        this.bindingViewModel = viewModel;
        synchronized (this) {
            dirtyFields |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // The view is not updated here. The rebind request lets executeBindings run later, and
        // several setViewModel calls before that pass merge into one dirty mask.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed in one locked step. A change that arrives while this pass
        // runs sets a fresh bit and triggers a later pass, so it is not wiped out by this one.
        synchronized (this) {
            dirtyFlags = dirtyFields;
            dirtyFields = 0L;
        }
        // The view model is read once into a local, so the whole pass uses the same object even if
        // setViewModel runs meanwhile. When it is null, every observable below resolves to null
        // and every value to its default.
        TextViewModel viewModel = bindingViewModel;
        int marginLeft;
        int marginBottom;
        int paddingTop;
        Drawable drawableRight;
        int width;
        int visibility;
        int marginRight;
        int paddingBottom;
        View.OnClickListener onClickListener;
        String hint;
        int height;
        boolean clickable;
        String text;
        int maxLines;
        boolean singleLine;
        boolean enabled;
        Drawable drawableTop;
        Drawable drawableLeft;
        int paddingRight;
        ColorStateList textColor;
        int maxLength;
        int gravity;
        int paddingLeft;
        int textStyle;
        TextUtils.TruncateAt ellipsize;
        int marginTop;
        Drawable background;
        float textSize;
        int drawablePadding;
        Drawable drawableBottom;
        // 0x7fffffff covers bits 0 through 30. Any other set bits, such as the high bits of the
        // initial -1, skip the read phase on their own. The blocks below each test their group
        // mask, which is the group's field bits plus 0x10 and 0x40000000.
        if ((dirtyFlags & 0x7fffffffL) != 0L) {
            // The click listener is a plain getter, not an observable, so it is refreshed only
            // when clickable (0x80), the view model or the full-refresh bit is dirty.
            if ((dirtyFlags & 0x40000090L) != 0L) {
                ObservableBoolean viewModelClickable;
                if (viewModel != null) {
                    onClickListener = viewModel.getOnClickListener();
                    viewModelClickable = viewModel.getClickable();
                } else {
                    onClickListener = null;
                    viewModelClickable = null;
                }
                // Registering on every read moves slot 7 to whatever observable the current model
                // returns, so a replaced ObservableBoolean is the one listened to afterwards.
                updateRegistration(7, viewModelClickable);
                // A missing model or observable leaves clickable false, and onClickListener stays
                // null in the same case.
                clickable = viewModelClickable != null ? viewModelClickable.get() : false;
            } else {
                clickable = false;
                onClickListener = null;
            }
            // Mask 0x40000011 is text bit 0x1, the view model bit 0x10 and the full-refresh bit. A
            // null model or field gives null text.
            if ((dirtyFlags & 0x40000011L) != 0L) {
                ObservableField<String> viewModelText = viewModel != null ? viewModel.getText() : null;
                updateRegistration(0, viewModelText);
                text = viewModelText != null ? viewModelText.get() : null;
            } else {
                text = null;
            }
            // The four paddings share one mask because setPaddings takes all of them in one call.
            // For example, a change to paddingTop alone (0x2) still re-reads and re-registers
            // slots 1, 6, 17 and 25.
            if ((dirtyFlags & 0x42020052L) != 0L) {
                ObservableInt viewModelPaddingTop;
                ObservableInt viewModelPaddingLeft;
                ObservableInt viewModelPaddingBottom;
                ObservableInt viewModelPaddingRight;
                if (viewModel != null) {
                    viewModelPaddingTop = viewModel.getPaddingTop();
                    viewModelPaddingLeft = viewModel.getPaddingLeft();
                    viewModelPaddingBottom = viewModel.getPaddingBottom();
                    viewModelPaddingRight = viewModel.getPaddingRight();
                } else {
                    viewModelPaddingTop = null;
                    viewModelPaddingRight = null;
                    viewModelPaddingLeft = null;
                    viewModelPaddingBottom = null;
                }
                // The slot numbers here must match the onFieldChange cases and the 1 << slot bits
                // in the padding handlers. Otherwise a change notification would mark the wrong
                // group.
                updateRegistration(1, viewModelPaddingTop);
                updateRegistration(6, viewModelPaddingLeft);
                updateRegistration(17, viewModelPaddingBottom);
                updateRegistration(25, viewModelPaddingRight);
                // A missing observable falls back to 0 for that side only; the other sides keep
                // their read values.
                paddingTop = viewModelPaddingTop != null ? viewModelPaddingTop.get() : 0;
                paddingLeft = viewModelPaddingLeft != null ? viewModelPaddingLeft.get() : 0;
                paddingBottom = viewModelPaddingBottom != null ? viewModelPaddingBottom.get() : 0;
                paddingRight = viewModelPaddingRight != null ? viewModelPaddingRight.get() : 0;
            } else {
                paddingTop = 0;
                paddingRight = 0;
                paddingLeft = 0;
                paddingBottom = 0;
            }
            // Mask 0x49010014 joins marginBottom 0x4, marginTop 0x10000, marginRight 0x1000000 and
            // marginLeft 0x8000000, because setMargins needs all four values at once.
            if ((dirtyFlags & 0x49010014L) != 0L) {
                ObservableInt viewModelMarginBottom;
                ObservableInt viewModelMarginTop;
                ObservableInt viewModelMarginRight;
                ObservableInt viewModelMarginLeft;
                if (viewModel != null) {
                    viewModelMarginBottom = viewModel.getMarginBottom();
                    viewModelMarginTop = viewModel.getMarginTop();
                    viewModelMarginRight = viewModel.getMarginRight();
                    viewModelMarginLeft = viewModel.getMarginLeft();
                } else {
                    viewModelMarginLeft = null;
                    viewModelMarginTop = null;
                    viewModelMarginRight = null;
                    viewModelMarginBottom = null;
                }
                updateRegistration(2, viewModelMarginBottom);
                updateRegistration(16, viewModelMarginTop);
                updateRegistration(24, viewModelMarginRight);
                updateRegistration(27, viewModelMarginLeft);
                marginBottom = viewModelMarginBottom != null ? viewModelMarginBottom.get() : 0;
                marginTop = viewModelMarginTop != null ? viewModelMarginTop.get() : 0;
                marginRight = viewModelMarginRight != null ? viewModelMarginRight.get() : 0;
                marginLeft = viewModelMarginLeft != null ? viewModelMarginLeft.get() : 0;
            } else {
                marginLeft = 0;
                marginBottom = 0;
                marginTop = 0;
                marginRight = 0;
            }
            // Mask 0x50400038 joins left 0x8, bottom 0x20, right 0x400000 and top 0x10000000,
            // because setCompoundDrawables takes all four drawables.
            if ((dirtyFlags & 0x50400038L) != 0L) {
                ObservableField<Drawable> viewModelDrawableLeft;
                ObservableField<Drawable> viewModelDrawableBottom;
                ObservableField<Drawable> viewModelDrawableRight;
                ObservableField<Drawable> viewModelDrawableTop;
                if (viewModel != null) {
                    viewModelDrawableLeft = viewModel.getDrawableLeft();
                    viewModelDrawableBottom = viewModel.getDrawableBottom();
                    viewModelDrawableRight = viewModel.getDrawableRight();
                    viewModelDrawableTop = viewModel.getDrawableTop();
                } else {
                    viewModelDrawableBottom = null;
                    viewModelDrawableRight = null;
                    viewModelDrawableTop = null;
                    viewModelDrawableLeft = null;
                }
                updateRegistration(3, viewModelDrawableLeft);
                updateRegistration(5, viewModelDrawableBottom);
                updateRegistration(22, viewModelDrawableRight);
                updateRegistration(28, viewModelDrawableTop);
                // Any side whose field is missing, or holds null, is passed to the adapter as a
                // null drawable.
                drawableLeft = viewModelDrawableLeft != null ? viewModelDrawableLeft.get() : null;
                drawableBottom = viewModelDrawableBottom != null ? viewModelDrawableBottom.get() : null;
                drawableRight = viewModelDrawableRight != null ? viewModelDrawableRight.get() : null;
                drawableTop = viewModelDrawableTop != null ? viewModelDrawableTop.get() : null;
            } else {
                drawableBottom = null;
                drawableRight = null;
                drawableTop = null;
                drawableLeft = null;
            }
            // The single-property blocks from here on follow one pattern: fetch the observable,
            // re-register its slot, then read it or fall back to null, 0 or false.
            if ((dirtyFlags & 0x40000110L) != 0L) {
                ObservableField<Drawable> viewModelBackground = viewModel != null ? viewModel.getBackground() : null;
                updateRegistration(8, viewModelBackground);
                background = viewModelBackground != null ? viewModelBackground.get() : null;
            } else {
                background = null;
            }
            if ((dirtyFlags & 0x40000210L) != 0L) {
                ObservableInt viewModelMaxLines = viewModel != null ? viewModel.getMaxLines() : null;
                updateRegistration(9, viewModelMaxLines);
                maxLines = viewModelMaxLines != null ? viewModelMaxLines.get() : 0;
            } else {
                maxLines = 0;
            }
            if ((dirtyFlags & 0x40000410L) != 0L) {
                ObservableField<ColorStateList> viewModelTextColor = viewModel != null ? viewModel.getTextColor() : null;
                updateRegistration(10, viewModelTextColor);
                textColor = viewModelTextColor != null ? viewModelTextColor.get() : null;
            } else {
                textColor = null;
            }
            if ((dirtyFlags & 0x40000810L) != 0L) {
                ObservableInt viewModelTextStyle = viewModel != null ? viewModel.getTextStyle() : null;
                updateRegistration(11, viewModelTextStyle);
                textStyle = viewModelTextStyle != null ? viewModelTextStyle.get() : 0;
            } else {
                textStyle = 0;
            }
            if ((dirtyFlags & 0x40001010L) != 0L) {
                ObservableBoolean viewModelSingleLine = viewModel != null ? viewModel.getSingleLine() : null;
                updateRegistration(12, viewModelSingleLine);
                singleLine = viewModelSingleLine != null ? viewModelSingleLine.get() : false;
            } else {
                singleLine = false;
            }
            if ((dirtyFlags & 0x40002010L) != 0L) {
                ObservableBoolean viewModelEnabled = viewModel != null ? viewModel.getEnabled() : null;
                updateRegistration(13, viewModelEnabled);
                enabled = viewModelEnabled != null ? viewModelEnabled.get() : false;
            } else {
                enabled = false;
            }
            // Width and height are read together because setSize takes both. A change to either
            // slot 14 or slot 26 refreshes both.
            if ((dirtyFlags & 0x44004010L) != 0L) {
                ObservableInt viewModelHeight;
                ObservableInt viewModelWidth;
                if (viewModel != null) {
                    viewModelHeight = viewModel.getHeight();
                    viewModelWidth = viewModel.getWidth();
                } else {
                    viewModelWidth = null;
                    viewModelHeight = null;
                }
                updateRegistration(14, viewModelHeight);
                updateRegistration(26, viewModelWidth);
                height = viewModelHeight != null ? viewModelHeight.get() : 0;
                width = viewModelWidth != null ? viewModelWidth.get() : 0;
            } else {
                width = 0;
                height = 0;
            }
            if ((dirtyFlags & 0x40008010L) != 0L) {
                ObservableInt viewModelDrawablePadding = viewModel != null ? viewModel.getDrawablePadding() : null;
                updateRegistration(15, viewModelDrawablePadding);
                drawablePadding = viewModelDrawablePadding != null ? viewModelDrawablePadding.get() : 0;
            } else {
                drawablePadding = 0;
            }
            if ((dirtyFlags & 0x40040010L) != 0L) {
                ObservableInt viewModelVisibility = viewModel != null ? viewModel.getVisibility() : null;
                updateRegistration(18, viewModelVisibility);
                visibility = viewModelVisibility != null ? viewModelVisibility.get() : 0;
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 0x40080010L) != 0L) {
                ObservableField<String> viewModelHint = viewModel != null ? viewModel.getHint() : null;
                updateRegistration(19, viewModelHint);
                hint = viewModelHint != null ? viewModelHint.get() : null;
            } else {
                hint = null;
            }
            if ((dirtyFlags & 0x40100010L) != 0L) {
                ObservableField<TextUtils.TruncateAt> viewModelEllipsize = viewModel != null ? viewModel.getEllipsize() : null;
                updateRegistration(20, viewModelEllipsize);
                ellipsize = viewModelEllipsize != null ? viewModelEllipsize.get() : null;
            } else {
                ellipsize = null;
            }
            if ((dirtyFlags & 0x40200010L) != 0L) {
                ObservableInt viewModelMaxLength = viewModel != null ? viewModel.getMaxLength() : null;
                updateRegistration(21, viewModelMaxLength);
                maxLength = viewModelMaxLength != null ? viewModelMaxLength.get() : 0;
            } else {
                maxLength = 0;
            }
            if ((dirtyFlags & 0x40800010L) != 0L) {
                ObservableInt viewModelGravity = viewModel != null ? viewModel.getGravity() : null;
                updateRegistration(23, viewModelGravity);
                gravity = viewModelGravity != null ? viewModelGravity.get() : 0;
            } else {
                gravity = 0;
            }
            // Mask 0x60000010 is textSize 0x20000000 plus the shared bits. Without a model the
            // size falls back to 0.0F.
            if ((dirtyFlags & 0x60000010L) != 0L) {
                ObservableFloat viewModelTextSize = viewModel != null ? viewModel.getTextSize() : null;
                updateRegistration(29, viewModelTextSize);
                textSize = viewModelTextSize != null ? viewModelTextSize.get() : 0.0F;
            } else {
                textSize = 0.0F;
            }
        } else {
            // Reached only when bits 0 to 30 are all clear. These defaults only satisfy definite
            // assignment; every apply step below is guarded by a mask inside 0x7fffffff, so none
            // of them runs.
            textColor = null;
            ellipsize = null;
            background = null;
            hint = null;
            text = null;
            drawableBottom = null;
            drawableLeft = null;
            drawableTop = null;
            drawableRight = null;
            onClickListener = null;
            drawablePadding = 0;
            textStyle = 0;
            enabled = false;
            gravity = 0;
            maxLength = 0;
            maxLines = 0;
            singleLine = false;
            marginRight = 0;
            paddingBottom = 0;
            marginLeft = 0;
            marginBottom = 0;
            paddingTop = 0;
            clickable = false;
            height = 0;
            textSize = 0.0F;
            paddingRight = 0;
            paddingLeft = 0;
            marginTop = 0;
            width = 0;
            visibility = 0;
        }
        // The apply phase reuses each group's mask, so a value is pushed to the view only if it
        // was re-read in this pass. Defaults from an untaken branch never overwrite the view.
        if ((dirtyFlags & 0x40000110L) != 0L) {
            ViewBindingAdapters.setBackgroundDrawable(textView, background);
        }
        if ((dirtyFlags & 0x40000410L) != 0L) {
            TextViewBindingAdapters.setTextColorStateList(textView, textColor);
        }
        if ((dirtyFlags & 0x40000810L) != 0L) {
            TextViewBindingAdapters.setTypefaceStyle(textView, textStyle);
        }
        if ((dirtyFlags & 0x40040010L) != 0L) {
            ViewBindingAdapters.setVisibility(this.textView, visibility);
        }
        if ((dirtyFlags & 0x40008010L) != 0L) {
            // Platform TextView setters are called directly here, while other properties go
            // through the binding adapter classes.
            this.textView.setCompoundDrawablePadding(drawablePadding);
        }
        if ((dirtyFlags & 0x40100010L) != 0L) {
            this.textView.setEllipsize(ellipsize);
        }
        if ((dirtyFlags & 0x40002010L) != 0L) {
            this.textView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x40800010L) != 0L) {
            this.textView.setGravity(gravity);
        }
        if ((dirtyFlags & 0x40080010L) != 0L) {
            this.textView.setHint(hint);
        }
        if ((dirtyFlags & 0x40200010L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.textView, maxLength);
        }
        if ((dirtyFlags & 0x40000210L) != 0L) {
            this.textView.setMaxLines(maxLines);
        }
        if ((dirtyFlags & 0x40001010L) != 0L) {
            this.textView.setSingleLine(singleLine);
        }
        if ((dirtyFlags & 0x40000011L) != 0L) {
            // TextViewBindingAdapter.setText is the androidx data binding adapter for text, and it
            // receives null text when the model or field is missing.
            TextViewBindingAdapter.setText(textView, text);
        }
        if ((dirtyFlags & 0x50400038L) != 0L) {
            // The argument order is left, top, right, bottom, which differs from the order the
            // drawables were fetched in above.
            TextViewBindingAdapters.setCompoundDrawables(textView, drawableLeft, drawableTop, drawableRight, drawableBottom);
        }
        if ((dirtyFlags & 0x49010014L) != 0L) {
            // The margins, like the paddings below, are passed in left, top, right, bottom order.
            ViewBindingAdapters.setMargins(this.textView, marginLeft, marginTop, marginRight, marginBottom);
        }
        if ((dirtyFlags & 0x42020052L) != 0L) {
            ViewBindingAdapters.setPaddings(this.textView, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if ((dirtyFlags & 0x60000010L) != 0L) {
            // The unit argument is fixed at 0 for every call, and only the size value comes from
            // the model.
            TextViewBindingAdapters.setTextSizeWithUnit(this.textView, 0, textSize);
        }
        if ((dirtyFlags & 0x44004010L) != 0L) {
            ViewBindingAdapters.setSize(this.textView, width, height);
        }
        if ((dirtyFlags & 0x40000090L) != 0L) {
            // The listener and the clickable flag are applied in one call, so a clickable change
            // re-sends the current listener too.
            ViewBindingAdapter.setOnClick(textView, onClickListener, clickable);
        }
    }

    /**
     * Reports true while any bit is set, including high bits that executeBindings never tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFields != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced, not ORed. This is enough because bit 0x40000000 is in every
            // group mask, so the next pass re-reads and reapplies every property.
            dirtyFields = 0x40000000L;
        }
        requestRebind();
    }

    /**
     * Called for a change on an observable registered through updateRegistration, with
     * localFieldId being the slot it was registered under. A true result reports that the binding
     * is now dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot by executeBindings or setViewModel,
        // and hands off to the handler that sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onChangeText((ObservableField) object, fieldId);
            case 1:
                return onChangePaddingTop((ObservableInt) object, fieldId);
            case 2:
                return onChangeMarginBottom((ObservableInt) object, fieldId);
            case 3:
                return onChangeDrawableLeft((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModel((TextViewModel) object, fieldId);
            case 5:
                return onChangeDrawableBottom((ObservableField) object, fieldId);
            case 6:
                return onChangePaddingLeft((ObservableInt) object, fieldId);
            case 7:
                return onChangeClickable((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeBackground((ObservableField) object, fieldId);
            case 9:
                return onChangeMaxLines((ObservableInt) object, fieldId);
            case 10:
                return onChangeTextColor((ObservableField) object, fieldId);
            case 11:
                return onChangeTextStyle((ObservableInt) object, fieldId);
            case 12:
                return onChangeSingleLine((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeHeight((ObservableInt) object, fieldId);
            case 15:
                return onChangeDrawablePadding((ObservableInt) object, fieldId);
            case 16:
                return onChangeMarginTop((ObservableInt) object, fieldId);
            case 17:
                return onChangePaddingBottom((ObservableInt) object, fieldId);
            case 18:
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 19:
                return onChangeHint((ObservableField) object, fieldId);
            case 20:
                return onChangeTruncateAt((ObservableField) object, fieldId);
            case 21:
                return onChangeMaxLength((ObservableInt) object, fieldId);
            case 22:
                return onChangeDrawableRight((ObservableField) object, fieldId);
            case 23:
                return onChangeGravity((ObservableInt) object, fieldId);
            case 24:
                return onChangeMarginRight((ObservableInt) object, fieldId);
            case 25:
                return onChangePaddingRight((ObservableInt) object, fieldId);
            case 26:
                return onChangeWidth((ObservableInt) object, fieldId);
            case 27:
                return onChangeMarginLeft((ObservableInt) object, fieldId);
            case 28:
                return onChangeDrawableTop((ObservableField) object, fieldId);
            case 29:
                return onChangeTextSize((ObservableFloat) object, fieldId);
        }
        // A slot outside 0 to 29 marks nothing and reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Only the view model variable id is handled. Any other id returns false and stores
        // nothing.
        if (BindingIds.viewModel == variableId) {
            // The value is cast to TextViewModel, so an object of another type throws
            // ClassCastException here.
            setViewModel((TextViewModel) viewModel);
            return true;
        }
        return false;
    }

    private TextViewDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 30 is the number of observable slots, matching the registration ids 0 to 29 used above.
        super(bindingComponent, root, 30);
        // Index 0 is the only entry in the array built by mapBindings with a count of 1.
        this.textView = (TextView) bindings[0];
        // The tag is cleared from the TextView, and setRootTag then links this binding to the root
        // view.
        this.textView.setTag(null);
        setRootTag(root);
        // Runs last, after textView is assigned, because the scheduled pass writes to textView. It
        // narrows the mask to the full-refresh bit so the first pass applies every property.
        invalidateAll();
    }
}
