/*
 * Function object that forwards to the home view model's triggerInitMessageJump.
 */
package com.alnomex.app.viewmodel.home

internal class InitialMessageJumpTrigger(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        model.triggerInitMessageJump()
    }
}
