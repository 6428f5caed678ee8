/*
 * On a full adapter data-change notification, stops a weakly held Banner's auto-loop when it has
 * one item or none and starts it otherwise; a collected Banner is ignored.
 */
package io.component.banner

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class BannerDataObserver(banner: Banner) : RecyclerView.AdapterDataObserver() {

    private val bannerRef: WeakReference<Banner> = WeakReference(banner)

    override fun onChanged() {
        val banner = bannerRef.get() ?: return
        banner.let {
            if (it.getItemCount() <= 1) {
                it.stopLoop()
            } else {
                it.startLoop()
            }
        }
    }

}
