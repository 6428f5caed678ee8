/*
 * Holds the register screen's views for a binding subclass, which maps the layout's views and
 * passes each one to the constructor in a fixed order. The constructor keeps the input fields, the
 * phone and auth-status texts, the scan button and the row labels as public final fields; the
 * content ConstraintLayout is also passed in and dropped. mViewModel is protected and @Bindable,
 * so only a subclass assigns it and reports its change.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.login.ActivityRegisterVModel;

/**
 * Base for the register screen binding: its input fields, the auth-status and phone texts, the
 * row labels and the bindable view model.
 */
public abstract class RegisterBindingBase extends ViewDataBinding {
    /**
     * Several fields are named differently from their parameters (department to departmentField,
     * position to positionField, scanQr to scanQrButton), so when the layout changes, match views
     * by constructor position, not by name.
     */
    @NonNull
    public final AppCompatEditText departmentField;

    @NonNull
    public final AppCompatEditText etIdCard;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatEditText positionField;

    @NonNull
    public final AppCompatImageView scanQrButton;

    @NonNull
    public final AppCompatTextView tvAuthLabel;

    @NonNull
    public final AppCompatTextView tvAuthStatus;

    @NonNull
    public final AppCompatTextView companyNameField;

    @NonNull
    public final AppCompatTextView tvCompanyNameLabel;

    @NonNull
    public final AppCompatTextView tvIdCardLabel;

    @NonNull
    public final AppCompatTextView tvNameLabel;

    @NonNull
    public final AppCompatTextView tvPhoneLabel;

    /**
     * Starts null; this class has no setter, so it stays null until a subclass assigns it.
     */
    @Bindable
    protected ActivityRegisterVModel mViewModel;

    /**
     * Views come in the order of their generated names; the arrow, the department and post labels
     * and the eight row lines are taken but not kept.
     */
    protected RegisterBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout clContent, AppCompatEditText department,
                                  AppCompatEditText idCard, AppCompatEditText name,
                                  AppCompatTextView phone, AppCompatEditText position,
                                  AppCompatImageView ivArrow, AppCompatImageView scanQr,
                                  AppCompatTextView tvAuth, AppCompatTextView authStatus,
                                  AppCompatTextView companyName, AppCompatTextView tvCompanyPrefix,
                                  AppCompatTextView tvDept, AppCompatTextView tvIdCard,
                                  AppCompatTextView tvName, AppCompatTextView tvPhoneLabel,
                                  AppCompatTextView tvPost, View vAuthLine, View vCompanyLine,
                                  View vDeptLine, View vIdCardLine, View vNameLine,
                                  View vPhoneLine, View vPostLine, View vTitleLine) {
        // localFieldCount comes from the subclass and sets how many observable slots the binding
        // tracks. The views are assigned after this call, and each final field is set once here.
        super(bindingComponent, root, localFieldCount);
        this.departmentField = department;
        this.etIdCard = idCard;
        this.etName = name;
        this.tvPhone = phone;
        this.positionField = position;
        this.scanQrButton = scanQr;
        this.tvAuthLabel = tvAuth;
        this.tvAuthStatus = authStatus;
        this.companyNameField = companyName;
        // The company-name label comes in as tvCompanyPrefix and is stored as tvCompanyNameLabel.
        this.tvCompanyNameLabel = tvCompanyPrefix;
        this.tvIdCardLabel = tvIdCard;
        this.tvNameLabel = tvName;
        // The parameter has the same name as the field, so "this." is needed; without it the
        // parameter would be assigned to itself and the final field would stay unset, which does
        // not compile.
        this.tvPhoneLabel = tvPhoneLabel;
    }
}
