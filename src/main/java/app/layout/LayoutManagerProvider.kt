package app.layout

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a recycler list's layout manager (a new one each time: a manager serves one list).
 */
fun interface LayoutManagerProvider {
    fun create(): RecyclerView.LayoutManager
}
