/*
 * Declares typed handles for a dialog layout's content, cancel and confirm text views and the
 * DialogUserPactVModel slot. The implementing subclass supplies the views from the mapped layout
 * and wires clicks to the model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.dialog.DialogUserPactVModel;

/**
 * 弹框
 */
public abstract class DialogUserPactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * The model last set on the binding; the subclass reads it in each rebind to build its click
   * listeners.
   */
  @Bindable
  protected DialogUserPactVModel viewModel;

  protected DialogUserPactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentText, AppCompatTextView cancelText, AppCompatTextView confirmText,
      AppCompatTextView tvTitle, View vHorizontalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }
}
