/*
 * Abstract binding for layouts built around two frame containers: a content area and a full-screen
 * container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    /**
     * 声明变量
     */
    @NonNull
    public final FrameLayout flyContent;

    @NonNull
    public final FrameLayout fullScreenContainer;


    /**
     * Argument order matters: first becomes flyContent and second becomes fullScreenContainer.
     * HomeActivityBinding passes view slot 2, then slot 1.
     */
    protected BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                FrameLayout first, FrameLayout second) {
        super(bindingComponent, root, localFieldCount);
        //FrameLayout
        this.flyContent = first;
        this.fullScreenContainer = second;
    }

}
