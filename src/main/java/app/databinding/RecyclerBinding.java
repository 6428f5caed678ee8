/*
 * Declares the shared shape of a recycler-list binding: a RecyclerView fixed at construction and a
 * bindable RecyclerViewModel field that subclasses write and read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.RecyclerViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Written by RecyclerListBinding.setItemModel.
     */
    @Bindable
    protected RecyclerViewModel mViewModel;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
