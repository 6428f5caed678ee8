package com.alnomex.app.util.js

import android.Manifest
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import camera.DeviceCamera
import com.alnomex.app.awaitMain
import com.alnomex.app.entity.CompanyEntity
import com.alnomex.app.entity.FaceCompareResult
import com.alnomex.app.faceImageBase64
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.qrPicture
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.signUp
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.view.login.ScannerQRCodeActivity
import com.ww.jiaoyu.R
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import json.PushJsonParser
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Jobs 13-15: the home page's JS bridges, each method called off the main thread as the WebView calls it. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private val server: AppServer = startLoginServer().also { System.setProperty("app.face.api.url", it.baseUrl()) }
    private lateinit var activity: FragmentActivity
    private lateinit var user: LogisticsUserJS
    private lateinit var control: LogisticsControlJS
    private val faceResults = mutableListOf<FaceCompareResult>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        user = LogisticsUserJS(activity)
        control = LogisticsControlJS(activity, CompositeDisposable())
        RxBus.instance.receiveEvent("event_face_compare_result", FaceCompareResult::class.java).subscribe { faceResults += it }
    }

    @After
    fun tearDown() {
        stopLoginServer(server)
        System.clearProperty("app.face.api.url")
        System.clearProperty(DeviceCamera.PICTURE_PROPERTY)
    }

    /** Runs [call] on a thread of its own, as the WebView runs bridge calls, while the main thread runs on. */
    private fun <T> onBridgeThread(call: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(call) }.apply { start() }
        awaitMain { !thread.isAlive }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    private fun logIn(phone: String, face: Boolean) = signUp(server, phone, face).also { LocalUser.instance.updateFromResponse(it) }

    @Test
    fun userInfoRenameAndLogout() {
        val signedUp = logIn("13800000020", face = false)

        val info = PushJsonParser.fromJson(onBridgeThread { user.getUserInfo() }, UserResponse::class.java)
        assertEquals(signedUp.id, info.id)
        assertEquals("13800000020", info.phone)
        assertEquals(signedUp.token, info.token)

        assertTrue(onBridgeThread { user.updateName("王五") })
        assertEquals("王五", LocalUser.instance.queryUser().name)
        assertTrue(LocalUser.instance.isLogin())

        assertTrue(onBridgeThread { user.loginOut() })
        assertFalse(LocalUser.instance.isLogin())
        assertEquals(0L, LocalUser.instance.queryUser().id)
    }

    @Test
    fun tokenInvalidEndsTheSessionWithAToast() {
        logIn("13800000021", face = false)
        onBridgeThread { user.tokenInvalid() }
        assertFalse(LocalUser.instance.isLogin())
        assertEquals(activity.getString(R.string.str_token_invalid), ShadowToast.getTextOfLatestToast())
    }

    /** The liveness kit's result with [image] (base64) as its one captured picture. */
    private fun liveness(image: String) =
        mapOf<String, Any>("data" to JSONObject().put("faceliveness", 0.95).put("dec_image", JSONArray().put(image).toString()).toString())

    @Test
    fun faceCaptureIsRefusedAndAGivenCaptureIsComparedWithTheStoredFace() {
        logIn("13800000022", face = true)

        val id = onBridgeThread { control.faceCompare() }
        awaitMain { faceResults.isNotEmpty() }
        assertEquals(FaceCompareResult(id, false), faceResults.removeAt(0))

        // behind the licence check: the kit's result, handed to the project's own handling
        val storedFace = Base64.encodeToString("face".toByteArray(), Base64.NO_WRAP)
        FaceUtils.handleFaceResult(activity, 0, liveness(storedFace)) { code, image -> control.handleFaceLivenessResult(id, code, image) }
        awaitMain { faceResults.isNotEmpty() }
        assertEquals(FaceCompareResult(id, true), faceResults.removeAt(0))

        FaceUtils.handleFaceResult(activity, 0, liveness(faceImageBase64())) { code, image -> control.handleFaceLivenessResult(id, code, image) }
        awaitMain { faceResults.isNotEmpty() }
        assertEquals(FaceCompareResult(id, false), faceResults.removeAt(0))
    }

    @Test
    fun companyInfoComesFromTheScannedCode() {
        logIn("13800000023", face = false)
        server.accounts.addCompany("JY-7", "七号物流")
        System.setProperty(DeviceCamera.PICTURE_PROPERTY, qrPicture("JY-7").path)

        var json: String? = null
        val thread = Thread { json = control.getCompanyInfo() }.apply { start() }
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScannerQRCodeActivity::class.java, request.intent).setup().get()
        awaitMain { scanner.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        awaitMain { !thread.isAlive }

        val company = PushJsonParser.fromJson(json, CompanyEntity::class.java)
        assertEquals("七号物流", company.companyName)
        assertEquals("JY-7", company.verify)
        assertTrue(company.companyId.toLong() > 0)
    }
}
