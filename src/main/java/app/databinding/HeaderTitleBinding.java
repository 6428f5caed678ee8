/*
 * Abstract binding base for a header layout with left, center and right LinearLayout containers.
 * The constructor stores these as final public fields and hands the local field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel;

public abstract class HeaderTitleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout centerContainer;

    @NonNull
    public final LinearLayout rightContainer;

    protected HeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftContainer
        , LinearLayout centerContainer
        , LinearLayout rightContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
    }
    @Bindable
    protected HeaderTitleVModel headerViewModel;
}
