/*
 * Spaces grid cells by giving each item offsets from its column, derived as adapter position
 * modulo spanCount, so every item is taken to fill one span. RecyclerView asks for the offsets of
 * each child during layout. Settings are fixed at construction.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView] のセルとセルの間にマージンを作るクラス.
 *
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration {

    // ===================================================
    // Private fields
    // ===================================================

    /** 横セル数. */
    private val spanCount: Int
    /** セル間のマージン. */
    private val spacing: Int
    /** 外周に余白を追加する場合は true. */
    private val includeEdge: Boolean

    // ===================================================
    // Constructors
    // ===================================================

    /**
     * 初期化します.
     *
     * @param spanCount 横セル数.
     * @param spacing セル間のマージン.
     * @param includeEdge 外周に余白を追加する場合は true.
     */
    constructor(
        spanCount: Int,
        spacing: Int,
        includeEdge: Boolean
    ) {
        // spanCount is both divisor and modulus below, so it must not be zero.
        this.spanCount = spanCount
        this.spacing = spacing
        this.includeEdge = includeEdge
    }

    // ===================================================
    // Overridden methods
    // ===================================================

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20, 10/30. Every
            // cell loses 40 and adjacent gaps sum to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets top spacing, and every row gets bottom spacing.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With spanCount 3 and spacing 30, columns get 0/20, 10/10, 20/0. Outer edges stay
            // flush and inner gaps sum to 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
