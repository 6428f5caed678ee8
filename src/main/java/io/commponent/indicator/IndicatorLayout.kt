/*
 * A centred horizontal LinearLayout whose children are plain Views used as dots. setIndicatorCount
 * rebuilds the children and setCurrentPosition recolours them; the remembered position carries the
 * selection across rebuilds.
 */
package io.commponent.indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.galvafen.core.R

/**
 * A row of dots, one per page, with the current page's dot selected.
 */
class IndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dotSize = resources.getDimensionPixelSize(R.dimen.core_indicator_dot_size)
    private val normalColor = ContextCompat.getColor(context, R.color.core_indicator_normal)
    private val selectedColor = ContextCompat.getColor(context, R.color.core_indicator_selected)
    /**
     * A position at or past the dot count, or below zero, leaves every dot unselected.
     */
    private var currentPosition = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setIndicatorCount(count: Int) {
        // A count of zero leaves the row empty.
        removeAllViews()
        repeat(count) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply {
                // Half a dot on each side gives a full dot's gap between neighbours: 8 px dots sit
                // 8 px apart.
                setMargins(dotSize / 2, 0, dotSize / 2, 0)
            })
        }
        // The new dots have no background yet, so the selection is reapplied to colour them.
        setCurrentPosition(currentPosition)
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            dot.isSelected = i == position
            // Each dot gets a fresh oval on every call, coloured from the selection just set.
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (dot.isSelected) selectedColor else normalColor)
            }
        }
    }
}
