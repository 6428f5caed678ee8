/*
 * Binds the QR scanner screen's toggle button to an ActivityScannerQRCodeVModel. A click on the
 * button goes to the view model's onScanClick, and the button's selected state follows the view
 * model's ObservableBoolean. Changes set bits in mDirtyFlags: 0x1 for the boolean, 0x2 for the
 * view model and 0x4 for a full pass. executeBindings then applies only what those bits cover. The
 * camera, frame, line and header views are only located by id and passed to the superclass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.login.ActivityScannerQRCodeVModel;
import com.ww.jiaoyu.R;

public class ActivityScannerBinding extends ScannerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are the root and the toggle button, so the id-mapped views take slots 2 to
        // 5 and mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.scanner_view, 3);
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.fly_header, 5);
    }
    /**
     * Created on the first pass that has a view model and reused afterwards.
     */
    private MyClickHandlers clickHandlers;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 for selectedState and slot 1 for the view model itself.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (io.galvafen.scanner.view.ScanCameraView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (io.galvafen.scanner.view.ScanLineView) bindings[4]
            , (io.galvafen.scanner.view.ScanFrameView) bindings[3]
            );
        this.toggleButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x6 and 0x7, so a full pass sets both the listener
                // and the selected state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the viewModel; any other id returns false.
        if (2 == variableId) {
            setViewModel((ActivityScannerQRCodeVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ActivityScannerQRCodeVModel ViewModel) {
        // Observes the view model in slot 1, so its whole-object notification sets 0x2 and both
        // the handler and the selected state are re-read.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 maps to flag 0x1 and slot 1 to flag 0x2.
                return onSelectedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onScannerViewModelChanged((ActivityScannerQRCodeVModel) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedStateChanged(androidx.databinding.ObservableBoolean ViewModelSelectedState, int fieldId) {
        // ObservableBoolean.set notifies with id 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScannerViewModelChanged(ActivityScannerQRCodeVModel ScannerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes during the pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        MyClickHandlers viewModelClickHandlers = null;
        androidx.databinding.ObservableBoolean viewModelSelectedState = null;
        boolean viewModelSelectedStateGet = false;
        ActivityScannerQRCodeVModel viewModel = mViewModel;


        if ((dirtyFlags & 0x7L) != 0) {


            // Only a new view model or a full pass rebuilds the handler; a selectedState change
            // alone (0x1) skips this block.
            if ((dirtyFlags & 0x6L) != 0 && (viewModel) != (null)) {

                    if (clickHandlers == null) {
                        clickHandlers = new MyClickHandlers();
                    }
                    viewModelClickHandlers = clickHandlers.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel.selectedState
                    viewModelSelectedState = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.selectedState
                        viewModelSelectedState = viewModel.getSelectedState();
                    }
                    // Points slot 0 at the current ObservableBoolean, or stops observing when
                    // there is none.
                    updateRegistration(0, viewModelSelectedState);


                    // Without a view model or field the value stays false, so the button shows as
                    // unselected.
                    if (viewModelSelectedState != null) {
                        // read viewModel.selectedState.get()
                        viewModelSelectedStateGet = viewModelSelectedState.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toggleButton.setOnClickListener(viewModelClickHandlers);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.toggleButton.setSelected(viewModelSelectedStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public static class MyClickHandlers implements View.OnClickListener {
        private ActivityScannerQRCodeVModel mainVM;

        public MyClickHandlers setViewModel(ActivityScannerQRCodeVModel mainVM) {
            this.mainVM = mainVM;
            // Returning null for a null model clears the toggle button's listener.
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to onScanClick on the stored model.
            mainVM.onScanClick(view);
        }
    }
}
