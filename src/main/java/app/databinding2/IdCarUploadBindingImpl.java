/*
 * Concrete binding for the ID-card upload layout. Views come from a slot array filled by
 * mapBindings: slots 0 to 4 are the root and the four bound views, and slots 5 to 8 come from the
 * id table. Three observed local fields each set their own dirty bit on change: 0 is the photo
 * file (0x1), 1 the photo-selected flag (0x2) and 2 the view model (0x4); 0x8 means rebind
 * everything. executeBindings takes and clears the bits under the lock, reads only the view-model
 * values the set bits need, then pushes them to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.image.binding.ImageBindings;
import ui.binding.ViewBindingAdapters;

import com.alnomex.app.viewmodel.login.ActivityIdCarUploadVModel;
import com.ww.jiaoyu.R;

import java.io.File;

public class IdCarUploadBindingImpl extends IdCarUploadBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();


    static {
        // These slots are views without binding expressions; slots 0 to 4 are located through
        // their tags instead.
        viewIdMap.put(R.id.iv_add_id_car, 5);
        viewIdMap.put(R.id.tv_add_id_card_hint, 6);
        viewIdMap.put(R.id.group_add_hint, 7);
        viewIdMap.put(R.id.tv_id_card_hint, 8);

    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1 view; it receives the close listener.
     */
    @NonNull
    private final AppCompatImageView addIdCarView;
    /**
     * Slot 4 view; it receives the submit listener.
     */
    @NonNull
    private final AppCompatTextView idCardLabel;

    /**
     * 9 is the slot count, 0 through 8.
     */
    public IdCarUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                includedLayouts, viewIdMap));
    }

    // Listener Stub Implementations
    private CloseClickListener closeClickListener;
    /**
     * The four listener holders are created on the first bind that has a view model. Later binds
     * reuse them and point them at the current view model.
     */
    private SubmitClickListener submitClickListener;
    private AddPhotoClickListener addPhotoClickListener;
    private RemovePhotoClickListener removePhotoClickListener;
    // dirty flag
    private long dirtyFlags = -1L;

    /**
     * Bit 0x4 falls inside all three group masks (0xc, 0xd, 0xe), so a view-model change rereads
     * the listeners, the file and the selection flag.
     */
    private boolean onViewModelChanged(ActivityIdCarUploadVModel viewModel, int fieldId
    ) {
        switch (fieldId) {
            // any property of the view model changed
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is matched only by the 0xd mask, so a new file rebinds just the photo image.
     */
    private boolean onFileChanged(ObservableField<File> photoFile, int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is matched only by the 0xe mask, so a new selection state updates just the back
     * button's visibility.
     */
    private boolean onPhotoSelectedChanged(ObservableBoolean photoSelected, int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * updateRegistration(2, ...) moves the observer from any earlier view model to this one, so
     * its property changes reach onViewModelChanged. Bit 0x4 then forces every view value to be
     * reread.
     */
    public void setViewModel(@Nullable ActivityIdCarUploadVModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // variable id of the view model
        notifyPropertyChanged(2);
        // Schedules a pass instead of binding immediately; executeBindings runs later.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Bits are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits that stay pending for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ActivityIdCarUploadVModel viewModel = this.viewModel;
        // These defaults are used when the view model or its observables are null: no listeners,
        // no file and not selected.
        CloseClickListener closeListener = null;
        SubmitClickListener submitListener = null;
        AddPhotoClickListener addPhotoListener = null;
        RemovePhotoClickListener removePhotoListener = null;
        boolean photoSelected = false;
        File photoFileGet = null;

        // 0xf covers every bit. For example, after invalidateAll the flags are 0x8, which matches
        // 0xc, 0xd and 0xe, so all three groups run.
        if ((flags & 0xfL) != 0) {


            // Listeners depend only on the view model (0x4) or a full rebind (0x8). With a null
            // view model they stay null, and the click handlers below are cleared.
            if (((flags & 0xcL) != 0) && (viewModel != null)) {
                // read viewModel::onCloseClick
                if (closeClickListener == null) {
                    closeClickListener = new CloseClickListener();
                }
                // withViewModel returns the same holder, now pointing at this view model.
                closeListener = closeClickListener.withViewModel(viewModel);

                // read viewModel::onSubmitClick
                if (submitClickListener == null) {
                    submitClickListener = new SubmitClickListener();
                }
                submitListener = submitClickListener.withViewModel(viewModel);

                // read viewModel::actionAddIdCarPhoto
                if (addPhotoClickListener == null) {
                    addPhotoClickListener = new AddPhotoClickListener();
                }
                addPhotoListener = addPhotoClickListener.withViewModel(viewModel);

                // read viewModel::onRemovePhoto
                if (removePhotoClickListener == null) {
                    removePhotoClickListener = new RemovePhotoClickListener();
                }
                removePhotoListener = removePhotoClickListener.withViewModel(viewModel);
            }
            // For example, a file change alone gives flags 0x1, which hits 0xd but not 0xc or 0xe,
            // so only the image is rebound.
            if ((flags & 0xdL) != 0) {


                // read viewModel.photoFile
                ObservableField<File> photoFile = null;
                if (viewModel != null) {
                    photoFile = viewModel.getPhotoFile();
                }
                // Registering local field 0 with the current field, or with null, replaces any
                // earlier observer, so only this view model's file is watched.
                updateRegistration(0, photoFile);


                if (photoFile != null) {
                    // read viewModel.photoFile.get()
                    photoFileGet = photoFile.get();
                }
            }
            if ((flags & 0xeL) != 0) {


                // read viewModel.photoSelected
                ObservableBoolean photoSelected1 = null;
                if (viewModel != null) {
                    photoSelected1 = viewModel.getPhotoSelected();
                }
                // Local field 1 follows the same rule for the selection flag.
                updateRegistration(1, photoSelected1);


                if (photoSelected1 != null) {
                    // read viewModel.photoSelected.get()
                    photoSelected = photoSelected1.get();
                }
            }
        }
        // batch finished
        if ((flags & 0xeL) != 0) {

            // photoSelected is still false here when the view model or its flag is null.
            ViewBindingAdapters.setVisibleFlag(this.backButton, photoSelected);
        }
        // Wiring by slot: the back button gets remove-photo, the photo button add-photo, the slot
        // 1 view close and the slot 4 label submit. A null listener clears the click handler.
        if ((flags & 0xcL) != 0) {

            this.backButton.setOnClickListener(removePhotoListener);
            this.photoButton.setOnClickListener(addPhotoListener);
            this.addIdCarView.setOnClickListener(closeListener);
            this.idCardLabel.setOnClickListener(submitListener);
        }
        if ((flags & 0xdL) != 0) {

            // Runs on a file or view-model change; a null file is passed through unchanged.
            ImageBindings.bindFileToImage(this.photoButton, photoFileGet, null, null);
        }
    }

    /**
     * 3 is the number of observed local fields. The base receives slots 7, 5, 3, 2, 6 and 8, so
     * backButton is slot 3 and photoButton slot 2.
     */
    private IdCarUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (Group) bindings[7]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[8]
        );
        // mapBindings found these views by their tags, which are then cleared.
        this.backButton.setTag(null);
        this.photoButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addIdCarView = (AppCompatImageView) bindings[1];
        this.addIdCarView.setTag(null);
        this.idCardLabel = (AppCompatTextView) bindings[4];
        this.idCardLabel.setTag(null);
        setRootTag(root);
        // Sets 0x8 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Pending while any dirty bit is set; the value is read under the lock the writers use.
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
     * Overwrites the bits with 0x8 rather than ORing. Every group mask in executeBindings includes
     * 0x8, so the whole layout is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // Routes by the index used in updateRegistration: 0 is the file, 1 the selection flag and
        // 2 the view model. Other indices report no change.
        switch (localFieldId) {
            case 0:
                return onFileChanged((ObservableField<File>) object, fieldId);
            case 1:
                return onPhotoSelectedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChanged((ActivityIdCarUploadVModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is handled, and it goes through setViewModel so registration and dirty bits
        // are updated too.
        boolean variableSet = true;
        // variable id of the view model
        if (2 == variableId) {
            setViewModel((ActivityIdCarUploadVModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Holder that forwards clicks to onSubmitClick on the view model it was last given.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private ActivityIdCarUploadVModel value;

        public SubmitClickListener withViewModel(ActivityIdCarUploadVModel value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no listener rather than one
            // holding null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }

    /**
     * Same pattern as SubmitClickListener, forwarding clicks to actionAddIdCarPhoto.
     */
    public static class AddPhotoClickListener implements View.OnClickListener {
        private ActivityIdCarUploadVModel value;

        public AddPhotoClickListener withViewModel(ActivityIdCarUploadVModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.actionAddIdCarPhoto(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to onRemovePhoto.
     */
    public static class RemovePhotoClickListener implements View.OnClickListener {
        private ActivityIdCarUploadVModel value;

        public RemovePhotoClickListener withViewModel(ActivityIdCarUploadVModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRemovePhoto(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to onCloseClick.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private ActivityIdCarUploadVModel value;

        public CloseClickListener withViewModel(ActivityIdCarUploadVModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
}
