/*
 * Robolectric tests of Home's notification prompt, its full-screen video handling and its back
 * key, each on a Home built by HomeTestBase.startHome. The @Before step runs before every test, so
 * Home never shows the agreement dialog here. Each test sets the shadow NotificationManager's
 * enabled flag before startHome. Tests that need the page first wait in loadedPage until the
 * WebView has loaded a URL. They then read the shadow WebView, toast and activity state after
 * running the main looper with idle.
 */
package com.alnomex.app.view.home

import android.Manifest
import android.app.NotificationManager
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import com.ww.jiaoyu.R
import dialog.ConfirmDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 5 and 7 on a Home started with consent stored and the location permission granted. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : HomeTestBase() {

    @Before
    fun consent() {
        // agree() stores the consent flag, which keeps the agreement dialog from showing, so any
        // dialog seen later is Home's own.
        agree()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun notificationsEnabled(enabled: Boolean) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(enabled)

    /** Job 5: with notifications off, Home prompts; the prompt's button opens the app's notification settings. */
    @Test
    fun notificationsOffPromptOpensTheSettings() {
        notificationsEnabled(false)
        startHome()
        // The cast of a null dialog gives null, so waitFor keeps polling until a dialog shows; a
        // dialog of another type fails the cast at once.
        val prompt = waitFor { ShadowDialog.getLatestDialog() as ConfirmDialog? }
        assertTrue(prompt.isShowing)
        assertEquals(app.getString(R.string.str_push_permission_hint), prompt.viewModel.content.get())
        // Here the cancel-side button is the one that opens the settings; it dismisses the prompt
        // and records the settings intent as the next started activity.
        prompt.viewModel.viewIF.binding.cancelText.performClick()
        assertFalse(prompt.isShowing)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun notificationsOnNoPrompt() {
        notificationsEnabled(true)
        // Waiting for the page first gives a prompt time to appear, so the null check means none
        // was shown, not that none was shown yet.
        loadedPage(startHome())
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** Job 7: the page's full-screen video takes the screen in landscape and gives it back. */
    @Test
    fun fullScreenVideoAndBack() {
        notificationsEnabled(true)
        val home = startHome()
        val chrome = shadowOf(loadedPage(home)).webChromeClient
        val container = home.findViewById<android.view.ViewGroup>(R.id.fly_video)
        val video = View(home)
        // An empty callback is enough, because only the container and the orientation are checked.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        assertEquals(View.VISIBLE, container.visibility)
        assertSame(video, container.getChildAt(0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, home.requestedOrientation)
        chrome.onHideCustomView()
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)
    }

    /** Job 7: back goes through the page's history first, then exits on a second press within two seconds. */
    @Test
    fun backKeyWebHistoryThenPressTwiceToExit() {
        notificationsEnabled(true)
        val home = startHome()
        val web = shadowOf(loadedPage(home))
        // With history available, the first press goes back in the page only: no toast and no
        // exit.
        web.setCanGoBack(true)
        home.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        web.setCanGoBack(false)
        home.onBackPressed()
        // Runs the looper so the toast from the press with no history is posted before it is read.
        idle()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again and does not exit; only the press right after it finishes Home.
        idle(2001)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
        // The count is still 1, so presses made with no history never went back in the page.
        assertEquals(1, web.goBackInvocations)
    }

    /** Job 7: back, then leaving, while the page's link has not come yet. */
    @Test
    fun backAndLeaveBeforeThePageLinkComes() {
        notificationsEnabled(true)
        // Schedulers.from with an executor that drops every task means IO work never runs, so the
        // link request never answers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } } // the link request waits
        try {
            // Built directly instead of through startHome, so it is not in the homes list and must
            // be destroyed by hand below.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            home.get().onBackPressed()
            idle()
            assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
            idle(2001) // the exit window closes
            // Home is torn down while its link request is still pending.
            home.pause().stop().destroy()
        } finally {
            // Reset in finally so that later tests get the normal IO scheduler even when an
            // assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }
}
