/*
 * Drives AccountService and UploadService calls end to end against a local AppServer, through the
 * HTTP set-up the app installs. setUp starts the server on a free port and sets its base URL as a
 * system property before HttpApplicationInitializer.initialize runs. It then logs out any stored
 * user. tearDown stops the server and clears the property. data() unwraps results by running the
 * error and data processors and blocking for the first item, so error envelopes and HTTP failures
 * are thrown at the caller, where failure() inspects them. Calls that need a signed-in user rely
 * on oneClickLogin storing the returned token in LocalUser.
 */
package com.alnomex.app.context.initializer

import android.util.Base64
import app.api.AccountService
import app.api.UploadService
import com.alnomex.app.AppEnvironment
import com.alnomex.app.http.request.FaceInputRequest
import com.alnomex.app.http.request.FreeLoginRequest
import com.alnomex.app.http.request.FreeValidRequest
import com.alnomex.app.http.request.LocationRequest
import com.alnomex.app.http.request.RegisterRequest
import com.alnomex.app.http.request.SmsRequest
import com.alnomex.app.http.request.UMengRequest
import com.alnomex.app.http.request.UserRequest
import com.alnomex.app.http.request.VerifyIdCardRequest
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import io.galvafen.http.gg.response.HttpResponse
import io.galvafen.http2.error.Errors
import io.reactivex.rxjava3.core.Observable
import network.GGHttpHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import service.AccountServiceImpl
import service.UploadServiceImpl

