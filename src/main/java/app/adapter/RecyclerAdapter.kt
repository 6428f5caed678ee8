/*
 * Shows each view model as a row inflated from that model's layoutId and bound to it. The layout
 * id serves as the view type, so onCreateViewHolder receives it directly and inflates the matching
 * layout. onBindViewHolder then takes the binding back from the row view and passes it to
 * ViewModelHelper.setUp with that position's model.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper
import ui.binding2.BindingViewHolder

/**
 * Shows view models as a list: each item is its view model's layout, bound to it.
 */
class RecyclerAdapter(private val items: List<BaseViewModel<*>>) :
    RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    override fun getItemCount(): Int = items.size

    /**
     * Rows with the same layout id share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The row view was inflated through DataBindingUtil, so it has a binding to look up; the
        // !! throws otherwise.
        ViewModelHelper.setUp(DataBindingUtil.getBinding(holder.itemView)!!, items[position], null)
    }
}
