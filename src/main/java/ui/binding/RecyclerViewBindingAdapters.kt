/*
 * Binding adapters that let layout attributes attach an item decoration, set overscroll mode, and
 * install an adapter, layout manager and span lookup on a RecyclerView. The object keeps no state,
 * so each call changes only the view it gets. The three-attribute method runs only when all three
 * are bound, since requireAll keeps its default.
 */
package ui.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView] [DataBinding][android.databinding] ビアダプタ.
 *
 */
object RecyclerViewBindingAdapters {

    // ===================================================
    // Public static methods
    // ===================================================

    /**
     * [RecyclerView] にアイテムデコレーションをセットします.
     *
     * @param view ビュー.
     * @param itemDecoration アイテムデコレーション.
     */
    @BindingAdapter("android:bind_item_decoration_to_recycler_view")
    @JvmStatic
    fun setItemDecoration(
        view: RecyclerView,
        itemDecoration: RecyclerView.ItemDecoration?
    ) {
        if (itemDecoration != null) {
            // Removing first keeps a rebound decoration instance attached once, so its offsets are
            // not applied twice.
            view.removeItemDecoration(itemDecoration)
            view.addItemDecoration(itemDecoration)
        }
    }

    /**
     * [RecyclerView] のオーバースクロール挙動をセットします.
     *
     * @param view ビュー.
     * @param isEnabled オーバースクロールを無効にする場合は true.
     */
    @BindingAdapter("android:bind_over_scroll_boolean_to_recycler_view")
    @JvmStatic
    fun setOverScrollMode(
        view: RecyclerView,
        isEnabled: Boolean?
    ) {
        // Only true disables overscroll; false or null gives OVER_SCROLL_ALWAYS.
        view.overScrollMode = if (isEnabled == true) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
    }

    /**
     * [RecyclerView] にアダプタとレイアウトマネージャをセットします.
     *
     * @param view ビュー.
     * @param adapter アダプタ.
     * @param layoutManager レイアウトマネージャ.
     * @param spanSizeLookup スパン サイズ
     */
    @BindingAdapter(
        "android:bind_adapter_to_recycler_view",
        "android:bind_layout_manager_to_recycler_view",
        "android:bind_span_size_lookup_to_recycler_view"
    )
    @JvmStatic
    fun setAdapterAndLayoutManager(
        view: RecyclerView,
        adapter: RecyclerView.Adapter<*>?,
        layoutManager: RecyclerView.LayoutManager?,
        spanSizeLookup: GridLayoutManager.SpanSizeLookup?
    ) {
        // A manager is taken only if it is new to this view and not attached to a window, so one
        // instance is not handed to a second RecyclerView.
        if (layoutManager != null && layoutManager !== view.layoutManager && !layoutManager.isAttachedToWindow) {
            view.layoutManager = layoutManager
        }
        view.swapAdapter(adapter, false)
        // The lookup is applied only after the manager is set, and only to a GridLayoutManager;
        // otherwise it is dropped.
        if (view.layoutManager != null && view.layoutManager is GridLayoutManager && spanSizeLookup != null) {
            (view.layoutManager as GridLayoutManager).spanSizeLookup = spanSizeLookup
        }
    }
}
