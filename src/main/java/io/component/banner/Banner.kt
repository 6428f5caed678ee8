package io.component.banner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal banner that shows one page of its adapter at a time and, when it loops, moves on to
 * the next page every [shufflingIntervalMillisecond]. While looping, the pages are padded with
 * copies of the last two pages before the first and of the first two after the last
 * ([BannerIndexCalculator]); once a scroll settles on a copy, the banner jumps to the real page.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val loopTask: Runnable = BannerLoopTask(this)

    var shufflingIntervalMillisecond: Long = DEFAULT_INTERVAL_MILLISECOND

    /**
     * Told the real position of each page the banner moves to.
     */
    var onPageSelected: ((Int) -> Unit)? = null

    private val loop = true
    private var currentItem = 0
    private var realAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = BannerDataObserver(this)
    private val layoutManager = BannerSpeedLayoutManger(context, SCROLL_MILLISECOND, RecyclerView.HORIZONTAL)
    private val snapHelper = PagerSnapHelper()
    private val recyclerView = RecyclerView(context)

    init {
        recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(layoutManager)?.let { selectItem(layoutManager.getPosition(it)) }
                    settleLoopPosition()
                }
            }
        })
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows [adapter]'s items as the pages, from the first, and starts looping if there are two or more.
     */
    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        realAdapter?.unregisterAdapterDataObserver(dataObserver)
        realAdapter = adapter
        recyclerView.adapter = LoopAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        adapter.registerAdapterDataObserver(dataObserver)
        setCurrentItem(if (isLoopingPages()) SIDE_COPIES else 0, false)
        dataObserver.onChanged()
    }

    fun isLoop(): Boolean = loop

    /**
     * The number of pages, the copies included.
     */
    fun getItemCount(): Int = recyclerView.adapter?.itemCount ?: 0

    fun getRealCount(): Int = realAdapter?.itemCount ?: 0

    fun getRealPosition(position: Int): Int =
        (recyclerView.adapter as? LoopAdapter)?.getRealPosition(position) ?: position

    fun getCurrentItem(): Int = currentItem

    fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(item)
        } else {
            recyclerView.scrollToPosition(item)
        }
        selectItem(item)
    }

    fun startLoop() {
        stopLoop()
        if (isLoopingPages()) {
            postDelayed(loopTask, shufflingIntervalMillisecond)
        }
    }

    fun stopLoop() {
        removeCallbacks(loopTask)
    }

    /**
     * Stops and starts the loop with [owner]'s lifecycle, and destroys the banner with it.
     */
    fun addBannerLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(BannerLifecycleAdapter(BannerLifecycleHelper(this)))
    }

    fun destroy() {
        stopLoop()
        realAdapter?.unregisterAdapterDataObserver(dataObserver)
    }

    private fun isLoopingPages(): Boolean = loop && getRealCount() > 1

    private fun selectItem(item: Int) {
        currentItem = item
        onPageSelected?.invoke(getRealPosition(item))
    }

    private fun settleLoopPosition() {
        if (!isLoopingPages()) {
            return
        }
        val realCount = getRealCount()
        if (currentItem < SIDE_COPIES) {
            setCurrentItem(currentItem + realCount, false)
        } else if (currentItem >= realCount + SIDE_COPIES) {
            setCurrentItem(currentItem - realCount, false)
        }
    }

    /**
     * The real adapter's items, padded with the copies while looping.
     */
    private inner class LoopAdapter(
        private val real: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BannerPageCounter {

        override var increaseCount: Int = 2 * SIDE_COPIES

        init {
            real.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    notifyDataSetChanged()
                }
            })
        }

        override fun getPageCount(): Int =
            if (isLoopingPages()) getRealCount() + increaseCount else getRealCount()

        override fun getRealCount(): Int = real.itemCount

        override fun getRealPosition(position: Int): Int =
            BannerIndexCalculator.calculateLoopIndex(isLoopingPages(), position, getRealCount())

        override fun getItemCount(): Int = getPageCount()

        override fun getItemViewType(position: Int): Int = real.getItemViewType(getRealPosition(position))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            real.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            real.onBindViewHolder(holder, getRealPosition(position))
        }
    }

    private companion object {
        const val DEFAULT_INTERVAL_MILLISECOND = 3000L
        const val SCROLL_MILLISECOND = 800L
        const val SIDE_COPIES = 2
    }
}
