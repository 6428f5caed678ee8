package app.viewmodel

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecyclerAdapter
import app.layout.LayoutManagerProvider
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import io.galvafen.mvvm.viewmodel.BaseViewModel

/**
 * A recycler list: its adapter, the layout manager [layoutManagerProvider] makes, an optional item
 * decoration and span size lookup, and the list view's look (RecyclerListBinding): margins,
 * paddings, and [width] and [height] in pixels or as a LayoutParams constant. [overScrollEnabled]
 * true turns the overscroll effect off.
 */
class RecyclerViewModel(
    val adapter: RecyclerAdapter,
    val layoutManagerProvider: LayoutManagerProvider,
    val itemDecoration: RecyclerView.ItemDecoration? = null,
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null,
    val overScrollEnabled: Boolean = false
) : BaseViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.widget_recycler_view

    val clickable = ObservableBoolean()
    val enabled = ObservableBoolean(true)

    /**
     * The list's background.
     */
    val drawable = ObservableField<Drawable>()
    val marginLeft = ObservableInt()
    val marginTop = ObservableInt()
    val marginRight = ObservableInt()
    val marginBottom = ObservableInt()
    val paddingLeft = ObservableInt()
    val paddingTop = ObservableInt()
    val paddingRight = ObservableInt()
    val paddingBottom = ObservableInt()
    val width = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
    val height = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)
}
