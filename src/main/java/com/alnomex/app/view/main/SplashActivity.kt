/*
 * Splash screen that opens the home page through the base class's next-page hook and reports a 500
 * ms delay to it.
 */
package com.alnomex.app.view.main

import com.alnomex.app.view.home.HomeActivity
import io.galvafen.app.ui.activity.BaseSplashActivity
import splash.SplashNavigator

class SplashActivity : BaseSplashActivity(), SplashNavigator {

    override fun starNextPage() {
        HomeActivity.start(this)
    }

    override fun delayMilliseconds(): Long {
        return 500L
    }
}
