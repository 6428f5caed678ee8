/*
 * Calls the JavaScript bridge objects that HomeActivity registers on its WebView, each from its
 * own thread while the main looper keeps running. It checks their effects on toasts, dialogs,
 * LocalUser, the RxBus and the local AppServer. homePage starts Home once per test and caches the
 * loaded WebView. bridge() fetches the interface registered under the class's simple name.
 * onBridgeThread runs one call, waits for it while driving the main looper, and rethrows any
 * failure. Face-comparison results are read back from the script Home last evaluated on the page.
 */
package com.alnomex.app.util.js

import android.Manifest
import android.content.res.Resources
import android.location.Location
import android.location.LocationManager
import android.util.Base64
import android.webkit.WebView
import com.alnomex.app.AppEnvironment
import com.alnomex.app.awaitMain
import com.alnomex.app.entity.CompanyEntity
import com.alnomex.app.entity.FaceCompareResult
import com.alnomex.app.faceImageBase64
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.showQrCode
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.signUp
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.view.home.HomeActivity
import com.alnomex.app.view.home.HomeTestBase
import com.alnomex.app.view.login.LoginActivity
import com.alnomex.app.view.login.ScannerQRCodeActivity
import com.ww.jiaoyu.R
import dialog.ConfirmDialog
import io.galvafen.rxbus.RxBus
import json.PushJsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preference.SPHelper

