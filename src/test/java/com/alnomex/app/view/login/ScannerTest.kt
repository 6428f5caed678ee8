package com.alnomex.app.view.login

import android.app.Activity
import camera.DeviceCamera
import com.alnomex.app.awaitMain
import com.alnomex.app.qrPicture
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

/** The company QR scan: the code seen by the camera binds its company; an unknown code is refused and scanning goes on. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    private val server: AppServer = startLoginServer()

    @After
    fun tearDown() {
        stopLoginServer(server)
        System.clearProperty(DeviceCamera.PICTURE_PROPERTY)
    }

    @Test
    fun anUnknownCodeIsRefusedThenTheCompanysCodeIsBound() {
        server.accounts.addCompany("JY-9", "交运九队")
        System.setProperty(DeviceCamera.PICTURE_PROPERTY, qrPicture("JY-0").path)
        val intent = ScannerQRCodeActivity.createIntent(RuntimeEnvironment.getApplication(), CodecType.QR.value, true)
        val scanner = Robolectric.buildActivity(ScannerQRCodeActivity::class.java, intent).setup().get()

        awaitMain { ShadowToast.getTextOfLatestToast() == "公司码无效" }
        assertFalse(scanner.isFinishing)
        System.setProperty(DeviceCamera.PICTURE_PROPERTY, qrPicture("JY-9").path)

        awaitMain { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val result = shadowOf(scanner).resultIntent
        assertEquals(1L, result.getLongExtra("company_id", 0))
        assertEquals("交运九队", result.getStringExtra("company_name"))
        assertEquals("JY-9", result.getStringExtra("verify"))
    }
}
