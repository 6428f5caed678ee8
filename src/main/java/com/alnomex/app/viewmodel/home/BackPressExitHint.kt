/*
 * Shows a toast asking for another back press to exit.
 */
package com.alnomex.app.viewmodel.home

import toast.ToastKit

internal object BackPressExitHint : Function0<Unit> {
    override fun invoke() {
        ToastKit.show("再按一次退出应用")
    }
}
