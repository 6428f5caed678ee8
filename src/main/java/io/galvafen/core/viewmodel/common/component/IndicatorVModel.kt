/*
 * Drives the IndicatorLayout in its binding from two observables it does not own. On attach it
 * draws the current count and page and then starts listening for changes; on destroy it stops
 * listening.
 */
package io.galvafen.core.viewmodel.common.component

import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.databinding.IndicatorBinding
import holder.ViewBindingHolderBase
import io.galvafen.core.R
import viewmodel.BannerItemViewModel

/**
 * An indicator with a dot for each of [pageCount] pages, the [currentPage] one selected; both are
 * another component's (a banner's or a view pager's).
 */
class IndicatorVModel(
    private val pageCount: ObservableInt,
    private val currentPage: ObservableInt
) : BannerItemViewModel<ViewBindingHolderBase<IndicatorBinding>>() {

    override val layoutId: Int = R.layout.component_indicator

    /**
     * Any count change rebuilds every dot; setIndicatorCount keeps the current selection.
     */
    private val countChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewIF.binding.indicator.setIndicatorCount(pageCount.get())
        }
    }

    /**
     * A page change only recolours the existing dots.
     */
    private val pageChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            viewIF.binding.indicator.setCurrentPosition(currentPage.get())
        }
    }

    init {
        // Sized to its content, whatever height the base view model starts with.
        height.set(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewAttached(view: View) {
        // Drawn first and then listened to, so the dots match the values even if neither value
        // changes later.
        viewIF.binding.indicator.setIndicatorCount(pageCount.get())
        viewIF.binding.indicator.setCurrentPosition(currentPage.get())
        // The callbacks reach viewIF.binding, so they are added here, once the view exists, and
        // not in init.
        pageCount.addOnPropertyChangedCallback(countChanged)
        currentPage.addOnPropertyChangedCallback(pageChanged)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observables belong to another component and may outlive this one; removing the
        // callbacks stops them from reaching this view.
        pageCount.removeOnPropertyChangedCallback(countChanged)
        currentPage.removeOnPropertyChangedCallback(pageChanged)
    }
}
