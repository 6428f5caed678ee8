/*
 * Converts dp to whole pixels with the display density; for example, 10dp at density 2.75 gives
 * 27.5 + 0.5, which truncates to 28.
 */
package com.alnomex.app.util

import android.content.Context

object DensityUtils {

    /**
     * dp 转 px，四舍五入
     */
    fun dp(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
