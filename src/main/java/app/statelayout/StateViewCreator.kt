/*
 * Creates the view for one status and is notified whenever its visibility changes.
 */
package app.statelayout

import android.content.Context
import android.view.View

interface StateViewCreator {

    fun createStateView(context: Context): View?

    fun onStateViewVisibleChanged(isVisible: Boolean)
}
