/*
 * Draws the scan window: four mask rectangles around a centred square, then a white stroke on the
 * square's edge, all recomputed from the current size on each draw.
 */
package io.galvafen.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 扫码框：居中的正方形框，框外半透明遮罩
 */
class ScanFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val maskPaint = Paint().apply { color = 0x80000000.toInt() }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // 2 dp converted to pixels.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Two thirds of the shorter side. A 1080×1920 view gives side 720, left 180 and top 600,
        // so the masks cover above 600, below 1320, left of 180 and right of 900.
        val side = minOf(width, height) * 2 / 3f
        val left = (width - side) / 2
        val top = (height - side) / 2
        canvas.drawRect(0f, 0f, width.toFloat(), top, maskPaint)
        canvas.drawRect(0f, top + side, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, top, left, top + side, maskPaint)
        canvas.drawRect(left + side, top, width.toFloat(), top + side, maskPaint)
        canvas.drawRect(left, top, left + side, top + side, framePaint)
    }
}
