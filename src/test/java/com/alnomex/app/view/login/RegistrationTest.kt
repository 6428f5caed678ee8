/*
 * Robolectric tests of the registration flow: RegisterActivity, the ID card screen, the face
 * result, the QR scanner and the final submit, all against the login server. openRegistration logs
 * a new phone in through AccountServiceImpl and builds RegisterActivity with the extras the login
 * screen sends. registerWithIdCard takes photos through ImageChooserActivity backed by a
 * FakeMediaStore. faceCaptured feeds a face result into a view model's private handler by
 * reflection. bindCompanyAndSubmit scans a company code and submits. Every activity is built by
 * hand and its result is passed back with receiveResult.
 */
package com.alnomex.app.view.login

import android.Manifest
import android.app.Activity
import android.view.View
import android.content.Intent
import android.util.Base64
import com.alnomex.app.ID_NUMBER
import com.alnomex.app.awaitMain
import com.alnomex.app.faceImageBase64
import com.alnomex.app.http.request.SmsRequest
import com.alnomex.app.http.request.UserRequest
import com.alnomex.app.showQrCode
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.view.home.HomeActivity
import com.ww.jiaoyu.R
import io.galvafen.rxbus.RxBus
import io.galvafen.single.ImageChooserActivity
import kits.FakeMediaStore
import network.GGHttpHelper
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer
import service.AccountServiceImpl
import java.net.URL
import javax.imageio.ImageIO

