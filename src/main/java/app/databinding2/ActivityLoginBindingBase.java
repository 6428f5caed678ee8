/*
 * Abstract data-binding base for the login screen. It keeps the two input fields, the privacy
 * check image and three text views as public final fields, and holds the bindable login view
 * model. The constructor only calls super and assigns fields; binding work is left to subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alnomex.app.viewmodel.login.ActivityLoginVModel;

public abstract class ActivityLoginBindingBase extends ViewDataBinding {

    /**
     * 声明变量
     */
    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatImageView ivPrivacyCheck;

    @NonNull
    public final AppCompatTextView tvGetCode;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;

    @Bindable
    protected ActivityLoginVModel mViewModel;

    /**
     * The logo image, login hint and logo name views are accepted here but are not stored in any
     * field.
     */
    protected ActivityLoginBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       AppCompatEditText etCode, AppCompatEditText etPhone,
                                       ShapeableImageView ivLogo, AppCompatImageView ivPrivacyCheck,
                                       AppCompatTextView tvGetCode,
                                       AppCompatTextView tvLogin,
                                       AppCompatTextView tvLoginHint,
                                       AppCompatTextView tvLogoName,
                                       AppCompatTextView tvPrivacyPolicy) {
        // Must run first; it records the root view and how many observable local fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        //AppCompatEditText
        this.etCode = etCode;
        this.etPhone = etPhone;
        //AppCompatImageView
        this.ivPrivacyCheck = ivPrivacyCheck;
        //AppCompatTextView
        this.tvGetCode = tvGetCode;
        this.tvLogin = tvLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

}
