/*
 * Runnable that advances a weakly held Banner one page and reposts itself while looping is
 * enabled.
 */
package io.component.banner

import java.lang.ref.WeakReference

class BannerLoopTask(banner: Banner) : Runnable {

    private val bannerRef: WeakReference<Banner> = WeakReference(banner)

    override fun run() {
        bannerRef.get()?.let {
            if (it.isLoop()) {
                // With zero items this returns before posting, so the chain stops.
                val itemCount = it.getItemCount().takeIf { count -> count != 0 } ?: return
                // With 4 items, current item 3 wraps to 0.
                it.setCurrentItem((it.getCurrentItem() + 1) % itemCount)
                it.postDelayed(it.loopTask, it.shufflingIntervalMillisecond)
            }
        }
    }
}
