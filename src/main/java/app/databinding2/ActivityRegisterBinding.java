/*
 * Keeps the register screen's views in step with an ActivityRegisterVModel through a dirty-flag
 * scheme. Observable changes and setViewModel set bits in mDirtyFlags and call requestRebind, and
 * executeBindings then takes and clears those bits and refreshes only the views whose masks
 * overlap them. Five text fields are read from ObservableFields, each registered in its own
 * observation slot so that a replaced field object is still followed. User typing flows back into
 * those same fields through the InverseBindingListeners. Click handler objects are created once
 * and pointed at each new view model. The constructor ends with invalidateAll, so the first pass
 * sets every value and also installs the text watchers, which are only installed on a full pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnomex.app.viewmodel.login.ActivityRegisterVModel;
import com.ww.jiaoyu.R;

/**
 * Binds the register screen's views to an ActivityRegisterVModel. Five text fields are two-way
 * through ObservableFields, tvPhone is one-way, and four views get click handlers that forward
 * to the view model.
 */
public class ActivityRegisterBinding extends RegisterBindingBase {
    /**
     * These three views come from slots 0, 1 and 10 of the bindings array. They are held here
     * because the superclass constructor call does not receive them.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView headerImage;
    @NonNull
    private final AppCompatTextView titleText;
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that is located by id to that view's slot in the array
     * mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 10 are the eleven views whose tags the constructor clears, so the id-mapped
        // views run from 11 up to 27. The highest slot, 27, is why mapBindings is asked for 28
        // slots.
        sViewsWithIds.put(R.id.cl_content, 11);
        sViewsWithIds.put(R.id.v_title_line, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.v_name_line, 14);
        sViewsWithIds.put(R.id.tv_id_card, 15);
        sViewsWithIds.put(R.id.v_id_card_line, 16);
        sViewsWithIds.put(R.id.tv_auth, 17);
        sViewsWithIds.put(R.id.iv_arrow, 18);
        sViewsWithIds.put(R.id.v_auth_line, 19);
        sViewsWithIds.put(R.id.tv_phone, 20);
        sViewsWithIds.put(R.id.v_phone_line, 21);
        sViewsWithIds.put(R.id.tv_company_prefix, 22);
        sViewsWithIds.put(R.id.v_company_line, 23);
        sViewsWithIds.put(R.id.tv_dept, 24);
        sViewsWithIds.put(R.id.v_dept_line, 25);
        sViewsWithIds.put(R.id.tv_post, 26);
        sViewsWithIds.put(R.id.v_post_line, 27);
    }
    /**
     * Each handler is created lazily in executeBindings on the first pass that has a view model.
     * On later passes the same instance is reused and only its view model is swapped.
     */
    private SubmitClickHandlers submitClickHandlers;
    private AuthClickHandlers authClickHandlers;
    private BackClickHandlers backClickHandlers;
    private ScanQrClickHandlers scanQrClickHandlers;
    /**
     * Runs as departmentField's text watcher once executeBindings has installed it. It reads the
     * view's current text and stores it in viewModel.departmentField, so typing updates the model.
     */
    private InverseBindingListener departmentfieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.departmentField.get()
            //         is viewModel.departmentField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(departmentField);
            // localize variables for thread safety
            // viewModel
            ActivityRegisterVModel viewModel = mViewModel;
            // viewModel.departmentField
            androidx.databinding.ObservableField<java.lang.String> viewModelDepartmentField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.departmentField != null
            boolean viewModelDepartmentFieldJavaLangObjectNull = false;



            // If there is no view model or no field, the typed text is simply not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDepartmentField = viewModel.getDepartmentField();

