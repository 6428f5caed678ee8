/*
 * Binds the login screen to an ActivityLoginVModel in both directions. The model's code, phone and
 * code-button-text fields fill etCode, etPhone and tvGetCode, and its agreeChecked flag sets
 * whether ivPrivacyCheck is selected. Four click listeners forward taps to the model, and edits in
 * the three text views flow back through inverse listeners into the same fields. Each observed
 * source owns one bit in mDirtyFlags, set by setViewModel, invalidateAll or onFieldChange.
 * executeBindings takes the bits under the lock, reads and re-registers only the fields whose
 * masks match, then writes only the views gated by the same masks.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ww.jiaoyu.R;

public class LoginActivityBinding extends ActivityLoginBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views carry no binding expressions and are found by id. Each value is the
        // view's slot in the eleven-slot bindings array, after the slots used by tagged views.
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.tv_logo_name, 8);
        sViewsWithIds.put(R.id.tv_login_hint, 9);
        sViewsWithIds.put(R.id.tv_privacy_policy, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView ivLogo;
    // variables
    private LoginActivityBinding.BackClickListener mViewModelBackClickAndroidx0ViewViewOnClickListener;
    /**
     * Like the back listener field above, these cached listeners are built on first use in
     * executeBindings and reused across passes. setValue only points them at the current model.
     */
    private LoginActivityBinding.AgreeClickListener mViewModelAgreeClickAndroidx0ViewViewOnClickListener;
    private LoginActivityBinding.LoginClickListener mViewModelLoginClickAndroidx0ViewViewOnClickListener;
    private LoginActivityBinding.GetCodeClickListener mViewModelOnGetCodeClickAndroidx0ViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener codeInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text of etCode and writes it to the view model's getCode() field.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            com.alnomex.app.viewmodel.login.ActivityLoginVModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the model or its code field is null, the edited text is dropped and nothing is
            // written.
            if (viewModelJavaLangObjectNull) {


                // The field is fetched on each edit, so the write goes to whatever field the
                // current mViewModel holds at that moment.
                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // Writing here feeds back: a reported change on the field sets bit 0x1 through
                    // onCodeChanged, and the next pass sets that text on etCode.
                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text of etPhone and writes it to the view model's getPhone() field.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.alnomex.app.viewmodel.login.ActivityLoginVModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // As with the code listener, a null model or null phone field drops the edit.
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener codeButtonTextInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.codeButtonText.get()
            //         is viewModel.codeButtonText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvGetCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.codeButtonText != null
            boolean viewModelCodeButtonTextJavaLangObjectNull = false;
            // viewModel
            com.alnomex.app.viewmodel.login.ActivityLoginVModel viewModel = mViewModel;
            // viewModel.codeButtonText
            androidx.databinding.ObservableField<java.lang.String> viewModelCodeButtonText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeButtonText = viewModel.getCodeButtonText();

                viewModelCodeButtonTextJavaLangObjectNull = (viewModelCodeButtonText) != (null);
                // When set reports a change, onCodeButtonTextChanged marks bit 0x4, so tvGetCode
                // is later refreshed from the field.
                if (viewModelCodeButtonTextJavaLangObjectNull) {




                    viewModelCodeButtonText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    public LoginActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves observable slots 0 to 4: code, model, code button
        // text, agreeChecked and phone, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.ivPrivacyCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLogo = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.ivLogo.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x20, so the first pass runs every binding,
        // including the one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit. It lies inside every mask that
                // executeBindings tests, and on its own it gates the watcher setup. Assigning
                // instead of OR-ing drops pending bits, which 0x20 already covers.
                mDirtyFlags = 0x20L;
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
        // Id 2 is the only variable handled. Other ids return false.
        if (2 == variableId) {
            setViewModel((com.alnomex.app.viewmodel.login.ActivityLoginVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alnomex.app.viewmodel.login.ActivityLoginVModel ViewModel) {
        // The model sits in observable slot 1, so its whole-object change notices come back as
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x22, 0x23, 0x26, 0x2a and 0x32. A new model therefore
            // re-reads all four fields and rebuilds the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers come from the updateRegistration calls: 1 in setViewModel, and 0, 2, 3
        // and 4 in executeBindings. Each handler sets its own source's bit.
        switch (localFieldId) {
            case 0 :
                return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onModelChanged((com.alnomex.app.viewmodel.login.ActivityLoginVModel) object, fieldId);
            case 2 :
                return onCodeButtonTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAgreeCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onPhoneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit table: 0x1 code, 0x2 model, 0x4 code button text, 0x8 agreeChecked, 0x10 phone, 0x20
     * full invalidation. In every handler only field id 0 counts. Other ids return false and cause
     * no rebind.
     */
    private boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChanged(com.alnomex.app.viewmodel.login.ActivityLoginVModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeButtonTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCodeButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAgreeCheckedChanged(androidx.databinding.ObservableBoolean ViewModelAgreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.alnomex.app.viewmodel.login.ActivityLoginVModel value;
        public LoginActivityBinding.BackClickListener setValue(com.alnomex.app.viewmodel.login.ActivityLoginVModel value) {
            this.value = value;
            // A null model yields a null listener, which clears the click handler on the bound
            // view. The other three stubs behave the same way.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click to the model's onBackClick. executeBindings attaches this
                // listener to ivLogo.
                this.value.onBackClick(arg0);
        }
    }
    public static class AgreeClickListener implements android.view.View.OnClickListener{
        private com.alnomex.app.viewmodel.login.ActivityLoginVModel value;
        public LoginActivityBinding.AgreeClickListener setValue(com.alnomex.app.viewmodel.login.ActivityLoginVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Calls onAgreeClick. It is attached to ivPrivacyCheck.
                this.value.onAgreeClick(arg0);
        }
    }
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private com.alnomex.app.viewmodel.login.ActivityLoginVModel value;
        public LoginActivityBinding.LoginClickListener setValue(com.alnomex.app.viewmodel.login.ActivityLoginVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Calls onLoginClick. It is attached to tvLogin.
                this.value.onLoginClick(arg0);
        }
    }
    public static class GetCodeClickListener implements android.view.View.OnClickListener{
        private com.alnomex.app.viewmodel.login.ActivityLoginVModel value;
        public LoginActivityBinding.GetCodeClickListener setValue(com.alnomex.app.viewmodel.login.ActivityLoginVModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Calls onGetCodeClick. It is attached to tvGetCode.
                this.value.onGetCodeClick(arg0);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps bits set during this pass for the next one
        // instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.alnomex.app.viewmodel.login.ActivityLoginVModel viewModel = mViewModel;
        // Each local below is assigned on every path, with null or false when its mask is not hit.
        // Those defaults never reach a view, because the writes further down test the same masks.
        LoginActivityBinding.BackClickListener androidxViewViewOnClick1;
        LoginActivityBinding.AgreeClickListener androidxViewViewOnClick2;
        LoginActivityBinding.LoginClickListener androidxViewViewOnClick3;
        LoginActivityBinding.GetCodeClickListener androidxViewViewOnClick4;
        String viewModelCodeStr;
        String viewModelCodeButtonTextStr;
        // viewModel.agreeChecked
        boolean viewModelAgreeChecked_method$get;
        // viewModel.phone.get()
        java.lang.String viewModelPhone_method$get;

        // 0x3f covers all six bits, so a pass with no bits set skips every field read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: setViewModel alone leaves 0x2, which hits 0x22, 0x23, 0x26, 0x2a and 0x32,
            // so every field is re-read and the listeners are rebuilt. A phone change alone leaves
            // 0x10, which hits only 0x32.
            if ((dirtyFlags & 0x22L) != 0 && (viewModel) != (null)) {

                androidxViewViewOnClick1 = (((mViewModelBackClickAndroidx0ViewViewOnClickListener == null) ? (mViewModelBackClickAndroidx0ViewViewOnClickListener = new LoginActivityBinding.BackClickListener()) : mViewModelBackClickAndroidx0ViewViewOnClickListener)).setValue(viewModel);
                androidxViewViewOnClick2 = (((mViewModelAgreeClickAndroidx0ViewViewOnClickListener == null) ? (mViewModelAgreeClickAndroidx0ViewViewOnClickListener = new LoginActivityBinding.AgreeClickListener()) : mViewModelAgreeClickAndroidx0ViewViewOnClickListener)).setValue(viewModel);
                androidxViewViewOnClick3 = (((mViewModelLoginClickAndroidx0ViewViewOnClickListener == null) ? (mViewModelLoginClickAndroidx0ViewViewOnClickListener = new LoginActivityBinding.LoginClickListener()) : mViewModelLoginClickAndroidx0ViewViewOnClickListener)).setValue(viewModel);
                androidxViewViewOnClick4 = (((mViewModelOnGetCodeClickAndroidx0ViewViewOnClickListener == null) ? (mViewModelOnGetCodeClickAndroidx0ViewViewOnClickListener = new LoginActivityBinding.GetCodeClickListener()) : mViewModelOnGetCodeClickAndroidx0ViewViewOnClickListener)).setValue(viewModel);
            }
            else {
                // With no model all four listeners are null, and the setOnClickListener calls
                // below remove the handlers.
                androidxViewViewOnClick1 = null;
                androidxViewViewOnClick2 = null;
                androidxViewViewOnClick3 = null;
                androidxViewViewOnClick4 = null;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCode;
                // A null model gives a null field, and etCode then receives null text.
                if ((viewModel) != (null)) {
                    viewModelCode = viewModel.getCode();
                }
                else {
                    viewModelCode = null;
                }
                // Re-registering slot 0 on each read follows the field object the model currently
                // returns. A null field leaves the slot unobserved.
                updateRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeStr = viewModelCode.get();
                }
                else {
                    viewModelCodeStr = null;
                }
            }
            else {
                viewModelCodeStr = null;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                // viewModel.codeButtonText
                androidx.databinding.ObservableField<java.lang.String> viewModelCodeButtonText;
                if ((viewModel) != (null)) {
                    viewModelCodeButtonText = viewModel.getCodeButtonText();
                }
                else {
                    viewModelCodeButtonText = null;
                }
                // Same slot tracking as for the code field, here for slot 2.
                updateRegistration(2, viewModelCodeButtonText);
                if (viewModelCodeButtonText != null) {
                    viewModelCodeButtonTextStr = viewModelCodeButtonText.get();
                }
                else {
                    viewModelCodeButtonTextStr = null;
                }
            }
            else {
                viewModelCodeButtonTextStr = null;
            }
            // With a null view model or null field, ivPrivacyCheck is set to not selected.
            if ((dirtyFlags & 0x2aL) != 0) {
                androidx.databinding.ObservableBoolean viewModelAgreeChecked;
                if ((viewModel) != (null)) {
                    viewModelAgreeChecked = viewModel.getAgreeChecked();
                }
                else {
                    viewModelAgreeChecked = null;
                }
                updateRegistration(3, viewModelAgreeChecked);
                if ((viewModelAgreeChecked) != (null)) {
                    viewModelAgreeChecked_method$get = viewModelAgreeChecked.get();
                }
                else {
                    viewModelAgreeChecked_method$get = false;
                }
            }
            else {
                viewModelAgreeChecked_method$get = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone;
                if ((viewModel) != (null)) {
                    viewModelPhone = viewModel.getPhone();
                }
                else {
                    viewModelPhone = null;
                }
                // Slot 4 tracks the phone field the same way, so phone edits made elsewhere set
                // bit 0x10.
                updateRegistration(4, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhone_method$get = viewModelPhone.get();
                }
                else {
                    viewModelPhone_method$get = null;
                }
            }
            else {
                viewModelPhone_method$get = null;
            }
        }
        else {
            // Reached only when no bit is set. Every write below then skips, so these values only
            // give each local a definite assignment.
            viewModelPhone_method$get = null;
            androidxViewViewOnClick1 = null;
            viewModelCodeButtonTextStr = null;
            viewModelAgreeChecked_method$get = false;
            androidxViewViewOnClick4 = null;
            androidxViewViewOnClick2 = null;
            androidxViewViewOnClick3 = null;
            viewModelCodeStr = null;
        }
        // etCode's text is written when the code field, the model or everything changed.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeStr);
        }
        // Watchers are installed only on full invalidation, because only invalidateAll sets bit
        // 0x20. A model swap needs no reinstall, since the inverse listeners read mViewModel at
        // each edit.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse listener is passed, so the single effect of an edit is the write
            // into the model field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGetCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeButtonTextInverseListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhone_method$get);
        }
        // The listeners are rebuilt per model, so they depend only on the model and
        // full-invalidation bits.
        if ((dirtyFlags & 0x22L) != 0) {

            this.ivPrivacyCheck.setOnClickListener(androidxViewViewOnClick2);
            this.ivLogo.setOnClickListener(androidxViewViewOnClick1);
            this.tvGetCode.setOnClickListener(androidxViewViewOnClick4);
            this.tvLogin.setOnClickListener(androidxViewViewOnClick3);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The selected state mirrors agreeChecked. It is refreshed by bit 0x8 from the field,
            // or by 0x2 or 0x20.
            this.ivPrivacyCheck.setSelected(viewModelAgreeChecked_method$get);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // tvGetCode's label comes from codeButtonText. Changes to its text flow back through
            // codeButtonTextInverseListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewModelCodeButtonTextStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
