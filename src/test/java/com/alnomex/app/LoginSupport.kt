package com.alnomex.app

import android.os.Looper
import com.alnomex.app.context.initializer.HttpApplicationInitializer
import com.alnomex.app.repository.LocalUser
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The stand-in server for the login tests, with the app's HTTP stack pointed at it and no one signed in. */
fun startLoginServer(): AppServer {
    val server = AppServer.start(0)
    System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.baseUrl())
    HttpApplicationInitializer.initialize(RuntimeEnvironment.getApplication())
    LocalUser.instance.logout()
    return server
}

fun stopLoginServer(server: AppServer) {
    server.stop()
    System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
}

/** Runs the main looper until [done] holds (server calls answer on other threads), failing after 10 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}

const val ID_NUMBER = "440304199001011233"

/** A JPEG-like face picture as the face kit hands it over: base64. */
fun faceImageBase64(): String {
    val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val out = java.io.ByteArrayOutputStream()
    javax.imageio.ImageIO.write(image, "jpeg", out)
    return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP)
}

/** A user the server knows: signed in by SMS code, registered, and with a stored face when [face] is set. */
fun signUp(server: AppServer, phone: String, face: Boolean): com.alnomex.app.http.response.UserResponse {
    val account = service.AccountServiceImpl.get()
    fun <T : Any> io.reactivex.rxjava3.core.Observable<io.galvafen.http.gg.response.HttpResponse<T>>.data(): T =
        compose(network.GGHttpHelper.errorProcessor()).compose(network.GGHttpHelper.asDataProcessor()).blockingFirst()
    account.sendCode(com.alnomex.app.http.request.SmsRequest(phone)).data()
    val newUser = account.login(com.alnomex.app.http.request.UserRequest(phone, server.accounts.issuedCode(phone))).data()
    val user = account.register(
        com.alnomex.app.http.request.RegisterRequest("张三", ID_NUMBER, "", phone, null, "", "", newUser.id)
    ).data()
    if (face) {
        LocalUser.instance.updateDisplayName(user.token)
        val upload = service.UploadServiceImpl.provide()
        val parameters = upload.getUploadParameter("qiniu", "face.jpeg").data()
        fun text(value: String) = okhttp3.RequestBody.Companion.run { value.toRequestBody(null) }
        upload.uploadFile(
            parameters.uploadUrl!!, text(parameters.form!!.token!!), text(parameters.form!!.key),
            okhttp3.MultipartBody.Part.createFormData("file", "face.jpeg", text("face"))
        ).blockingFirst()
        account.addFace(com.alnomex.app.http.request.FaceInputRequest(parameters.accessUrl!!)).data()
        LocalUser.instance.logout()
    }
    return user
}

/** A picture of a QR code carrying [text], as a tester holds it in front of the camera. */
fun qrPicture(text: String): java.io.File {
    val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
    val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    return java.io.File.createTempFile("company", ".png").apply { javax.imageio.ImageIO.write(image, "png", this) }
}
