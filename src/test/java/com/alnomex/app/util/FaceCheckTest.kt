/*
 * Exercises FaceUtils' face check after login against the local AppServer. With a stored face,
 * isFaceAuth logs straight in: it finishes the activity and posts the loginSuccess event that sets
 * loggedIn. Without a stored face, the capture is refused with a toast and nobody is signed in. A
 * liveness result then handed to handleFaceResult with a VerifyFaceResultHandler stores a face and
 * logs in. faceResultIsChecked maps raw kit results to result codes.
 */
package com.alnomex.app.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.alnomex.app.awaitMain
import com.alnomex.app.faceImageBase64
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.signUp
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import com.ww.jiaoyu.R
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import network.GGHttpHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import service.AccountServiceImpl

/** Job 10: the face check after login. */
@RunWith(RobolectricTestRunner::class)
class FaceCheckTest {

    /**
     * JUnit creates a new instance for each test, so this initializer gives every test its own
     * server with HTTP already pointed at it before setUp runs.
     */
    private val server: AppServer = startLoginServer()
    private lateinit var activity: FragmentActivity
    private var loggedIn = false

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The subscription is made before any test action, so a loginSuccess event posted during
        // the call is not missed.
        RxBus.instance.receiveEvent("loginSuccess", String::class.java).subscribe { loggedIn = true }
    }

    @After
    fun tearDown() = stopLoginServer(server)

    /**
     * Builds the kit's result map: one data entry holding JSON with risk level, score, liveness
     * and the captured picture as base64.
     */
    private fun faceResult(riskLevel: Int, score: Int) = mapOf<String, Any>(
        "data" to JSONObject().put("risk_level", riskLevel).put("score", score).put("faceliveness", 0.99)
            .put("dec_image", faceImageBase64()).toString()
    )

    @Test
    fun storedFaceLogsInAtOnce() {
        val user = signUp(server, "13800000010", face = true)

        FaceUtils.isFaceAuth(activity, true, user, CompositeDisposable())

        awaitMain { loggedIn }
        assertEquals("13800000010", LocalUser.instance.getPhone())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutFaceCaptureIsRefusedAndAGivenResultIsUploadedAndAdded() {
        val user = signUp(server, "13800000011", face = false)
        val lifeCycle = CompositeDisposable()

        FaceUtils.isFaceAuth(activity, true, user, lifeCycle)
        awaitMain { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.str_face_data_init_fail) }
        // The refusal leaves LocalUser signed out, so the stored phone reads back empty.
        assertEquals("", LocalUser.instance.getPhone())

        // behind the licence check: the kit's result, handed to the project's own handling
        FaceUtils.handleFaceResult(activity, 0, faceResult(0, 90), VerifyFaceResultHandler(activity, lifeCycle, user, true))

        awaitMain { loggedIn }
        assertEquals("13800000011", LocalUser.instance.getPhone())
        val faceToken = AccountServiceImpl.get().getFaceToken()
            .compose(GGHttpHelper.errorProcessor()).compose(GGHttpHelper.asDataProcessor()).blockingFirst()
        // A non-empty face token shows that the handler added a face for this user on the server.
        assertTrue(faceToken.isNotEmpty())
    }

    @Test
    fun faceResultIsChecked() {
        val codes = mutableListOf<Int>()
        FaceUtils.startFaceRecognize(activity, "张三", "440304199001011233", "token") { code, _ -> codes += code }
        val record: (Int, String) -> Unit = { code, _ -> codes += code }
        FaceUtils.handleFaceResult(activity, 0, faceResult(2, 99), record)
        FaceUtils.handleFaceResult(activity, 0, faceResult(0, 79), record)
        FaceUtils.handleFaceResult(activity, 0, mapOf("data" to "not json"), record)
        FaceUtils.handleFaceResult(activity, 0, mapOf("data" to ""), record)
        FaceUtils.handleFaceResult(activity, 0, faceResult(0, 80), record)
        // Codes follow call order. startFaceRecognize reports 4. Risk level 2 gives 1, and score
        // 79 gives 1. Unparsable data gives 3 and empty data gives 2. Risk 0 with score 80 gives
        // 0, so 80 passes where 79 does not.
        assertEquals(listOf(4, 1, 1, 3, 2, 0), codes)
    }
}
