/*
 * Sweeps a line across the same square that ScanFrameView computes, so the two line up when laid
 * over each other at equal size.
 */
package io.galvafen.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * 扫描线：在扫码框内自上而下循环移动
 */
class ScanLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint().apply {
        color = Color.GREEN
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) * 2 / 3f
        val left = (width - side) / 2
        val top = (height - side) / 2
        // The line restarts every PERIOD_MS; 500 ms into a cycle, with side 720 and top 600, it
        // sits at y = 780.
        val y = top + side * (SystemClock.uptimeMillis() % PERIOD_MS) / PERIOD_MS
        canvas.drawLine(left, y, left + side, y, paint)
        // Requests the next frame, so the line keeps moving for as long as the view is drawn.
        postInvalidateOnAnimation()
    }

    companion object {
        private const val PERIOD_MS = 2000L
    }
}
