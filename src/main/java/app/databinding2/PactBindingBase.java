/*
 * Abstract base for the pact binding. It holds the content FrameLayout passed in by the subclass
 * and the @Bindable view model field that the subclass sets and reads during binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.home.ActivityPactVModel;

public abstract class PactBindingBase extends ViewDataBinding {

protected PactBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flyContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyContent = flyContent;
        }

@NonNull
public final FrameLayout flyContent;

@Bindable
protected ActivityPactVModel viewModel;

}
