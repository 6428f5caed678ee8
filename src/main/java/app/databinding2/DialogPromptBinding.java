/*
 * Declares typed handles for a prompt dialog's content, confirm, cancel and title text views and
 * the ConfirmDialogVModel slot. The implementing subclass supplies the views from the mapped
 * layout and fills them from the model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel;

/**
 * 提示弹框
 */
public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The model last set on the binding; each rebind reads its texts and click handlers from it.
   */
  @Bindable
  protected ConfirmDialogVModel viewModel;

  protected DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentText, AppCompatTextView confirmText, AppCompatTextView cancelText,
      AppCompatTextView titleText, View vHorizontalLine, View vVerticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }
}
