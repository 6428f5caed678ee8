/*
 * Lets an implementing object supply a layout resource id through a read-only property.
 */
package ui.binding2

import androidx.annotation.LayoutRes

interface LayoutIdProvider {
    /**
     * Layout resource id.
     */
    @get:LayoutRes
    val layoutId: Int
}
