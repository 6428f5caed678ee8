package io.galvafen.tab.model

import androidx.databinding.ObservableInt

/**
 * The tabs' titles and the index of the selected tab.
 */
class TabModel(val titles: List<String>) {

    val selectedIndex = ObservableInt()
}
