/*
 * Abstract binding for the ID-card upload screen. It exposes the hint group and two image buttons,
 * and holds the bindable view model that IdCarUploadBindingImpl sets and observes.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.login.ActivityIdCarUploadVModel;

public abstract class IdCarUploadBinding extends ViewDataBinding {

    /**
     * 声明变量
     */
    @NonNull
    public final Group groupAddHint;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView photoButton;

    /**
     * Assigned by IdCarUploadBindingImpl.setViewModel, which also registers it for change
     * callbacks.
     */
    @Bindable
    protected ActivityIdCarUploadVModel viewModel;

    /**
     * IdCarUploadBindingImpl passes slots 7, 5, 3, 2, 6 and 8 in this order. The add-photo image
     * and the two hint labels are accepted but not stored.
     */
    protected IdCarUploadBinding(Object bindingComponent, View root, int localFieldCount,
                                 Group hintGroup, AppCompatImageView addIdCarView, AppCompatImageView backButton,
                                 AppCompatImageView photoButton, AppCompatTextView addIdCardHintView,
                                 AppCompatTextView idCardHintView) {
        super(bindingComponent, root, localFieldCount);
        //Group
        this.groupAddHint = hintGroup;
        //AppCompatImageView
        this.backButton = backButton;
        this.photoButton = photoButton;
    }

}
