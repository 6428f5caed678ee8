/*
 * Abstract base for the pager binding. It holds the ViewPager2 and the bindable page view model
 * that ViewPagerBindingImpl reads, and forwards the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import pager.PagerVModel;

public abstract class ViewPagerBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected PagerVModel pageViewModel;

    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewPager
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