/** Job 11: registration with the ID card, the face step, the company QR code, then the login. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val server: AppServer = startLoginServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopLoginServer(server)

    /** The registration screen as the SMS login opens it for a new user. */
    private fun openRegistration(phone: String): RegisterActivity {
        val account = AccountServiceImpl.get()
        // blockingFirst waits for the send to finish, so the code exists on the server before
        // login asks for it.
        account.sendCode(SmsRequest(phone)).blockingFirst()
        val user = account.login(UserRequest(phone, server.accounts.issuedCode(phone)))
            .compose(GGHttpHelper.errorProcessor()).compose(GGHttpHelper.asDataProcessor()).blockingFirst()
        val intent = Intent(app, RegisterActivity::class.java)
            .putExtra("data", user.id).putExtra("login_type", 1).putExtra("phone", phone)
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    /** The kit's face result (the face capture is refused while unlicensed), through [model]'s own handling. */
    private fun faceCaptured(activity: Activity, model: Any) {
        // The handler is private, so it is found by name and by its (Int, String) signature, then
        // made accessible; getDeclaredMethod does not search superclasses, so [model]'s own class
        // must declare it.
        val handler = model.javaClass
            .getDeclaredMethod("handleFaceRecognizeResult", Int::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }
        // A result with risk_level 0, score 95 and the test face image in dec_image, passed with
        // code 0 under the "data" key.
        val result = JSONObject().put("risk_level", 0).put("score", 95).put("dec_image", faceImageBase64()).toString()
        // Whatever code and text FaceUtils.handleFaceResult produces are forwarded to the model's
        // handler.
        FaceUtils.handleFaceResult(activity, 0, mapOf("data" to result)) { code, text -> handler.invoke(model, code, text) }
    }

    /**
     * Registration for [phone] with name and ID number, verified on the ID card screen: a photo from the camera,
     * upload, verify-idcard, then the face step there, captured when [captureFace] is set.
     */
    private fun registerWithIdCard(phone: String, captureFace: Boolean): RegisterActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val register = openRegistration(phone)
        val binding = register.getViewModel().viewIF.binding
        binding.etName.setText("张三")
        binding.etIdCard.setText(ID_NUMBER)

        // With name and ID number filled, tapping the status starts the ID card screen for a
        // result.
        binding.tvAuthStatus.performClick()
        awaitMain { shadowOf(register).peekNextStartedActivityForResult() != null }
        val idCardRequest = shadowOf(register).nextStartedActivityForResult
        val idCard = Robolectric.buildActivity(IdCardUploadActivity::class.java, idCardRequest.intent).setup().get()
        val idCardModel = idCard.getViewModel()
        val views = ArrayList<View>()
        // The store sits in the ID card screen's cacheDir, so taken photos are written there.
        val store = FakeMediaStore.install(idCard.cacheDir)
        fun takePhoto() {
            views.clear()
            idCardModel.viewIF.binding.photoButton.performClick()
            // findViewsWithText appends to views, which is why it is cleared first; single()
            // insists on exactly one "拍照" entry in the dialog.
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(views, "拍照", View.FIND_VIEWS_WITH_TEXT)
            views.single().performClick()
            awaitMain { shadowOf(idCard).peekNextStartedActivity()?.component?.className == ImageChooserActivity::class.java.name }
            val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, shadowOf(idCard).nextStartedActivity).setup().get()
            val capture = shadowOf(chooser).nextStartedActivityForResult
            // Writes the photo bytes into the newest row's file before the chooser gets RESULT_OK.
            store.rows.last().file.writeBytes(byteArrayOf(1, 2, 3))
            shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null)
            awaitMain { idCardModel.photoSelected.get() }
        }
        takePhoto()
        // a removed photo is asked for again, not uploaded
        idCardModel.onRemovePhoto(idCardModel.viewIF.binding.root)
        ShadowToast.reset()
        // Reset just before, so the toast read back is this submit's: with the photo removed,
        // submit must show str_uploading_hint rather than upload.
        idCardModel.onSubmitClick(idCardModel.viewIF.binding.root)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.str_uploading_hint), ShadowToast.getTextOfLatestToast())
        takePhoto()
        idCardModel.onSubmitClick(idCardModel.viewIF.binding.root)
        // The second submit uploads and verifies; the screen finishes with id_car_verity true and
        // face_verity false, because no face has been captured yet.
        awaitMain { idCard.isFinishing }
        assertTrue(shadowOf(idCard).resultIntent.getBooleanExtra("id_car_verity", false))
        assertFalse(shadowOf(idCard).resultIntent.getBooleanExtra("face_verity", true))

        if (captureFace) {
            // The face result goes to the finishing ID card model, and its result intent must then
            // flip face_verity to true.
            faceCaptured(idCard, idCardModel)
            awaitMain { shadowOf(idCard).resultIntent.getBooleanExtra("face_verity", false) }
        }
        // The screen's final result is handed to RegisterActivity in both cases, with or without a
        // face.
        shadowOf(register).receiveResult(idCardRequest.intent, shadowOf(idCard).resultCode, shadowOf(idCard).resultIntent)
        return register
    }

    /** The company's QR code in front of the scanner's camera, then submit: registered, face added, logged in. */
    private fun bindCompanyAndSubmit(register: RegisterActivity, phone: String) {
        var loggedIn = false
        // Subscribed before the submit, so the loginSuccess event cannot be missed.
        RxBus.instance.receiveEvent("loginSuccess", String::class.java).subscribe { loggedIn = true }
        val binding = register.getViewModel().viewIF.binding
        // The company must exist on the server for the scanned code "JY-7" to resolve to its name.
        server.accounts.addCompany("JY-7", "交运七队")
        binding.scanQrButton.performClick()
        awaitMain { shadowOf(register).peekNextStartedActivityForResult().intent.component?.className == ScannerQRCodeActivity::class.java.name }
        val scanRequest = shadowOf(register).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScannerQRCodeActivity::class.java, scanRequest.intent).setup().get()
        // Shows the code again on every pass until the scanner finishes with a result.
        awaitMain { showQrCode(scanner, "JY-7"); scanner.isFinishing }
        shadowOf(register).receiveResult(scanRequest.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // The field shows the server's company name, not the scanned code.
        awaitMain { binding.companyNameField.text.toString() == "交运七队" }

        register.getViewModel().onSubmitClick(binding.root)
        awaitMain { loggedIn }
        // After the submit, Home is started and the local user holds the phone and the company.
        assertEquals(HomeActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        assertEquals(phone, LocalUser.instance.getPhone())
        assertEquals("交运七队", LocalUser.instance.data.company)
    }

    @Test
    fun idCardFaceAndCompanyThenSubmitLogsIn() {
        val register = registerWithIdCard("13800000040", captureFace = true)
        awaitMain { register.getViewModel().viewIF.binding.tvAuthStatus.text.toString() == "已认证" }

        bindCompanyAndSubmit(register, "13800000040")
    }

    @Test
    fun aFaceStepRepeatedOnTheRegistrationScreenKeepsItsPicture() {
        val register = registerWithIdCard("13800000042", captureFace = false)
        val binding = register.getViewModel().viewIF.binding
        // No face was captured, so the status shows the failed text even though the ID card
        // passed.
        awaitMain { binding.tvAuthStatus.text.toString() == "认证失败" }

        // only the face step runs again: refused by the kit, then the kit's result through the screen's own handling
        ShadowToast.reset()
        // Only the face step runs again; the kit refuses it with a toast, and the status stays
        // failed.
        binding.tvAuthStatus.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("认证失败", binding.tvAuthStatus.text.toString())
        // This time the result goes to RegisterActivity's own model, whose handler sets the status
        // to verified.
        faceCaptured(register, register.getViewModel())
        awaitMain { binding.tvAuthStatus.text.toString() == "已认证" }

        bindCompanyAndSubmit(register, "13800000042")
        // the face the server keeps is the captured picture, as the app saved it to upload
        val captured = ImageIO.read(Base64.decode(faceImageBase64(), Base64.DEFAULT).inputStream())
        // faceOf gives a URL for the face stored under the user's token, and ImageIO reads the
        // image from it.
        val stored = ImageIO.read(URL(server.accounts.faceOf(LocalUser.instance.token.get())))
        assertEquals(captured.width to captured.height, stored.width to stored.height)
    }

    @Test
    fun registrationChecksNameIdAndVerification() {
        val register = openRegistration("13800000041")
        val model = register.getViewModel()
        val binding = model.viewIF.binding
        // Resets before the click, unlike the login test's helper, so a toast left from setup
        // cannot be read.
        fun toastAfter(click: () -> Unit): String? {
            ShadowToast.reset()
            click()
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        // The checks come in order: an empty name first, then the 14-digit number fails the format
        // check, then a valid number without verification blocks the submit.
        assertEquals("姓名不能为空", toastAfter { binding.tvAuthStatus.performClick() })
        binding.etName.setText("张三")
        binding.etIdCard.setText("44030419900101")
        assertEquals("身份证号格式不正确", toastAfter { binding.tvAuthStatus.performClick() })
        binding.etIdCard.setText(ID_NUMBER)
        assertEquals("身份证认证未通过", toastAfter { model.onSubmitClick(binding.root) })
    }
}
