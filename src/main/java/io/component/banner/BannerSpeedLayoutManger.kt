/*
 * Lays items out linearly and unreversed, and overrides smoothScrollToPosition so that its
 * scroller's deceleration time is the constructor's millisecond value rather than one derived from
 * the distance.
 */
package io.component.banner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class BannerSpeedLayoutManger(context: Context,
                              scrollMillisecond: Long,
                              orientation:Int)
    : LinearLayoutManager(context, orientation, false) {

    private var speedMillisecond = scrollMillisecond
    private var durationMillisecond = scrollMillisecond

    fun getDurationMillisecond(): Long {
        return durationMillisecond
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State,
                                        position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {

            override fun calculateTimeForDeceleration(dx: Int): Int {
                // The Long duration is narrowed to Int; LinearSmoothScroller uses this time for
                // the deceleration phase, so a value of 500 gives that phase 500 ms for any dx.
                return getDurationMillisecond().toInt()
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)

    }
}
