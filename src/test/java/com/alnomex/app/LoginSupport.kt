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
        LocalUser.instance.updateToken(user.token)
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

/**
 * Holds a QR code carrying [text] in front of [scanner]'s camera while it previews: the camera hands its preview
 * callback one frame (NV21, of the camera's preview size) with the code in it.
 */
fun showQrCode(scanner: android.app.Activity, text: String) {
    val view = scanner.findViewById<io.galvafen.scanner.view.ScanCameraView>(com.ww.jiaoyu.R.id.camera_view)
    val camera = io.galvafen.scanner.view.ScanCameraView::class.java.getDeclaredField("camera")
        .apply { isAccessible = true }.get(view) as android.hardware.Camera? ?: return
    val size = camera.parameters.previewSize
    val side = minOf(size.width, size.height)
    val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side)
    val luma = size.width * size.height
    val frame = ByteArray(luma * 3 / 2) { if (it < luma) -1 else 128.toByte() }
    for (y in 0 until side) for (x in 0 until side) if (matrix[x, y]) frame[y * size.width + x] = 0
    shadowOf(camera).invokePreviewCallback(frame)
}
