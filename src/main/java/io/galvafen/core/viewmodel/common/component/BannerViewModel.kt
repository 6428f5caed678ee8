/*
 * Connects the Banner inflated from its layout to the given adapter, then mirrors it through two
 * observables: pageCount takes the real item count once at attach, and currentPage takes each real
 * position the banner reports.
 */
package io.galvafen.core.viewmodel.common.component

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import holder.ViewBindingHolderBase
import io.component.banner.Banner
import io.galvafen.core.R
import viewmodel.BannerItemViewModel

/**
 * A looping banner of [adapter]'s items. [pageCount] and [currentPage] follow its real pages, for an
 * [IndicatorVModel].
 */
class BannerViewModel(private val adapter: RecyclerView.Adapter<*>) :
    BannerItemViewModel<ViewBindingHolderBase<*>>() {

    override val layoutId: Int = R.layout.component_banner

    val pageCount = ObservableInt()
    val currentPage = ObservableInt()

    private var banner: Banner? = null

    override fun onViewAttached(view: View) {
        // The layout's attached view must be a Banner; any other view throws ClassCastException.
        val banner = view as Banner
        this.banner = banner
        // Set before setAdapter, so the first selection that setAdapter makes already reaches
        // currentPage.
        banner.onPageSelected = { currentPage.set(it) }
        banner.setAdapter(adapter)
        // Read once, so later changes to the adapter's size do not update pageCount.
        pageCount.set(banner.getRealCount())
        (view.context as? LifecycleOwner)?.let { banner.addBannerLifecycleObserver(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner's loop and unregisters its adapter observer.
        banner?.destroy()
    }
}
