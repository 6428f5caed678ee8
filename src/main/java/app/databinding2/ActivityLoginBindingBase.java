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
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final AppCompatImageView passwordToggle;

    @NonNull
    public final AppCompatTextView forgotPasswordText;

    @NonNull
    public final AppCompatTextView registerText;

    @NonNull
    public final AppCompatTextView agreementText;

    @Bindable
    protected ActivityLoginVModel viewModel;

    protected ActivityLoginBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       AppCompatEditText phone, AppCompatEditText password,
                                       ShapeableImageView logo, AppCompatImageView passwordToggleView,
                                       AppCompatTextView forgotPasswordTextView,
                                       AppCompatTextView registerTextView,
                                       AppCompatTextView loginTextView,
                                       AppCompatTextView passwordTextView,
                                       AppCompatTextView agreementTextView) {
        super(bindingComponent, root, localFieldCount);
        //AppCompatEditText
        this.phoneInput = phone;
        this.passwordInput = password;
        //AppCompatImageView
        this.passwordToggle = passwordToggleView;
        //AppCompatTextView
        this.forgotPasswordText = forgotPasswordTextView;
        this.registerText = registerTextView;
        this.agreementText = agreementTextView;
    }

}
