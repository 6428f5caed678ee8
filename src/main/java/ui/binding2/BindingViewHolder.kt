package ui.binding2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder wrapping a databinding generated class.
 */
class BindingViewHolder<B : ViewDataBinding>(binding: B) : RecyclerView.ViewHolder(binding.root)
