/*
 * Robolectric tests of Home reporting a location fix and the push device token, and of push
 * notification clicks. The @Before step stores consent and enables notifications. It also grants
 * location permission and gives the shadow LocationManager an enabled GPS provider with a known
 * last fix. Tests start the push set-up with PrivacyPolicyHelper.initialize and wait for its
 * results in SPHelper or in the server's account records. They then check what the server received
 * or which URL Home's page loaded after a click.
 */
package com.alnomex.app.view.home

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.signUp
import com.alnomex.app.util.PrivacyPolicyHelper
import com.alnomex.app.view.push.MfrMessageActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import io.galvafen.app.helper.activity.ActivityHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import preference.SPHelper

/** Jobs 3 and 4: Home reports a location fix and the push device token; push clicks open Home or jump its page. */
@RunWith(RobolectricTestRunner::class)
class PushLocationTest : HomeTestBase() {

    @Before
    fun consent() {
        agree()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix is later compared as strings, so the server must report exactly "22.54" and
        // "113.93".
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 113.93 }
        shadowOf(app.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
    }

    @Test
    fun loggedInHomeSendsTheDeviceTokenAndTheFix() {
        PrivacyPolicyHelper.initialize()
        // takeIf turns an empty token into null, so waitFor polls until the push set-up stores a
        // real one; the server check at the end compares against this value.
        val deviceToken = waitFor { SPHelper.getString("deviceToken")?.takeIf { it.isNotEmpty() } }
        // Storing the signed-up user locally makes Home start logged in, and its requests carry
        // user.token.
        val user = signUp(server, "13800000041", face = false).also { LocalUser.instance.updateFromResponse(it) }
        startHome()
        val location = waitFor { server.accounts.locationOf(user.token) }
        assertEquals("22.54", location.get("latitude").asString)
        assertEquals("113.93", location.get("longitude").asString)
        assertEquals(deviceToken, waitFor { server.accounts.deviceTokenOf(user.token)?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun notLoggedInNoFixIsTaken() {
        val user = signUp(server, "13800000042", face = false)
        // The account exists on the server, but logout clears the local user, so Home starts
        // logged out.
        LocalUser.instance.logout()
        loadedPage(startHome())
        // Gives any location step 500 ms to run before its absence is asserted, both in the "TAG"
        // log and on the server.
        idle(500)
        assertTrue(ShadowLog.getLogsForTag("TAG").none { it.msg.startsWith("纬度") })
        assertNull(server.accounts.locationOf(user.token))
    }

    /**
     * The first loaded URL is taken as the base; after 300 ms the page must show base/page with
     * refresh=true, for example B/message?refresh=true for base B and page "message".
     */
    private fun jumped(home: HomeActivity, page: String) {
        val web = loadedPage(home)
        val h5 = shadowOf(web).lastLoadedUrl
        idle(300)
        assertEquals("$h5/$page?refresh=true", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun notificationClicksJumpOpenHomeOrOpenIt() {
        PrivacyPolicyHelper.initialize()
        // The push agent's click handler counts only once it is
        // PrivacyPolicyHelper.PushClickHandler; until then the safe cast gives null and waitFor
        // keeps polling.
        val clicks = waitFor { PushAgent.getInstance(app).notificationClickHandler as? PrivacyPolicyHelper.PushClickHandler }
        val home = startHome()
        val web = loadedPage(home)
        val h5 = shadowOf(web).lastLoadedUrl
        // Lets the first load settle, so the URL checked after the click is the jump and not the
        // start page.
        idle(300)
        // pushType "0" while Home is open jumps the page to course rather than starting a screen.
        clicks.launchApp(app, UMessage(JSONObject("""{"extra":{"pushType":"0"}}""")))
        idle()
        assertEquals("$h5/course?refresh=true", shadowOf(web).lastLoadedUrl)
        // a vendor click without a push type, Home open: nothing to start, the push screen closes
        val plain = Robolectric.buildActivity(MfrMessageActivity::class.java,
            Intent(app, MfrMessageActivity::class.java).putExtra("body", """{"extra":{}}""")).setup().get()
        assertTrue(plain.isFinishing)

        // Closes Home, so the following clicks take the path where Home is not running and has to
        // be started.
        ActivityHelper.finishAllActivities()
        val body = """{"body":{"title":"t"},"display_type":"notification","extra":{"pushType":"2"},"msg_id":"m"}"""
        val vendor = Robolectric.buildActivity(MfrMessageActivity::class.java,
            Intent(app, MfrMessageActivity::class.java).putExtra("body", body)).setup().get()
        // The vendor screen finishes after starting Home; that Home intent is then launched
        // through startHome, and pushType "2" must land on message.
        assertTrue(vendor.isFinishing)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, open.component?.className)
        jumped(startHome(open), "message")

        ActivityHelper.finishAllActivities()
        clicks.launchApp(app, UMessage(JSONObject("""{"extra":{"pushType":"1"}}""")))
        // pushType "1" with Home closed starts Home, whose page must go to question.
        jumped(startHome(shadowOf(app).nextStartedActivity), "question")
    }
}
