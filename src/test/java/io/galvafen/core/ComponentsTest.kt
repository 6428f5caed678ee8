/*
 * Binds component view models into a themed AppCompatActivity and checks the views that data
 * binding produces for them. A frame-layout component is bound to the activity once to make the
 * root, and show binds each test's model into it with that frame as the parent component, then
 * runs the main looper. Tests change observable fields, pager pages, tab selections and web
 * clients, then idle again before reading the views. Delayed work such as the banner's timed page
 * turns is reached by idling a given number of milliseconds.
 */
package io.galvafen.core

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RecyclerAdapter
import app.databinding.HeaderContentFooterBinding
import app.databinding.HeaderTitleBindingImpl
import app.databinding.IndicatorLayoutBinding
import app.databinding.LinearLayoutBinding
import app.databinding.LoadMoreBinding
import app.databinding.ProgressBarLayoutBinding
import app.databinding.RecyclerListBinding
import app.databinding.TabModelBinding
import app.databinding.TextViewDataBinding
import app.databinding.ViewPagerBindingImpl
import app.databinding.WebViewBinding
import app.databinding.WidgetSmartRefreshLayoutBinding
import app.statelayout.StateLayoutHost
import app.statelayout.StateViewCreator
import app.viewmodel.ComponentViewModel
import app.viewmodel.RecyclerViewModel
import com.alnomex.app.context.initializer.RefreshStyleInitializer
import io.component.banner.Banner
import io.galvafen.core.context.AppCoreContext
import io.galvafen.core.viewmodel.common.component.BannerViewModel
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.IndicatorVModel
import io.galvafen.core.viewmodel.common.component.LoadMoreLoadingVModel
import io.galvafen.core.viewmodel.common.component.TabViewModel
import io.galvafen.core.viewmodel.common.component.ViewModelComponent
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper
import io.galvafen.tab.model.TabModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pager.PagerVModel
import viewmodel.TextViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = AppCoreContext::class)
class ComponentsTest {

    /**
     * The theme is set on the created activity before setup calls onCreate, so every view inflated
     * afterwards resolves the app's attributes.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.ww.jiaoyu.R.style.AppTheme)
        it.setup()
    }
    private val activity = controller.get()
    private val frame = ViewModelComponent(R.layout.container_frame_layout)
    /**
     * Binding the frame component to the activity gives the root that becomes the content view;
     * show binds into it unless given another container.
     */
    private val root = (ViewModelHelper.bind(activity, frame).root as ViewGroup).also { activity.setContentView(it) }

