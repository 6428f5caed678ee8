/*
 * Checks start-up on top of HomeTestBase, from which app, server, idle, startHome and loadedPage
 * come. The splash screen must start nothing and stay open through 499 ms, then start Home and
 * finish within one more millisecond. The Home intent it started is then run, and its page must
 * load the server's h5 address with three JavaScript bridges present.
 */
package com.alnomex.app.view.main

import android.os.SystemClock
import com.alnomex.app.view.home.HomeActivity
import com.alnomex.app.view.home.HomeTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : HomeTestBase() {

    /** Job 1: Splash waits its delay, opens Home and closes; Home loads the server's type-1 link with the three bridges. */
    @Test
    fun splashOpensHomeWhichLoadsTheHomePage() {
        // The clock is read before setup, so the time setup itself takes counts toward the splash
        // delay.
        val created = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Subtracting the time already spent makes the total idle since creation exactly 499 ms;
        // the idle(1) after it brings the total to 500 ms, where the splash must have acted.
        idle(created + 499 - SystemClock.uptimeMillis())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
        idle(1)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val page = loadedPage(startHome(next))
        assertEquals(server.baseUrl() + "h5", shadowOf(page).lastLoadedUrl)
        for (bridge in listOf("LogisticsBaseJS", "LogisticsUserJS", "LogisticsControlJS")) {
            // The bridge name doubles as the failure message, so a failed check names the missing
            // bridge.
            assertNotNull(bridge, shadowOf(page).getJavascriptInterface(bridge))
        }
    }
}