/** Jobs 13-15: the home page's JS bridges as Home adds them, each method called off the main thread as the WebView calls it. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest : HomeTestBase() {

    private lateinit var controller: ActivityController<HomeActivity>
    private val home get() = controller.get()
    /**
     * This is set by homePage together with controller. Tests that use page directly call bridge()
     * first so that it is loaded.
     */
    private lateinit var page: WebView

    @Before
    fun setUp() {
        agree()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Face-comparison requests go to the same server as the rest of the API, until a test
        // points this property elsewhere.
        System.setProperty(AppEnvironment.FACE_API_URL_PROPERTY, server.baseUrl())
        LocalUser.instance.logout()
        SPHelper.putString("deviceToken", "device-token") // so that Home's device upload, which races the bridge, shows no error toast
    }

    @After
    fun tearDown() {
        // Only tests that built Home have a controller. Taking it through pause, stop and destroy
        // ends Home before the next test.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        System.clearProperty(AppEnvironment.FACE_API_URL_PROPERTY)
    }

    /** Home's page, once Home has started and loaded it. */
    private fun homePage(): WebView {
        // Home is built on the first call only; later calls return the cached page.
        if (!::controller.isInitialized) {
            controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            page = loadedPage(home)
        }
        return page
    }

    /** The bridge Home added to its page under [T]'s class name. */
    private inline fun <reified T : Any> bridge(): T = shadowOf(homePage()).getJavascriptInterface(T::class.java.simpleName) as T

    /** Runs [call] on a thread of its own, as the WebView runs bridge calls, while the main thread runs on. */
    private fun <T> onBridgeThread(call: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps any failure on the worker thread, so getOrThrow can rethrow it on the
        // test thread. result is read only after the thread has ended.
        val thread = Thread { result = runCatching(call) }.apply { start() }
        // Polling awaitMain instead of join() keeps the main looper running, so anything the call
        // posts to the main thread can still run while the thread is waited on.
        awaitMain { !thread.isAlive }
        idle()
        return result!!.getOrThrow()
    }

    /**
     * Signs up on the server and stores the returned user locally, so Home and the bridges see
     * someone signed in.
     */
    private fun logIn(phone: String, face: Boolean) = signUp(server, phone, face).also { LocalUser.instance.updateFromResponse(it) }

    @Test
    fun toastVersionAndStatusBar() {
        val base = bridge<LogisticsBaseJS>()
        onBridgeThread { base.showToast("你好") }
        assertEquals("你好", ShadowToast.getTextOfLatestToast())
        // The version JSON is compared as exact text, so key order and number formatting both
        // matter.
        assertEquals("""{"version_code":2,"version_name":"2.0"}""", onBridgeThread { base.getVersionCode() })
        val system = Resources.getSystem()
        // The expected value is the system's status_bar_height dimension in pixels, which the
        // bridge returns as a string.
        val statusBar = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
        assertEquals(statusBar.toString(), onBridgeThread { base.getStatusHeight() })
    }

    private fun showDialog(type: String): ConfirmDialog {
        val base = bridge<LogisticsBaseJS>()
        // type is the answer code the page passes in; the tests below use 0, 1 and 2.
        onBridgeThread { base.showDialog("""{"title":"提示","content":"确定退出？","type":"$type"}""") }
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("确定退出？", dialog.viewModel.content.get())
        // Every test closes the dialog through its cancel text, so what follows depends only on
        // type.
        dialog.viewModel.viewIF.binding.cancelText.performClick()
        assertFalse(dialog.isShowing)
        return dialog
    }

    @Test
    fun dialogAnswerZeroLogsOutClosesTheScreensAndOpensLogin() {
        logIn("13800000030", face = false)
        showDialog("0")
        // Answer 0 clears the login, finishes Home and starts LoginActivity.
        assertFalse(LocalUser.instance.isLogin())
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun dialogAnswersOneAndTwoGoOnTheBus() {
        val answers = mutableListOf<Int>()
        // javaObjectType is Integer, so the subscription matches the boxed answers posted on the
        // bus.
        RxBus.instance.receiveEvent("event_java_script_interface", Int::class.javaObjectType).subscribe { answers += it }
        showDialog("1")
        showDialog("2")
        // Answers 1 and 2 arrive on the bus in the order they were given, and Home stays open.
        assertEquals(listOf(1, 2), answers)
        assertFalse(home.isFinishing)
    }

    @Test
    fun goBackIsHomesBackKey() {
        val base = bridge<LogisticsBaseJS>()
        // With a back history set, goBack must step back once in the page instead of leaving Home.
        shadowOf(page).setCanGoBack(true)
        onBridgeThread { base.goBack() }
        assertEquals(1, shadowOf(page).goBackInvocations)
    }

    @Test
    fun locationIsTheFixTheLocationJobReceived() {
        logIn("13800000024", face = false)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val control = bridge<LogisticsControlJS>()
        // This waits until the server holds a location for the user's token, which means Home's
        // location upload has already run with the fix set above.
        waitFor { server.accounts.locationOf(LocalUser.instance.token.get()) }
        // The bridge returns that same fix, longitude first, with both values as strings.
        assertEquals("""{"longitude":"114.3","latitude":"30.5"}""", onBridgeThread { control.getLocation() })
    }

    @Test
    fun jumpLoginOpensTheSmsLogin() {
        val base = bridge<LogisticsBaseJS>()
        onBridgeThread { base.jumpLogin() }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun userInfoRenameAndLogout() {
        val signedUp = logIn("13800000020", face = false)
        val user = bridge<LogisticsUserJS>()

        // getUserInfo returns JSON, which is parsed back into a UserResponse to compare fields.
        val info = PushJsonParser.fromJson(onBridgeThread { user.getUserInfo() }, UserResponse::class.java)
        assertEquals(signedUp.id, info.id)
        assertEquals("13800000020", info.phone)
        assertEquals(signedUp.token, info.token)

        assertTrue(onBridgeThread { user.updateName("王五") })
        // updateName changes the stored name without ending the login.
        assertEquals("王五", LocalUser.instance.queryUser().name)
        assertTrue(LocalUser.instance.isLogin())

        assertTrue(onBridgeThread { user.loginOut() })
        assertFalse(LocalUser.instance.isLogin())
        // After loginOut, the stored user's id reads 0.
        assertEquals(0L, LocalUser.instance.queryUser().id)
    }

    @Test
    fun tokenInvalidEndsTheSessionWithAToast() {
        logIn("13800000021", face = false)
        val user = bridge<LogisticsUserJS>()
        onBridgeThread { user.tokenInvalid() }
        assertFalse(LocalUser.instance.isLogin())
        // tokenInvalid signs the user out and shows the token-invalid string as a toast.
        assertEquals(app.getString(R.string.str_token_invalid), ShadowToast.getTextOfLatestToast())
    }

    /** The liveness kit's result with [image] (base64) as its one captured picture. */
    private fun liveness(image: String) =
        mapOf<String, Any>("data" to JSONObject().put("faceliveness", 0.95).put("dec_image", JSONArray().put(image).toString()).toString())

    /**
     * Holds the last face-result script already consumed, so pageFaceResult waits for a new one
     * instead of reading the same script twice.
     */
    private var seenScript: String? = null

    /** The result the page's getFaceCompareResult gets next. */
    private fun pageFaceResult(): FaceCompareResult {
        // Identity is used instead of equality because two results for the same id can have
        // identical text. The (id, false) result below appears more than once.
        val script = waitFor { shadowOf(page).lastEvaluatedJavascript?.takeIf { it !== seenScript && it.startsWith("javascript:getFaceCompareResult(") } }
        seenScript = script
        // Strips the "javascript:getFaceCompareResult('" prefix and the closing "')", leaving the
        // JSON argument.
        return PushJsonParser.fromJson(script.substringAfter("('").substringBeforeLast("')"), FaceCompareResult::class.java)
    }

    @Test
    fun faceCaptureIsRefusedAndAGivenCaptureIsComparedWithTheStoredFace() {
        logIn("13800000022", face = true)
        val control = bridge<LogisticsControlJS>()

        // Starting the capture reports a failed comparison to the page, under the id that
        // faceCompare returned.
        val id = onBridgeThread { control.faceCompare() }
        assertEquals(FaceCompareResult(id, false), pageFaceResult())

        // behind the licence check: the kit's result, handed to the project's own handling
        val storedFace = Base64.encodeToString("face".toByteArray(), Base64.NO_WRAP)
        // signUp uploaded the bytes of "face" as the stored picture, so a capture with those same
        // bytes matches and the page gets true.
        FaceUtils.handleFaceResult(home, 0, liveness(storedFace)) { code, image -> control.handleFaceLivenessResult(id, code, image) }
        assertEquals(FaceCompareResult(id, true), pageFaceResult())

        // A different picture, the blank 8×8 JPEG, does not match.
        FaceUtils.handleFaceResult(home, 0, liveness(faceImageBase64())) { code, image -> control.handleFaceLivenessResult(id, code, image) }
        assertEquals(FaceCompareResult(id, false), pageFaceResult())

        // a face service answering with an error page is a failed comparison
        MockWebServer().use { errorPage ->
            errorPage.enqueue(MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"))
            // The face API property now points at the error server, so the next comparison reaches
            // that server.
            System.setProperty(AppEnvironment.FACE_API_URL_PROPERTY, errorPage.url("/").toString())
            FaceUtils.handleFaceResult(home, 0, liveness(storedFace)) { code, image -> control.handleFaceLivenessResult(id, code, image) }
            assertEquals(FaceCompareResult(id, false), pageFaceResult())
        }
    }

    @Test
    fun companyInfoComesFromTheScannedCode() {
        logIn("13800000023", face = false)
        server.accounts.addCompany("JY-7", "七号物流")
        val control = bridge<LogisticsControlJS>()

        var json: String? = null
        // getCompanyInfo does not return until the scan result comes back, so it runs on its own
        // thread while the test plays the scanner.
        val thread = Thread { json = control.getCompanyInfo() }.apply { start() }
        val request = waitFor { shadowOf(home).nextStartedActivityForResult }
        val scanner = Robolectric.buildActivity(ScannerQRCodeActivity::class.java, request.intent).setup().get()
        // The QR frame is shown again on each pass until the scanner finishes, because showQrCode
        // does nothing while the camera is not yet open.
        awaitMain { showQrCode(scanner, "JY-7"); scanner.isFinishing }
        // Hands the scanner's result code and intent to Home as its activity result, which lets
        // the bridge thread finish.
        shadowOf(home).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        awaitMain { !thread.isAlive }

        val company = PushJsonParser.fromJson(json, CompanyEntity::class.java)
        assertEquals("七号物流", company.companyName)
        assertEquals("JY-7", company.verify)
        // The company id is a number assigned by the server and is above zero.
        assertTrue(company.companyId.toLong() > 0)
    }
}
