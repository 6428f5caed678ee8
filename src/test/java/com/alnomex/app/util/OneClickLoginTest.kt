/*
 * Drives LoginManager's one-click login through the kit's AuthPageActivity under Robolectric.
 * giveNumber sets the device number on the shadow TelephonyManager. checkNumber runs the SDK
 * warm-up, which records the outcome in the sdk_status preference. startFastLogin gives the SDK
 * its auth-page config and starts the fast login from a host activity. Ticking the terms and
 * pressing the login button signs in a new user and opens RegisterActivity with the phone. Backing
 * out shows a cancel toast, and with no number the flow goes to LoginActivity.
 */
package com.alnomex.app.util

import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alnomex.app.awaitMain
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import com.alnomex.app.view.login.LoginActivity
import com.alnomex.app.view.login.RegisterActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preference.SPHelper
import sdk.AuthPageActivity
import sdk.SdkManager
import server.AppServer

/** Job 9: one-click login through the kit's auth page; a cancel or no number falls back. */
@RunWith(RobolectricTestRunner::class)
class OneClickLoginTest {

    /**
     * These fields run once per test instance, so every test gets its own server and host activity
     * before its body starts.
     */
    private val server: AppServer = startLoginServer()
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() = stopLoginServer(server)

    /**
     * This sets the line-1 number that the warm-up's number check reads from the device.
     */
    private fun giveNumber(number: String) =
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(number)

    /** The number check at start, as the one-click warm-up runs it. */
    private fun checkNumber() {
        LoginManager.initSdk()
        // idle() runs whatever the warm-up posted to the main looper, so sdk_status is written
        // before the test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** As Home does on the page's login request. */
    private fun startFastLogin() {
        // The config is handed to the SDK before the fast login starts, so the auth page opened
        // next uses it, including the terms link given here.
        SdkManager.getInstance().login(LoginAuthConfigFactory.buildLoginConfig(host, "http://127.0.0.1/pact"), null)
        LoginManager.startFastLogin(host, CompositeDisposable())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Collects every TextView in the tree depth-first, so labels and buttons can be found by their
     * text.
     */
    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)

    private fun authPage(): AuthPageActivity {
        // nextStartedActivity takes the intent off the queue, so a later check sees only
        // activities started after this one.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthPageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AuthPageActivity::class.java, intent).setup().get()
    }

    @Test
    fun theNumbersTokenSignsInANewUserAndOpensRegistration() {
        giveNumber("13800000030")
        checkNumber()
        assertTrue(SPHelper.getBoolean("sdk_status", false))
        startFastLogin()
        val page = authPage()
        val texts = page.window.decorView.texts()
        (texts.first { it.text.startsWith("我已阅读并同意") }.parent as ViewGroup).getChildAt(0).performClick()
        texts.first { it.text == "本机号码一键登录" }.performClick()

        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val register = shadowOf(app).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        // login_type is 2 on this one-click path, and the phone is the device's number.
        assertEquals(2, register.getIntExtra("login_type", 0))
        assertEquals("13800000030", register.getStringExtra("phone"))
    }

    @Test
    fun cancelAndNoNumberFallBack() {
        giveNumber("13800000031")
        checkNumber()
        startFastLogin()
        authPage().onBackPressed()
        awaitMain { ShadowToast.getTextOfLatestToast() == "login cancelled" }

        giveNumber("")
        checkNumber()
        // The default here is true, so a missing preference would fail the check; only a written
        // false passes.
        assertFalse(SPHelper.getBoolean("sdk_status", true))
        startFastLogin()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("no phone number on this device", ShadowToast.getTextOfLatestToast())
    }
}