                viewModelDepartmentFieldJavaLangObjectNull = (viewModelDepartmentField) != (null);
                if (viewModelDepartmentFieldJavaLangObjectNull) {




                    // Setting the field notifies slot 4 and triggers another pass.
                    // TextViewBindingAdapter.setText then finds the text unchanged and leaves the
                    // view and its cursor alone.
                    viewModelDepartmentField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the department listener, for etIdCard and viewModel.idCardField. The
     * write comes back as flag 0x4, which the 0x46 mask picks up.
     */
    private InverseBindingListener idCardfieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idCardField.get()
            //         is viewModel.idCardField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etIdCard);
            // localize variables for thread safety
            // viewModel
            ActivityRegisterVModel viewModel = mViewModel;
            // viewModel.idCardField
            androidx.databinding.ObservableField<java.lang.String> viewModelIdCardField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.idCardField != null
            boolean viewModelIdCardFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIdCardField = viewModel.getIdCardField();

                viewModelIdCardFieldJavaLangObjectNull = (viewModelIdCardField) != (null);
                if (viewModelIdCardFieldJavaLangObjectNull) {




                    viewModelIdCardField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes etName's text into viewModel.nameField. The change returns through slot 5 as flag
     * 0x20.
     */
    private InverseBindingListener nameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameField.get()
            //         is viewModel.nameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel.nameField
            androidx.databinding.ObservableField<java.lang.String> viewModelNameField = null;
            // viewModel
            ActivityRegisterVModel viewModel = mViewModel;
            // viewModel.nameField != null
            boolean viewModelNameFieldJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNameField = viewModel.getNameField();

                viewModelNameFieldJavaLangObjectNull = (viewModelNameField) != (null);
                if (viewModelNameFieldJavaLangObjectNull) {




                    viewModelNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes positionField's text into viewModel.positionField. The resulting change arrives as
     * flag 0x1.
     */
    private InverseBindingListener positionFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.positionField.get()
            //         is viewModel.positionField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(positionField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ActivityRegisterVModel viewModel = mViewModel;
            // viewModel.positionField != null
            boolean viewModelPositionFieldJavaLangObjectNull = false;
            // viewModel.positionField
            androidx.databinding.ObservableField<java.lang.String> viewModelPositionField = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPositionField = viewModel.getPositionField();

                viewModelPositionFieldJavaLangObjectNull = (viewModelPositionField) != (null);
                if (viewModelPositionFieldJavaLangObjectNull) {




                    viewModelPositionField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes companyNameField's text into viewModel.companyNameField. The resulting change arrives
     * as flag 0x8.
     */
    private InverseBindingListener companyNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.companyNameField.get()
            //         is viewModel.companyNameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(companyNameField);
            // localize variables for thread safety
            // viewModel
            ActivityRegisterVModel viewModel = mViewModel;
            // viewModel.companyNameField != null
            boolean viewModelCompanyNameFieldJavaLangObjectNull = false;
            // viewModel.companyNameField
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyNameField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCompanyNameField = viewModel.getCompanyNameField();

                viewModelCompanyNameFieldJavaLangObjectNull = (viewModelCompanyNameField) != (null);
                if (viewModelCompanyNameFieldJavaLangObjectNull) {




                    viewModelCompanyNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and returns the 28-slot view array that the private
     * constructor unpacks.
     */
    public ActivityRegisterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed slots, matching ids 0 to 5 used by updateRegistration and
        // onFieldChange. The index in each cast decides which view feeds which superclass field,
        // so these indices and the slots in sViewsWithIds have to change together.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[12]
            );
        // Clears the tag on every view from slots 0 to 10 now that each one is held in a field.
        this.departmentField.setTag(null);
        this.etIdCard.setTag(null);
        this.etName.setTag(null);
        this.tvPhone.setTag(null);
        this.positionField.setTag(null);
        this.scanQrButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.headerImage.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.titleText.setTag(null);
        this.tvAuthStatus.setTag(null);
        this.companyNameField.setTag(null);
        // Links this binding to its root view so that the binding can be found from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with flag 6 alone and schedules the
        // first pass, in which every block of executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 instead of OR-ing it in is enough. 0x40 is part of every mask in
        // executeBindings, so the full pass covers any bits this overwrites.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from the moment a change is recorded until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id is left unset and returns false.
        if (2 == variableId) {
            setViewModel((ActivityRegisterVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ActivityRegisterVModel ViewModel) {
        // Observes the view model itself in slot 1 and drops the previous one. A whole-object
        // notification then sets 0x2 through onRegisterViewModelChanged; passing null just stops
        // the observation.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 is in every field's mask. For example, dirtyFlags 0x2 passes 0x43, 0x42,
            // 0x46, 0x4a, 0x52 and 0x62, but not the 0x40-only watcher block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler sets bit 1 <<
        // slot; slot 3, for example, sets 0x8. A true return makes the base class schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onPositionFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onRegisterViewModelChanged((ActivityRegisterVModel) object, fieldId);
            case 2 :
                return onIdCardFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onCompanyNameFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onDepartmentFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onNameFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPositionFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionField, int fieldId) {
        // fieldId 0 is the id that ObservableField.set notifies with. Any other id is ignored and
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegisterViewModelChanged(ActivityRegisterVModel RegisterViewModel, int fieldId) {
        // Only a whole-object notification (id 0) marks the view model dirty. As a result, plain
        // values such as getPhone are re-read only after such a notification, a new view model or
        // invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIdCardFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelIdCardField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCompanyNameFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDepartmentFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDepartmentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched. A change
        // that arrives mid-pass therefore sets fresh bits and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String viewModelDepartmentFieldGet = null;
        java.lang.String viewModelNameFieldGet = null;
        SubmitClickHandlers viewModelSubmitClickHandlers = null;
        AuthClickHandlers viewModelAuthClickHandlers = null;
        BackClickHandlers viewModelBackClickHandlers = null;
        ScanQrClickHandlers viewModelScanQrClickHandlers = null;
        java.lang.String viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDepartmentField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyNameField = null;
        java.lang.String viewModelPositionFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIdCardField = null;
        java.lang.String viewModelCompanyNameFieldGet = null;
        java.lang.String viewModelIdCardFieldGet = null;
        // Read once, so every block below works from the same view model.
        ActivityRegisterVModel viewModel = mViewModel;

        // 0x7f covers flags 0 to 6. Each inner mask is the field's own bit, plus 0x2 for a new
        // view model and 0x40 for a full pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: positionField.set sets 0x1, and 0x1 & 0x43 is nonzero, so only this block
            // and its matching setText run. The 0x42 block for phone and handlers is skipped.
            if ((dirtyFlags & 0x43L) != 0) {

                    // read viewModel.positionField
                    viewModelPositionField = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.positionField
                        viewModelPositionField = viewModel.getPositionField();
                    }
                    // Registering again on every pass follows the field object the view model
                    // currently holds. A null field stops the observation of slot 0 and leaves the
                    // text null.
                    updateRegistration(0, viewModelPositionField);


                    if (viewModelPositionField != null) {
                        // read viewModel.positionField.get()
                        viewModelPositionFieldGet = viewModelPositionField.get();
                    }
            }
            // Requires a non-null view model. Without one, all four handler locals stay null, so
            // the later block removes the click listeners and sets tvPhone's text to null.
            if ((dirtyFlags & 0x42L) != 0 && (viewModel) != (null)) {

                    if (submitClickHandlers == null) {
                        submitClickHandlers = new SubmitClickHandlers();
                    }
                    // For a non-null model, setViewModel returns the handler itself, so the same
                    // instance stays attached across rebinds.
                    viewModelSubmitClickHandlers = submitClickHandlers.setViewModel(viewModel);

                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();

                    if (authClickHandlers == null) {
                        authClickHandlers = new AuthClickHandlers();
                    }
                    viewModelAuthClickHandlers = authClickHandlers.setViewModel(viewModel);

                    if (backClickHandlers == null) {
                        backClickHandlers = new BackClickHandlers();
                    }
                    viewModelBackClickHandlers = backClickHandlers.setViewModel(viewModel);

                    if (scanQrClickHandlers == null) {
                        scanQrClickHandlers = new ScanQrClickHandlers();
                    }
                    viewModelScanQrClickHandlers = scanQrClickHandlers.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    // read viewModel.idCardField
                    viewModelIdCardField = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.idCardField
                        viewModelIdCardField = viewModel.getIdCardField();
                    }
                    // Slot 2 follows the current idCardField object in the same way slot 0 follows
                    // positionField.
                    updateRegistration(2, viewModelIdCardField);


                    if (viewModelIdCardField != null) {
                        // read viewModel.idCardField.get()
                        viewModelIdCardFieldGet = viewModelIdCardField.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    // read viewModel.companyNameField
                    viewModelCompanyNameField = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.companyNameField
                        viewModelCompanyNameField = viewModel.getCompanyNameField();
                    }
                    updateRegistration(3, viewModelCompanyNameField);


                    if (viewModelCompanyNameField != null) {
                        // read viewModel.companyNameField.get()
                        viewModelCompanyNameFieldGet = viewModelCompanyNameField.get();
                    }
            }
            // Flag 0x10 is set by departmentField changes, including those written by the
            // department text watcher.
            if ((dirtyFlags & 0x52L) != 0) {

                    // read viewModel.departmentField
                    viewModelDepartmentField = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.departmentField
                        viewModelDepartmentField = viewModel.getDepartmentField();
                    }
                    updateRegistration(4, viewModelDepartmentField);


                    if (viewModelDepartmentField != null) {
                        // read viewModel.departmentField.get()
                        viewModelDepartmentFieldGet = viewModelDepartmentField.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.nameField
                    viewModelNameField = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.nameField
                        viewModelNameField = viewModel.getNameField();
                    }
                    updateRegistration(5, viewModelNameField);


                    if (viewModelNameField != null) {
                        // read viewModel.nameField.get()
                        viewModelNameFieldGet = viewModelNameField.get();
                    }
            }
        }
        // The setText calls run only after all reads are done. Each one uses the same mask as its
        // read block, so a view is written only when its value was read in this pass.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departmentField, viewModelDepartmentFieldGet);
        }
        // Watchers are installed only on a full pass. setTextWatcher replaces the watcher it
        // installed before on the same view, so repeated invalidateAll calls do not stack
        // listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.departmentField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departmentfieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdCard, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardfieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyNameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdCard, viewModelIdCardFieldGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameFieldGet);
        }
        // tvPhone has no watcher, so user edits to it never reach the view model. headerImage
        // triggers onBackClick, titleText triggers onSubmitClick, tvAuthStatus triggers onAuthClick
        // and scanQrButton triggers onScanQrClick.
        if ((dirtyFlags & 0x42L) != 0) {

            // viewModel.phone is a plain value that is not observed, so it refreshes only when
            // flag 0x2 or 0x40 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelPhone);
            this.scanQrButton.setOnClickListener(viewModelScanQrClickHandlers);
            this.headerImage.setOnClickListener(viewModelBackClickHandlers);
            this.titleText.setOnClickListener(viewModelSubmitClickHandlers);
            this.tvAuthStatus.setOnClickListener(viewModelAuthClickHandlers);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // A null value (no view model or no field) goes to setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionField, viewModelPositionFieldGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameField, viewModelCompanyNameFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.positionField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.idCardField
        flag 3 (0x8L): viewModel.companyNameField
        flag 4 (0x10L): viewModel.departmentField
        flag 5 (0x20L): viewModel.nameField
        flag 6 (0x40L): null
    flag mapping end*/

    public static class ScanQrClickHandlers implements View.OnClickListener {
        /**
         * Holds the view model that receives clicks; each rebind points it at the current model.
         */
        private ActivityRegisterVModel mainVM;

        public ScanQrClickHandlers setViewModel(ActivityRegisterVModel mainVM) {
            this.mainVM = mainVM;
            // Returning null for a null model leaves the scan button with no listener.
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to whichever model setViewModel stored last.
            mainVM.onScanQrClick(view);
        }
    }
    public static class BackClickHandlers implements View.OnClickListener {
        private ActivityRegisterVModel mainVM;

        /**
         * Same contract as the scan handler: returns itself, or null when there is no model.
         */
        public BackClickHandlers setViewModel(ActivityRegisterVModel mainVM) {
            this.mainVM = mainVM;
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Hands the click to the view model's onBackClick.
            mainVM.onBackClick(view);
        }
    }
    public static class AuthClickHandlers implements View.OnClickListener {
        private ActivityRegisterVModel mainVM;

        /**
         * Returns null for a null view model, so tvAuthStatus's listener is cleared.
         */
        public AuthClickHandlers setViewModel(ActivityRegisterVModel mainVM) {
            this.mainVM = mainVM;
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onAuthClick on the stored model.
            mainVM.onAuthClick(view);
        }
    }
    public static class SubmitClickHandlers implements View.OnClickListener {
        private ActivityRegisterVModel mainVM;

        public SubmitClickHandlers setViewModel(ActivityRegisterVModel mainVM) {
            this.mainVM = mainVM;
            // Returning itself lets one instance serve every rebind; null removes the listener.
            return (mainVM == null ? null : this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Hands the click to the view model's onSubmitClick.
            mainVM.onSubmitClick(view);
        }
    }
}
