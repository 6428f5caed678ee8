/*
 * Robolectric tests of the agreement dialog that Home shows when no consent is stored, and of the
 * set-up that consent starts. pactDialog reads the latest dialog as a UserPactDialog. The tests
 * cover the dialog's two links into PactActivity, cancel, agree, and an app start with consent
 * already stored. In the last two, assertSetUpRan polls SPHelper for the set-up's marks and then
 * checks a log line.
 */
package com.alnomex.app.view.home

import android.Manifest
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import com.alnomex.app.context.AppContext
import dialog.UserPactDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import preference.SPHelper

/** Job 2: the first-run agreement, from Home's start. */
@RunWith(RobolectricTestRunner::class)
class UserPactTest : HomeTestBase() {

    /**
     * Fails the test if the latest dialog is missing or of another type.
     */
    private fun pactDialog(): UserPactDialog = ShadowDialog.getLatestDialog() as UserPactDialog

    /** The set-up that consent starts: push (a device token), the one-click kit (its status), the face kit (its licence). */
    private fun assertSetUpRan() {
        // Any non-null stored value passes, empty or not.
        waitFor { SPHelper.getString("deviceToken") }
        // takeIf turns false into null, so waitFor polls until the flag is true.
        waitFor { true.takeIf { SPHelper.getBoolean("sdk_status", false) } }
        // The log is not polled, so this relies on the callback having logged by the time both
        // waits end.
        assertTrue(ShadowLog.getLogsForTag("init callback").any { it.msg.startsWith("resultCode:-1") })
    }

    @Test
    fun bothLinksOpenTheirAgreementPages() {
        startHome()
        val dialog = pactDialog()
        assertTrue(dialog.isShowing)
        val text = dialog.viewModel.viewIF.binding.contentText
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // The first span must open the agreement page as type 3 and the second the privacy page as
        // type 2, each checked through the intent's "data" extra and the URL PactActivity loads.
        for ((link, type, page) in listOf(Triple(links[0], 3, "h5/agreement"), Triple(links[1], 2, "h5/privacy"))) {
            link.onClick(text)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(PactActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.getIntExtra("data", 0))
            val pact = Robolectric.buildActivity(PactActivity::class.java, intent).setup().get()
            val web = loadedPage(pact)
            assertEquals(server.baseUrl() + page, shadowOf(web).lastLoadedUrl)
            // back: the page's own history first, then the screen closes
            shadowOf(web).setCanGoBack(true)
            pact.onBackPressed()
            assertEquals(1, shadowOf(web).goBackInvocations)
            assertFalse(pact.isFinishing)
            shadowOf(web).setCanGoBack(false)
            pact.onBackPressed()
            assertTrue(pact.isFinishing)
        }
    }

    @Test
    fun cancelClosesTheApp() {
        val home = startHome()
        // Cancel finishes Home and leaves the consent flag unset.
        pactDialog().viewModel.viewIF.binding.cancelText.performClick()
        assertTrue(home.isFinishing)
        assertFalse(pactDialog().isShowing)
        assertFalse(SPHelper.getBoolean("user_pact_key", false))
    }

    @Test
    fun agreeStoresConsentAndRunsTheSetUp() {
        // The shadow TelephonyManager's line number is set before Home starts, and so before the
        // set-up that consent starts.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800138000")
        val home = startHome()
        pactDialog().viewModel.viewIF.binding.confirmText.performClick()
        assertFalse(pactDialog().isShowing)
        assertTrue(SPHelper.getBoolean("user_pact_key", false))
        assertSetUpRan()
        // lastRequestedPermission is Home's most recent request; location must be among the
        // permissions asked for after agreeing.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(home).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun withConsentStoredTheStartRunsTheSetUp() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800138000")
        agree()
        (app as AppContext).applicationInitializer()
        assertSetUpRan()
        val home = startHome()
        // With consent stored, no dialog of any kind shows.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(home).lastRequestedPermission.requestedPermissions)
    }
}