    /**
     * The caller names the binding class it expects; being unchecked, a wrong choice fails with
     * ClassCastException only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> show(viewModel: BaseViewModel<*>, container: ViewGroup = root): B =
        ViewModelHelper.bind(container, frame, viewModel).also { idle() } as B

    private fun idle(millis: Long = 0) {
        // With 0 this runs only tasks already due; larger values advance the clock so delayed
        // tasks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Each page is a text model set to fill its parent, so every pager page is full size.
     */
    private fun pages(vararg texts: String) = RecyclerAdapter(texts.map {
        TextViewModel(it).apply {
            width.set(ViewGroup.LayoutParams.MATCH_PARENT)
            height.set(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    })

    @Test
    fun bannerLoopsItsPagesWhileResumed() {
        val viewModel = BannerViewModel(pages("a", "b", "c")).apply { paddingBottom.set(5) }
        val banner = show<ViewDataBinding>(viewModel).root as Banner
        assertEquals(5, banner.paddingBottom)
        assertEquals(3, viewModel.pageCount.get())
        // Three pages give 7 banner items, so item index and page number differ; page 0 turns out
        // to sit at item 2.
        assertEquals(7, banner.getItemCount())

        // 3000 ms must bring page 1, and 6000 ms more must bring page 0 again, the wrap from the
        // last page back to the first.
        idle(3000)
        assertEquals(1, viewModel.currentPage.get())
        idle(6000)
        assertEquals(0, viewModel.currentPage.get())
        // the copy of the first page after the last one hands back to the first page itself
        assertEquals(2, banner.getCurrentItem())

        controller.pause()
        // Once paused the banner stops turning, so six more seconds leave page 0.
        idle(6000)
        assertEquals(0, viewModel.currentPage.get())
    }

    @Test
    fun indicatorFollowsTheViewPager() {
        val pager = PagerVModel(pages("a", "b", "c"))
        val viewPager = show<ViewPagerBindingImpl>(pager).viewPager
        // The indicator reads the pager model's own page-count and current-page fields, which is
        // how it follows the ViewPager without being bound to it.
        val viewModel = IndicatorVModel(pager.pageCount, pager.currentPage).apply { paddingLeft.set(1); paddingBottom.set(4) }
        val binding = show<IndicatorLayoutBinding>(viewModel)
        val indicator = binding.indicator
        assertEquals(1, indicator.paddingLeft)
        assertEquals(4, indicator.paddingBottom)
        viewModel.width.set(120)
        // The new width is read from the root after the looper has run the binding and a layout.
        idle(100)
        assertEquals(120, binding.root.width)
        viewModel.paddingBottom.set(6)
        idle()
        assertEquals(6, indicator.paddingBottom)
        // One child per page, with child 0 selected for page 0.
        assertEquals(3, indicator.childCount)
        assertTrue(indicator.getChildAt(0).isSelected)

        // Jumping the pager to page 2 without animation must move the selection from child 0 to
        // child 2.
        viewPager.setCurrentItem(2, false)
        idle()
        assertFalse(indicator.getChildAt(0).isSelected)
        assertTrue(indicator.getChildAt(2).isSelected)
    }

    @Test
    fun tabLayoutShowsTheModelsTabs() {
        val model = TabModel(listOf("one", "two", "three")).apply { selectedIndex.set(1) }
        val tabLayout = show<TabModelBinding>(TabViewModel(model, Color.RED, 120)).tabLayout
        assertEquals(3, tabLayout.tabCount)
        // Selection flows both ways: the model's index 1 is selected on binding, and selecting tab
        // 2 in the view writes 2 back to the model.
        assertEquals(1, tabLayout.selectedTabPosition)
        assertEquals("three", tabLayout.getTabAt(2)!!.text)
        // The model's third argument, 120, becomes the tab layout's height.
        assertEquals(120, tabLayout.layoutParams.height)

        tabLayout.getTabAt(2)!!.select()
        assertEquals(2, model.selectedIndex.get())
    }

    @Test
    fun recyclerListShowsItsItems() {
        val adapter = RecyclerAdapter(listOf(TextViewModel("first"), TextViewModel("second")))
        // The adapter is used as given and the layout manager comes from the lambda; children
        // exist at once because show has already idled.
        val recyclerView = show<RecyclerListBinding>(RecyclerViewModel(adapter, { LinearLayoutManager(activity) })).recyclerView
        assertSame(adapter, recyclerView.adapter)
        assertTrue(recyclerView.layoutManager is LinearLayoutManager)
        assertEquals("second", (recyclerView.getChildAt(1) as TextView).text)
    }

    @Test
    fun textViewFollowsItsModel() {
        val viewModel = TextViewModel("hello")
        val textView = show<TextViewDataBinding>(viewModel).root as TextView
        assertEquals("hello", textView.text.toString())

        // Both changes reach the view only after the next idle.
        viewModel.text.set("bye")
        viewModel.visibility.set(View.GONE)
        idle()
        assertEquals("bye", textView.text.toString())
        assertEquals(View.GONE, textView.visibility)
    }

    @Test
    fun headerShowsItsItemLists() {
        // The three lists fill the left, centre and right containers in that order.
        val viewModel = HeaderTitleVModel(
            listOf(ComponentViewModel()),
            listOf(TextViewModel("title")),
            listOf(TextViewModel("a"), TextViewModel("b"))
        )
        val binding = show<HeaderTitleBindingImpl>(viewModel)
        assertEquals(1, binding.leftContainer.childCount)
        assertEquals("title", (binding.centerContainer.getChildAt(0) as TextView).text)
        assertEquals(2, binding.rightContainer.childCount)

        viewModel.centerItems.set(listOf(TextViewModel("other")))
        idle()
        // Setting a new centre list replaces the old children instead of adding to them: one
        // child, not two.
        assertEquals(1, binding.centerContainer.childCount)
        assertEquals("other", (binding.centerContainer.getChildAt(0) as TextView).text)
    }

    @Test
    fun containersHoldComponentsAndPageLoadingShows() {
        // A component with no layout given binds as the visible progress bar.
        val loading = show<ProgressBarLayoutBinding>(ViewModelComponent())
        assertEquals(View.VISIBLE, loading.progressBar.visibility)

        val linear = ViewModelComponent(R.layout.container_linear_layout)
        val container = show<LinearLayoutBinding>(linear).linearLayout
        // The linear container just shown is itself used as the parent, and the text model becomes
        // its first child.
        ViewModelHelper.bind(container, linear, TextViewModel("inside"))
        assertEquals("inside", (container.getChildAt(0) as TextView).text)
        // The state frame layout binds straight into root as its child.
        assertTrue(show<ViewDataBinding>(ViewModelComponent(R.layout.container_state_frame_layout)).root.parent === root)
    }

    @Test
    fun frameShowsHeaderContentFooterAndOneStateViewAtATime() {
        val viewModel = HeaderContentFooterVModel(TextViewModel("header"), TextViewModel("content"), TextViewModel("footer"))
        val binding = show<HeaderContentFooterBinding>(viewModel)
        assertEquals("header", (binding.headerStub.root as TextView).text)
        assertEquals("content", (binding.contentStub.root as TextView).text)
        assertEquals("footer", (binding.footerStub.root as TextView).text)

        val told = mutableListOf<String>()
        // Each creator makes a text view with its own name and logs every visibility change it is
        // told about.
        fun creator(text: String) = object : StateViewCreator {
            override fun createStateView(context: android.content.Context) = TextView(context).apply { this.text = text }
            override fun onStateViewVisibleChanged(isVisible: Boolean) {
                told += "$text $isVisible"
            }
        }
        viewModel.addLoadingViewCreator(creator("loading"))
        viewModel.addEmptyViewCreator(creator("empty"))
        viewModel.showStateView(StateLayoutHost.STATE_LOADING)
        viewModel.showStateView(StateLayoutHost.STATE_EMPTY)
        // No creator was added for network error, so this call tells nobody, and the empty view
        // stays child 1 after loading's view, now gone.
        viewModel.showStateView(StateLayoutHost.STATE_NETWORK_ERROR)
        val stateLayout = binding.stateStub.root as ViewGroup
        assertEquals(View.VISIBLE, stateLayout.visibility)
        assertEquals(View.GONE, stateLayout.getChildAt(0).visibility)
        assertEquals("empty", (stateLayout.getChildAt(1) as TextView).text)
        assertEquals(listOf("loading true", "loading false", "empty true"), told)

        viewModel.hideStateLayout()
        // Hiding the state layout hides the whole container, not just its current child.
        assertEquals(View.GONE, stateLayout.visibility)
    }

    @Test
    fun refreshStyleGivesRefreshLayoutsTheLoadMoreFooter() {
        // The initializer runs before the refresh layout is inflated, and that layout then carries
        // a LoadMoreLoadingVModel footer whose view sits in it and whose progress bar is tinted
        // with colorPrimaryDark.
        RefreshStyleInitializer.create().initialize(activity.application)
        val refreshLayout = show<WidgetSmartRefreshLayoutBinding>(ViewModelComponent(R.layout.widget_smart_refresh_layout)).refreshLayout
        val footer = refreshLayout.refreshFooter as LoadMoreLoadingVModel
        assertSame(refreshLayout, footer.view.parent)
        val progressBar = (footer.viewIF.binding as LoadMoreBinding).progressBar
        assertEquals(activity.getColor(com.ww.jiaoyu.R.color.colorPrimaryDark), progressBar.indeterminateTintList!!.defaultColor)
    }

    @Test
    fun webViewShowsHtmlContentAsWritten() {
        // The sample holds # and %, so only an exact round trip through the base64 data proves the
        // markup arrived as written.
        val html = "<p style=\"color:#f00\">100%</p>"
        val viewModel = WebViewModel(html, WebViewModel.ContentType.TYPE_HTML)
        show<WebViewBinding>(viewModel)
        val load = shadowOf(viewModel.getWebView()!!).lastLoadData
        // a page given in any encoding but base64 is read as URL-escaped
        assertEquals("base64", load.encoding)
        assertEquals(html, String(android.util.Base64.decode(load.data, android.util.Base64.DEFAULT)))
    }

    @Test
    fun webViewLoadsItsUrlAndShowsProgressWhileLoading() {
        val url = "http://127.0.0.1/page"
        val viewModel = WebViewModel(url, WebViewModel.ContentType.TYPE_URL)
        val binding = show<WebViewBinding>(viewModel)
        val webView = viewModel.getWebView()!!
        // The URL model loads its address directly instead of data.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The clients the model installed are called by hand, as the WebView would call them
        // during a load.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 40)
        idle()
        assertEquals(View.VISIBLE, binding.secondaryProgressBar.visibility)
        assertEquals(40, binding.secondaryProgressBar.progress)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        idle()
        // Finishing the page makes the bar INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, binding.secondaryProgressBar.visibility)
    }
}
