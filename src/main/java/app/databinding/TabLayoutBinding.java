/*
 * Abstract binding base that holds the bound TabLayout as a final public field and the
 * TabViewModel as a protected @Bindable field. TabModelBinding extends it and assigns that field
 * in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.galvafen.core.viewmodel.common.component.TabViewModel;
import io.galvafen.tab.view.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }
    @Bindable
    protected TabViewModel mViewModel;
}