/** Every call of [AccountService] and [UploadService] through the app's HTTP set-up, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HttpApiTest {

    private lateinit var server: AppServer
    /**
     * This is a getter, so each use calls AccountServiceImpl.get() again instead of keeping an
     * instance made before setUp ran.
     */
    private val account: AccountService get() = AccountServiceImpl.get()
    private val upload: UploadService get() = UploadServiceImpl.provide()

    @Before
    fun setUp() {
        // Port 0 asks for any free port; the base URL passed on below carries the port actually
        // used.
        server = AppServer.start(0)
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.baseUrl())
        HttpApplicationInitializer.initialize(RuntimeEnvironment.getApplication())
        // Clears any token left over from an earlier test, so each test starts signed out.
        LocalUser.instance.logout()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
    }

    /**
     * errorProcessor turns error envelopes into errors and asDataProcessor yields the T payload.
     * blockingFirst waits for that payload, so a failure is thrown from this call.
     */
    private fun <T : Any> Observable<HttpResponse<T>>.data(): T =
        compose(GGHttpHelper.errorProcessor()).compose(GGHttpHelper.asDataProcessor()).blockingFirst()

    /**
     * Applies only the error check and returns the whole envelope, for calls whose payload the
     * tests ignore.
     */
    private fun Observable<HttpResponse<Any>>.done() = compose(GGHttpHelper.errorProcessor()).blockingFirst()

    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    /** Uploads [bytes] as the app does: parameters, then the multipart POST; returns the access URL. */
    private fun uploadFile(bytes: ByteArray): String {
        // The reply carries the upload URL, the form token and key, and the access URL that is
        // returned at the end.
        val parameters = upload.getUploadParameter("qiniu", "${System.currentTimeMillis()}.jpeg").data()
        val file = MultipartBody.Part.createFormData("file", "photo.jpeg", bytes.toRequestBody("image/jpeg".toMediaType()))
        // The token and key go up as plain-text multipart parts beside the file part.
        val response = upload.uploadFile(parameters.uploadUrl!!, text(parameters.form!!.token!!), text(parameters.form!!.key), file)
            .blockingFirst()
        assertTrue(response.isSuccessful)
        return parameters.accessUrl!!
    }

    /**
     * This is the token format the server accepts: URL-safe base64 of "phone:nonce" with no line
     * breaks. For example, 13900139000 encodes "13900139000:nonce".
     */
    private fun oneClickToken(phone: String) =
        Base64.encodeToString("$phone:nonce".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    private fun oneClickLogin(phone: String): UserResponse =
        account.freeLogin(FreeLoginRequest(oneClickToken(phone), 2)).data().also {
            // Storing the token makes later calls in the same test run as this user.
            LocalUser.instance.updateToken(it.token)
        }

    /** The error [call] fails with (blocking calls hand it over wrapped). */
    private fun failure(call: () -> Any): Errors.HttpException =
        try {
            call()
            throw AssertionError("the call succeeded")
        } catch (e: RuntimeException) {
            e.cause as Errors.HttpException
        }

    /**
     * This is a fresh OkHttpClient outside the app's stack, so pages and files are fetched without
     * the app's interceptors or token.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun smsLoginMakesANewUserWhoRegistersWithIdCardAndCompany() {
        val phone = "13800138000"
        // The second value of the returned pair is the resend interval, 60.
        assertEquals(60, account.sendCode(SmsRequest(phone)).data().second)
        val newUser = account.login(UserRequest(phone, server.accounts.issuedCode(phone))).data()
        // A first SMS login yields type 1. Registering the same id changes it to 0, which is
        // checked below.
        assertEquals(1, newUser.type)

        val idCard = uploadFile(byteArrayOf(1, 2, 3))
        assertTrue(account.verifyIdCard(VerifyIdCardRequest("11010519491231002X", idCard, "张三")).data())
        server.accounts.addCompany("JY-1", "一号物流")
        // The bindCompany envelope is read by hand: its data field is taken straight from the
        // blocking result.
        val company = account.bindCompany("JY-1").blockingFirst().data!!
        val user = account.register(
            RegisterRequest("张三", "11010519491231002X", idCard, phone, company.companyId, "运输部", "司机", newUser.id)
        ).data()
        assertEquals(newUser.id, user.id)
        assertEquals(0, user.type)
        assertEquals("一号物流", user.company)
    }

    @Test
    fun oneClickLoginAndNumberCheckUseTheKitsToken() {
        val user = oneClickLogin("13900139000")
        assertEquals("13900139000", user.phone)
        // freeValid is true only for the phone the token was made for; a number one digit off
        // gives false.
        assertTrue(account.freeValid(FreeValidRequest("13900139000", oneClickToken("13900139000"), 2)).data())
        assertFalse(account.freeValid(FreeValidRequest("13900139001", oneClickToken("13900139000"), 2)).data())
    }

    @Test
    fun faceIsStoredForTheUserTheTokenNames() {
        oneClickLogin("13700137000")
        assertEquals("", account.getFaceToken().data())
        val faceToken = account.addFace(FaceInputRequest(uploadFile(byteArrayOf(9, 9)))).data()
        // addFace returns the same token that getFaceToken reports afterwards for the signed-in
        // user.
        assertEquals(faceToken, account.getFaceToken().data())
        assertTrue(account.getAccessToken().data().isNotEmpty())
    }

    @Test
    fun h5LinksLocationDeviceTokenAndLogout() {
        // Each link number 1 to 3 resolves to a page that is fetched and checked for the title
        // text expected of it.
        assertTrue(get(account.getWebViewLink(1).data()).body!!.string().contains("首页"))
        assertTrue(get(account.getWebViewLink(2).data()).body!!.string().contains("隐私政策"))
        assertTrue(get(account.getWebViewLink(3).data()).body!!.string().contains("用户协议"))

        val token = oneClickLogin("13600136000").token
        account.addLocation(LocationRequest("30.5", "114.3", "", "13600136000")).done()
        account.addUMnegDevice(UMengRequest("device-1", 1)).done()
        // The server records location and device token under the token the request carried, so
        // both are looked up by that token.
        assertEquals("114.3", server.accounts.locationOf(token)!!.get("longitude").asString)
        assertEquals("device-1", server.accounts.deviceTokenOf(token))

        account.loginOut().done()
        // After loginOut, the same token is refused with 401.
        assertEquals(401, failure { account.getFaceToken().data() }.code)
    }

    @Test
    fun uploadedFilesAreServedBack() {
        assertEquals(listOf("qiniu"), upload.getUploadChannel().data())
        val url = uploadFile(byteArrayOf(4, 5, 6))
        assertArrayEquals(byteArrayOf(4, 5, 6), get(url).body!!.bytes())

        val parameters = upload.getUploadParameter("qiniu", "video.mp4").data()
        val putUrl = "${parameters.uploadUrl}?token=${parameters.form!!.token}&key=${parameters.form!!.key}"
        // This single-body upload puts token and key in the query string instead of in form parts.
        upload.upload(putUrl, byteArrayOf(7).toRequestBody("video/mp4".toMediaType())).blockingFirst()
        assertArrayEquals(byteArrayOf(7), get(parameters.accessUrl!!).body!!.bytes())
    }

    @Test
    fun errorEnvelopeAndHttpErrorReachTheCallerAsErrors() {
        account.sendCode(SmsRequest("13500135000")).data()
        // A wrong code after sendCode comes back as a 400 error envelope, and its message reaches
        // the caller unchanged.
        val refused = failure { account.login(UserRequest("13500135000", "wrong")).data() }
        assertEquals(400, refused.code)
        assertEquals("验证码错误或已过期", refused.message)
        val parameters = upload.getUploadParameter("qiniu", "a.jpeg").data()
        val file = MultipartBody.Part.createFormData("file", "a.jpeg", byteArrayOf(1).toRequestBody())
        val httpError = failure {
            // A token that does not match the upload parameters makes the upload endpoint answer
            // 403. That answer arrives as a ClientRequestException, not as an envelope error.
            upload.uploadFile(parameters.uploadUrl!!, text("not-the-token"), text(parameters.form!!.key), file).blockingFirst()
        }
        assertTrue(httpError is Errors.ClientRequestException)
        assertEquals(403, httpError.code)
    }
}
