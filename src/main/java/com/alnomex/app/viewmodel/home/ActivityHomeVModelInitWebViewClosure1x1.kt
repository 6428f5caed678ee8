package com.alnomex.app.viewmodel.home

internal class ActivityHomeVModelInitWebViewClosure1x1(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        model.triggerInitMessageJump()
    }
}
