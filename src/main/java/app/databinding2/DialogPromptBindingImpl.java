/*
 * Binds a ConfirmDialogVModel to the prompt dialog: four observable string fields on the model
 * fill the title, content, cancel and confirm views, and two reusable listeners forward taps to
 * the model. Observers in slots 0–4 set bits in mDirtyFlags when the model or one of its fields
 * changes, and a rebind is then requested. executeBindings snapshots and clears the bits, rereads
 * only the matching sections, re-registers the fields it read and writes just those views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ww.jiaoyu.R;

/**
 * 提示弹框
 */
public class DialogPromptBindingImpl extends DialogPromptBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with a layout id but no bound expression; mapBindings stores the horizontal and vertical
   * divider views at slots 5 and 6 of the bindings array.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_horizontal_line, 5);
    sViewsWithIds.put(R.id.v_vertical_line, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private InputConfirmClickListener inputConfirmClickListener;
  private ConfirmClickListener confirmClickListener;

  public DialogPromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover the root frame (0), the four text views (1–4) and the two divider views
    // (5–6).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observer slots match the registration ids: 0 title, 1 content, 2 cancel text, 3 confirm
    // text, 4 the model itself. bindings[1] is the title and bindings[4] the cancel view, so the
    // argument order differs from the array order.
    super(bindingComponent, root, 5
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        );
    // Clears the tags mapBindings used to find these views, so they carry no binding marker
    // afterwards.
    this.contentText.setTag(null);
    this.confirmText.setTag(null);
    this.cancelText.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the whole layout dirty so the first executeBindings writes every view and registers
    // every observer.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x20 is in every mask executeBindings tests, so this single bit
        // forces all sections to rerun.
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
    // Only variable id 2 is handled; any other id returns false and leaves the binding unchanged.
    if (2 == variableId) {
      setViewModel((com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel ViewModel) {
    // Slot 4 watches the model object; replacing it drops the observer on the old model, and
    // passing null leaves the slot unobserved.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every mask, so a new model rereads all four texts and rebuilds both
      // listeners.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes an observer callback by registration slot; returning true means a bit was set and a
    // rebind is needed, and unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onTitleTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onContentTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onCancelTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onConfirmTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onViewModelChange((com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 is acted on; other field ids leave the flags alone and return false. The three
   * handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
   */
  private boolean onTitleTextChange(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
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
  private boolean onContentTextChange(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onCancelTextChange(androidx.databinding.ObservableField<java.lang.String> ViewModelCancelText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onConfirmTextChange(androidx.databinding.ObservableField<java.lang.String> ViewModelConfirmText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * A change reported by the model itself sets 0x10, the same bit setViewModel sets, so all texts
   * and listeners are refreshed.
   */
  private boolean onViewModelChange(com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCancelTextGet = null;
    java.lang.String viewModelContentGet = null;
    com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelConfirmTextGet = null;
    DialogPromptBindingImpl.ConfirmClickListener viewModelConfirmClickAndroi = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCancelText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelConfirmText = null;
    DialogPromptBindingImpl.InputConfirmClickListener viewModelInputConfirmCliAndroi = null;

    // 0x3f is the union of all six bits. Each section tests its own bit plus 0x10 and 0x20; for
    // example a title-only change leaves 0x1, so only the 0x31 section runs and the content,
    // button-text and listener sections are skipped.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering the field just read moves the slot-0 observer to the current title
                // field; with a null model the slot is cleared, so an old field no longer triggers
                // rebinds.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cancelText
                    viewModelCancelText = viewModel.getCancelText();
                }
                updateRegistration(2, viewModelCancelText);


                if (viewModelCancelText != null) {
                    // read viewModel.cancelText.get()
                    viewModelCancelTextGet = viewModelCancelText.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmText
                    viewModelConfirmText = viewModel.getConfirmText();
                }
                updateRegistration(3, viewModelConfirmText);


                if (viewModelConfirmText != null) {
                    // read viewModel.confirmText.get()
                    viewModelConfirmTextGet = viewModelConfirmText.get();
                }
        }
        // Listeners are rebuilt only when the model changes or everything is invalidated; with a
        // null model both locals stay null.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onInputConfirmClick
                    viewModelInputConfirmCliAndroi = (((inputConfirmClickListener == null) ? (inputConfirmClickListener = new InputConfirmClickListener()) : inputConfirmClickListener).setValue(viewModel));
                    // read viewModel::onConfirmClick
                    viewModelConfirmClickAndroi = (((confirmClickListener == null) ? (confirmClickListener = new ConfirmClickListener()) : confirmClickListener).setValue(viewModel));
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x32L) != 0) {

        // Each write is guarded by the same mask that computed its value, so a null local from a
        // skipped section never overwrites a view.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelConfirmTextGet);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // A null listener from a missing model clears any click handler set by an earlier pass.
        this.confirmText.setOnClickListener(viewModelConfirmClickAndroi);
        this.cancelText.setOnClickListener(viewModelInputConfirmCliAndroi);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelCancelTextGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
    }
  }
  // Listener Stub Implementations
  public static class ConfirmClickListener implements android.view.View.OnClickListener{
    private com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel value;
    /**
     * Stores the target and returns this, or null when the model is null, so the caller removes
     * the click handler instead of attaching one.
     */
    public ConfirmClickListener setValue(com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onConfirmClick(arg0); 
    }
  }
  public static class InputConfirmClickListener implements android.view.View.OnClickListener{
    /**
     * Same contract as ConfirmClickListener, but clicks go to onInputConfirmClick.
     */
    private com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel value;
    public InputConfirmClickListener setValue(com.alnomex.app.viewmodel.dialog.ConfirmDialogVModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onInputConfirmClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): viewModel.content
      flag 2 (0x4L): viewModel.cancelText
      flag 3 (0x8L): viewModel.confirmText
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
