/*
 * Abstract base that holds the choose-photo dialog's bindable view model and its two option text
 * views. DialogBinding passes the views in from its bindings array and assigns mViewModel in
 * setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.dialog.ChoosePhotoDialogVModel;

public abstract class DialogChoosePhotoBinding extends ViewDataBinding {
    @Bindable
    protected ChoosePhotoDialogVModel mViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView leftText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rightText;

    protected DialogChoosePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView tvCancel,
        androidx.appcompat.widget.AppCompatTextView leftText,
        androidx.appcompat.widget.AppCompatTextView rightText,
        android.view.View vLine) {
        // The count goes to ViewDataBinding, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
