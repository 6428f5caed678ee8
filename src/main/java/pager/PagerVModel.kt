/*
 * Binds a ViewPager2 to the given adapter when the view attaches and mirrors it into two
 * observables. pageCount takes the adapter's item count at attach. currentPage follows each page
 * selection through a callback that is unregistered on destroy.
 */
package pager

import android.view.View
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewPagerBinding
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import viewmodel.BannerItemViewModel

/**
 * A view pager of [adapter]'s items. [pageCount] and [currentPage] follow it, for an indicator.
 */
class PagerVModel(private val adapter: RecyclerView.Adapter<*>) :
    BannerItemViewModel<ViewBindingHolderBase<ViewPagerBinding>>() {

    override val layoutId: Int = R.layout.widget_view_pager

    val pageCount = ObservableInt()
    val currentPage = ObservableInt()

    private val pageChanged = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage.set(position)
        }
    }

    override fun onViewAttached(view: View) {
        viewIF.binding.viewPager.adapter = adapter
        viewIF.binding.viewPager.registerOnPageChangeCallback(pageChanged)
        // Read only here, so items the adapter gains or loses later leave pageCount unchanged.
        pageCount.set(adapter.itemCount)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewIF.binding.viewPager.unregisterOnPageChangeCallback(pageChanged)
    }
}
