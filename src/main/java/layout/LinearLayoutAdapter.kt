package layout

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper

/**
 * Fills a header's part with its items.
 */
object LinearLayoutAdapter {

    /**
     * Shows each view model of [items], in order, in [container] (emptied first); destroying
     * [parent] destroys them.
     */
    @JvmStatic
    fun bindItems(container: LinearLayout, items: List<*>?, parent: HeaderTitleVModel?) {
        container.removeAllViews()
        items?.forEach {
            val item = it as BaseViewModel<*>
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(container.context), item.layoutId, container, true
            )
            parent?.addChild(item)
            ViewModelHelper.setUp(binding, item, null)
        }
    }
}
