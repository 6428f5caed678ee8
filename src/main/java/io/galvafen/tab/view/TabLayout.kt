/*
 * Mirrors a TabModel into the Material tab strip. setTabModel rebuilds the tabs from the model's
 * titles and selects its stored index. A selection listener then writes each newly selected tab's
 * position back into selectedIndex.
 */
package io.galvafen.tab.view

import android.content.Context
import android.util.AttributeSet
import io.galvafen.tab.model.TabModel
import com.google.android.material.tabs.TabLayout as MaterialTabLayout

/**
 * A tab strip that shows a [TabModel]'s titles and keeps its selected index.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialTabLayout(context, attrs) {

    private var tabModel: TabModel? = null

    init {
        addOnTabSelectedListener(object : MaterialTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: MaterialTabLayout.Tab) {
                tabModel?.selectedIndex?.set(tab.position)
            }

            override fun onTabUnselected(tab: MaterialTabLayout.Tab) {
            }

            override fun onTabReselected(tab: MaterialTabLayout.Tab) {
            }
        })
    }

    fun setTabModel(model: TabModel?) {
        // Detaching the model first means selection changes made while the tabs are rebuilt reach
        // neither the old model nor the new one.
        tabModel = null
        removeAllTabs()
        model ?: return
        model.titles.forEach { addTab(newTab().setText(it), false) }
        // getTabAt gives null for an index outside the tab count, which leaves no tab selected.
        getTabAt(model.selectedIndex.get())?.select()
        tabModel = model
    }
}
