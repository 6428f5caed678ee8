/*
 * Function object that schedules a block after a delay in milliseconds via runDelayed, so it fits
 * a (Long, () -> Unit) parameter.
 */
package com.alnomex.app.viewmodel.home

import io.galvafen.utils.runDelayed

internal object BackPressDelayPoster : Function2<Long, Function0<Unit>, Unit> {
    fun postDelayed(delay: Long, function: Function0<Unit>) {
        runDelayed(delay, function)
    }

    override fun invoke(delay: Long, function: Function0<Unit>) {
        postDelayed(delay, function)
    }
}
