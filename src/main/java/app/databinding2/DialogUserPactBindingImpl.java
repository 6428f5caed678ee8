/*
 * Binds a DialogUserPactVModel to a dialog layout by wiring click handling only: the cancel and
 * confirm views forward taps to the model, and no text is set from it. A single observer slot (0)
 * watches the model; its changes or a new model set bit 0x1, while invalidateAll sets 0x2.
 * executeBindings snapshots and clears these bits and, when either is set, rebuilds both listeners
 * against the current model.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ww.jiaoyu.R;

/**
 * 弹框
 */
public class DialogUserPactBindingImpl extends DialogUserPactBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The title, content and divider views have ids but no bound expression; mapBindings stores
    // them at slots 3, 4 and 5.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.v_horizontal_line, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private ConfirmClickListener confirmClickListener;
  private CancelClickListener cancelClickListener;

  public DialogUserPactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: root frame 0, cancel 1, confirm 2, and the three id-only views 3–5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogUserPactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observer slot, for the model. The content handle comes from bindings[4], the tv_content
    // view; only the cancel and confirm views, the ones bound below, get their tags cleared.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.cancelText.setTag(null);
    this.confirmText.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is in the 0x3 mask executeBindings tests, so the first pass wires both
        // listeners.
        mDirtyFlags = 0x2L;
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
    // Accepts only variable id 2; other ids return false.
    if (2 == variableId) {
      setViewModel((com.alnomex.app.viewmodel.dialog.DialogUserPactVModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.alnomex.app.viewmodel.dialog.DialogUserPactVModel ViewModel) {
    // Moves the slot-0 observer to the new model and sets 0x1 so the listeners are rebuilt for it.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((com.alnomex.app.viewmodel.dialog.DialogUserPactVModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1; other field ids return false and cause no rebind.
   */
  private boolean onViewModelChange(com.alnomex.app.viewmodel.dialog.DialogUserPactVModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes during the pass schedule another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.alnomex.app.viewmodel.dialog.DialogUserPactVModel viewModel = this.viewModel;
    DialogUserPactBindingImpl.CancelClickListener viewModelOnCancelClickAndroi = null;
    DialogUserPactBindingImpl.ConfirmClickListener viewModelOnConfirmClickAndroi = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both locals stay null and the writes below remove the click handlers;
        // otherwise the cached listeners are pointed at the current model.
        if (viewModel != null) {
            // read viewModel::onConfirmClick
            viewModelOnConfirmClickAndroi = (((confirmClickListener == null) ? (confirmClickListener = new ConfirmClickListener()) : confirmClickListener).setValue(viewModel));
            // read viewModel::onCancelClick
            viewModelOnCancelClickAndroi = (((cancelClickListener == null) ? (cancelClickListener = new CancelClickListener()) : cancelClickListener).setValue(viewModel));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The cancel view is wired to onCancelClick and the confirm view to onConfirmClick.
        this.cancelText.setOnClickListener(viewModelOnCancelClickAndroi);
        this.confirmText.setOnClickListener(viewModelOnConfirmClickAndroi);
    }
  }
  // Listener Stub Implementations
  public static class CancelClickListener implements android.view.View.OnClickListener{
    private com.alnomex.app.viewmodel.dialog.DialogUserPactVModel value;
    /**
     * Returns null for a null model so the view ends up without a handler; ConfirmClickListener
     * follows the same rule.
     */
    public CancelClickListener setValue(com.alnomex.app.viewmodel.dialog.DialogUserPactVModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onCancelClick(arg0); 
    }
  }
  public static class ConfirmClickListener implements android.view.View.OnClickListener{
    private com.alnomex.app.viewmodel.dialog.DialogUserPactVModel value;
    public ConfirmClickListener setValue(com.alnomex.app.viewmodel.dialog.DialogUserPactVModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onConfirmClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
