/*
 * Builds a dialog pinned to the bottom center of the screen: on creation it runs the subclass
 * hooks initView, initEvent, initData and initListener in that order, then sizes the window from
 * the width and height getters.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

abstract class BaseBottomDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {

    protected abstract fun getDialogWidth(): Int
    protected abstract fun getDialogHeight(): Int

    abstract fun initView()
    open fun initEvent() {}
    abstract fun initData()
    open fun initListener() {}

    protected open fun applyWindowLayout() {
        window?.apply {
            attributes.width = getDialogWidth()
            attributes.height = getDialogHeight()
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
        initData()
        initListener()
        // Runs after every init hook, so the size getters can use state those hooks set up; with
        // no window, sizing is skipped.
        applyWindowLayout()
    }
}
