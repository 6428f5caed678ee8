/*
 * Checks the company QR scan against a local login server that the test starts and then stops
 * after each test. The server holds one company, and scanned codes are handed to the live scanner
 * activity through showQrCode inside awaitMain. A code with no company behind it must bring the
 * refusal toast and leave the screen open. The company's code must finish the screen with
 * RESULT_OK and extras carrying its id, name and the scanned code.
 */
package com.alnomex.app.view.login

import android.app.Activity
import com.alnomex.app.awaitMain
import com.alnomex.app.showQrCode
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import io.galvafen.scanner.bean.CodecType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** The company QR scan: the code the camera's preview frames show binds its company; an unknown code is refused and scanning goes on. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own server here and
     * tearDown stops that same one.
     */
    private val server: AppServer = startLoginServer()

    @After
    fun tearDown() = stopLoginServer(server)

    @Test
    fun anUnknownCodeIsRefusedThenTheCompanysCodeIsBound() {
        // Only this code is registered, so the scan of JY-0 has no company to match.
        server.accounts.addCompany("JY-9", "交运九队")
        val intent = ScannerQRCodeActivity.createIntent(RuntimeEnvironment.getApplication(), CodecType.QR.value, true)
        val scanner = Robolectric.buildActivity(ScannerQRCodeActivity::class.java, intent).setup().get()

        awaitMain { showQrCode(scanner, "JY-0"); ShadowToast.getTextOfLatestToast() == "公司码无效" }
        // After a refusal the activity is still running, which is what lets the next code be
        // scanned on the same screen.
        assertFalse(scanner.isFinishing)

        awaitMain { showQrCode(scanner, "JY-9"); scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val result = shadowOf(scanner).resultIntent
        // The only company added is expected back with id 1; a missing extra would read as the
        // default 0 and fail.
        assertEquals(1L, result.getLongExtra("company_id", 0))
        assertEquals("交运九队", result.getStringExtra("company_name"))
        assertEquals("JY-9", result.getStringExtra("verify"))
    }
}
