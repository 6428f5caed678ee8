/*
 * Drives two loading indicators over a wrapped web view from a WebViewModel. The model's
 * ProgressStyle decides which bar may show: CIRCLE lets progressBar follow LoadingVisible,
 * HORIZONTAL lets secondaryProgressBar follow it, and any other style or a missing model hides
 * both. secondaryProgressBar also receives the Progress value. The model and its three observable
 * fields sit in four observer slots, and each change sets its own dirty bit. executeBindings uses
 * those bits to reread only the values a change can affect, then applies visibility and progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.io.galvafen.webview.WebViewWrapLayout;

import ui.binding.ViewBindingAdapters;
import core.BindingIds;
import io.galvafen.core.R;
import io.galvafen.core.viewmodel.common.component.WebViewModel;

/**
 * webview 布局databinding 类
 */
public class WebViewBinding extends WebViewBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the web view is found by id, landing in slot 3. The two bars carry binding tags and
        // fill slots 1 and 2, and the root is slot 0.
        sViewsWithIds.put(R.id.webview, 3);
    }

    @NonNull
    private final ConstraintLayout constraintLayout;

    /**
     * Bits: 0x1 ProgressStyle, 0x2 Progress, 0x4 view model, 0x8 LoadingVisible, 0x10 full
     * invalidate. executeBindings adds 0x20 to 0x100 on its local copy to record the results of
     * the style tests.
     */
    private long dirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots, matching onFieldChange: 0 ProgressStyle, 1 Progress, 2 view model,
        // 3 LoadingVisible. Slot 2 holds progressBar and slot 1 holds secondaryProgressBar.
        super(bindingComponent, root, 4
                , (ContentLoadingProgressBar) bindings[2]
                , (ContentLoadingProgressBar) bindings[1]
                , (WebViewWrapLayout) bindings[3]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeProgressStyle(ObservableField<WebViewModel.ProgressStyle> ProgressStyle, int fieldId) {
        // Each onChange helper reacts only to a whole-object change and returns true so
        // ViewDataBinding schedules a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingVisible(ObservableBoolean LoadingVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(WebViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressStyle((ObservableField<WebViewModel.ProgressStyle>) object, fieldId);
            case 1:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModel((WebViewModel) object, fieldId);
            case 3:
                return onChangeLoadingVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable WebViewModel viewModel) {
        // Slot 2 follows the new model so its changes set 0x4. The next executeBindings moves the
        // listeners for slots 0 and 1 over, and for slot 3 when the new style is CIRCLE or
        // HORIZONTAL.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits and
        // cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<WebViewModel.ProgressStyle> ProgressStyle = null;
        WebViewModel viewModel = this.viewModel;
        int progressStyleCIRCLE = 0;
        int progressStyleHORIZONTAL = 0;
        int viewModelProgressGet = 0;
        boolean progressBarVisible = false;
        boolean secondaryProgressBarVisible = false;
        ObservableInt Progress = null;
        ObservableBoolean LoadingVisible = null;
        WebViewModel.ProgressStyle viewModelProgressStyleGet = null;
        boolean viewModelLoadingVisibleGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d means style, model, LoadingVisible or full invalidate: the inputs that can
            // change which bar is visible, so the style is reread and slot 0 re-registered. A
            // change to Progress alone (0x2) skips this and leaves visibility untouched.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.ProgressStyle
                    ProgressStyle = viewModel.getProgressStyle();
                }
                updateRegistration(0, ProgressStyle);

                if (ProgressStyle != null) {
                    // read viewModel.ProgressStyle.get()
                    viewModelProgressStyleGet = ProgressStyle.get();
                }
                // read viewModel.ProgressStyle.get() == ProgressStyle.CIRCLE
                progressStyleCIRCLE = (viewModelProgressStyleGet) == (WebViewModel.ProgressStyle.CIRCLE) ? 1 : 0;
                // read viewModel.ProgressStyle.get() == ProgressStyle.HORIZONTAL
                progressStyleHORIZONTAL = (viewModelProgressStyleGet) == (WebViewModel.ProgressStyle.HORIZONTAL) ? 1 : 0;
                // Comparison with the enum constants treats a null style as neither CIRCLE nor
                // HORIZONTAL. Each test's outcome is stored as a bit on the local flags: 0x100 or
                // 0x80 for CIRCLE yes or no, and 0x40 or 0x20 for HORIZONTAL yes or no.
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (progressStyleCIRCLE != 0) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (progressStyleHORIZONTAL != 0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }

            // 0x16 means Progress, model or full invalidate, the inputs to the horizontal bar's
            // progress value.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Progress
                    Progress = viewModel.getProgress();
                }
                updateRegistration(1, Progress);

                if (Progress != null) {
                    // read viewModel.Progress.get()
                    viewModelProgressGet = Progress.get();
                }
            }
        }
        // 0x140 means CIRCLE or HORIZONTAL, so LoadingVisible is read and observed only when one
        // bar could show it; with any other style both bars are hidden and the value is not
        // needed.
        if ((dirtyFlags & 0x140L) != 0) {

            if (viewModel != null) {
                // read viewModel.LoadingVisible
                LoadingVisible = viewModel.getLoadingVisible();
            }
            updateRegistration(3, LoadingVisible);

            if (LoadingVisible != null) {
                // read viewModel.LoadingVisible.get()
                viewModelLoadingVisibleGet = LoadingVisible.get();
            }
        }
        // Example: flags 0x8 with style HORIZONTAL set 0x40 and 0x80, so LoadingVisible is read. A
        // true value makes secondaryProgressBar visible and hides progressBar, and no progress is
        // written because 0x16 is clear.
        if ((dirtyFlags & 0x1dL) != 0) {
            secondaryProgressBarVisible = progressStyleHORIZONTAL != 0 ? viewModelLoadingVisibleGet : false;
            if (progressStyleCIRCLE != 0) {
                progressBarVisible = viewModelLoadingVisibleGet;
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            ViewBindingAdapters.setVisibleFlag(this.progressBar, progressBarVisible);
            ViewBindingAdapters.setVisibleFlag(this.secondaryProgressBar, secondaryProgressBarVisible);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Only secondaryProgressBar takes Progress; progressBar gets its visibility and
            // nothing else.
            this.secondaryProgressBar.setProgress(viewModelProgressGet);
        }
    }

}
