/*
 * Stand-in for the one-click login kit (sdk.SdkManager): sign-in with the phone's own number, vouched for by the
 * carrier. The number is the one the device reports (TelephonyManager's line-1 number, which a tester gives the
 * device); with none, there is no one-click login. The auth page (AuthPageActivity) shows that number and answers
 * with a token for it, or with a cancel. Callbacks come on the main thread, after the call returns.
 * Codes: 1022 ready (initialised, or number found), 1023 no number, 1000 success, 1011 cancelled, 2000 number token issued, 2001 none.
 */
package sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import org.json.JSONObject
import y0.AuthPageConfig
import java.lang.ref.WeakReference
import java.util.UUID

class SdkManager private constructor() {

    internal class AuthRequest(val number: String, val finishOnLogin: Boolean, val callback: (Int, String) -> Unit)

    private val main = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var cachedNumber: String? = null
    internal var config: AuthPageConfig? = null
        private set
    internal var request: AuthRequest? = null
    internal var page: WeakReference<Activity>? = null

    fun init(context: Context, appId: String, callback: (Int, String) -> Unit) {
        this.context = context.applicationContext
        answer(callback, CODE_READY, "innerDesc" to "initialised for $appId")
    }

    /** Looks up the device's number and keeps it for the auth page. */
    fun getPhoneInfo(callback: (Int, String) -> Unit) {
        val number = deviceNumber()
        cachedNumber = number
        if (number == null) {
            answer(callback, CODE_NO_NUMBER, "innerDesc" to "no phone number on this device")
        } else {
            answer(callback, CODE_READY, "innerDesc" to "number found", "number" to mask(number))
        }
    }

    /** Sets the auth page's look; the second, landscape look is not used by this stand-in. */
    fun login(config: AuthPageConfig, landscape: AuthPageConfig?) {
        this.config = config
    }

    /** Opens the auth page: [openCallback] says whether it opened, [resultCallback] gets the token or the cancel. */
    fun quickLogin(finishOnLogin: Boolean, openCallback: (Int, String) -> Unit, resultCallback: (Int, String) -> Unit) {
        val context = context
        val number = cachedNumber ?: deviceNumber()
        if (context == null || number == null) {
            answer(openCallback, CODE_NO_NUMBER, "innerDesc" to "no phone number on this device")
            return
        }
        cachedNumber = number
        request = AuthRequest(number, finishOnLogin, resultCallback)
        context.startActivity(Intent(context, AuthPageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        answer(openCallback, CODE_SUCCESS, "innerDesc" to "auth page opened")
    }

    /** A token that vouches for the device's number, for the app's server to check against a number. */
    fun registerVerifyToken(callback: (Int, String) -> Unit) {
        val number = deviceNumber()
        if (number == null) {
            answer(callback, CODE_NO_TOKEN, "innerDesc" to "no phone number on this device")
        } else {
            answer(callback, CODE_TOKEN, "token" to tokenFor(number))
        }
    }

    fun finishAuthActivity(notify: Boolean) {
        page?.get()?.finish()
        page = null
    }

    fun clearSdkSessionData() {
        request = null
    }

    fun clearSdkCache() {
        cachedNumber = null
    }

    internal fun loginConfirmed(request: AuthRequest) {
        answer(request.callback, CODE_SUCCESS, "token" to tokenFor(request.number))
    }

    internal fun cancelled(request: AuthRequest) {
        answer(request.callback, CODE_CANCELLED, "innerDesc" to "login cancelled")
    }

    private fun deviceNumber(): String? {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
        return try {
            telephony.line1Number?.takeIf { it.isNotBlank() }
        } catch (e: SecurityException) {
            null
        }
    }

    private fun answer(callback: (Int, String) -> Unit, code: Int, vararg values: Pair<String, String>) {
        val json = JSONObject()
        values.forEach { json.put(it.first, it.second) }
        main.post { callback(code, json.toString()) }
    }

    companion object {
        const val CODE_SUCCESS = 1000
        const val CODE_CANCELLED = 1011
        const val CODE_READY = 1022
        const val CODE_NO_NUMBER = 1023
        const val CODE_TOKEN = 2000
        const val CODE_NO_TOKEN = 2001

        private val instance = SdkManager()

        @JvmStatic
        fun getInstance() = instance

        internal fun mask(number: String) =
            if (number.length > 7) number.replaceRange(3, number.length - 4, "****") else number

        /** One token per sign-in: the number, then a random part, so no two tokens are alike. */
        private fun tokenFor(number: String): String =
            Base64.encodeToString("$number:${UUID.randomUUID()}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
