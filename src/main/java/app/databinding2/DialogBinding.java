/*
 * Wires the choose-photo dialog's three tap targets to a ChoosePhotoDialogVModel. leftText calls
 * onCameraClick, rightText calls onAlbumClick, and a tap on the root FrameLayout calls
 * onCancelClick through _internalCallbackOnClick. The view model is observed in slot 0 as flag
 * 0x1, and flag 0x2 marks a full pass. The left and right handlers are rebound whenever either
 * flag is set, while the root listener is set only on a full pass because it reads mViewModel when
 * tapped.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.dialog.ChoosePhotoDialogVModel;
import com.ww.jiaoyu.R;

import callback.ClickCallback;

public class DialogBinding extends DialogChoosePhotoBinding implements ClickCallback.Listener {
    /**
     * Root click listener, built in the constructor with this binding as listener and source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener internalClickListener;
    /**
     * Created on the first pass that has a view model and reused afterwards.
     */
    private MyRightClickHandlers rightClickHandlers;
    private MyLeftClickHandlers leftClickHandlers;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 2 are the root, rightText and leftText, so v_line and tv_cancel take 3 and 4
        // and mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        // listeners
        internalClickListener = new ClickCallback(this, 1);
        // Runs after the listener is created, so the first pass, which attaches it to the root,
        // never sees it null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside both masks, so a full pass sets all three listeners.
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setViewModel((ChoosePhotoDialogVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChoosePhotoDialogVModel ViewModel) {
        // Slot 0 observes the view model, and its whole-object notifications set 0x1 via
        // onDialogViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDialogViewModelChanged((ChoosePhotoDialogVModel) object, fieldId);
        }
        return false;
    }
    private boolean onDialogViewModelChanged(ChoosePhotoDialogVModel DialogViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        MyRightClickHandlers viewModelRightClickHandlers = null;
        MyLeftClickHandlers viewModelLeftClickHandlers = null;
        ChoosePhotoDialogVModel viewModel = mViewModel;



        // A null view model leaves both handler locals null, which clears the left and right
        // listeners below.
        if ((dirtyFlags & 0x3L) != 0 && (viewModel) != (null)) {

                if (rightClickHandlers == null) {
                    rightClickHandlers = new MyRightClickHandlers();
                }
                viewModelRightClickHandlers = rightClickHandlers.setViewModel(viewModel);

                if (leftClickHandlers == null) {
                    leftClickHandlers = new MyLeftClickHandlers();
                }
                viewModelLeftClickHandlers = leftClickHandlers.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The callback looks up mViewModel at tap time, so a new view model needs no rebind
            // here.
            this.mboundView0.setOnClickListener(internalClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.leftText.setOnClickListener(viewModelLeftClickHandlers);
            this.rightText.setOnClickListener(viewModelRightClickHandlers);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ChoosePhotoDialogVModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked because 1 is the only source created. A tap while there is no
        // view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCancelClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static class MyLeftClickHandlers implements View.OnClickListener {
        private ChoosePhotoDialogVModel mainVM;
        public MyLeftClickHandlers setViewModel(ChoosePhotoDialogVModel mainVM) {
            this.mainVM = mainVM;
            // Returning null for a null model clears leftText's listener.
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tap to onCameraClick.
            mainVM.onCameraClick(view);
        }

    }
    public static class MyRightClickHandlers implements View.OnClickListener {
        private ChoosePhotoDialogVModel mainVM;
        public MyRightClickHandlers setViewModel(ChoosePhotoDialogVModel mainVM) {
            this.mainVM = mainVM;
            // Returning null for a null model clears rightText's listener.
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tap to onAlbumClick.
            mainVM.onAlbumClick(view);
        }

    }
}
