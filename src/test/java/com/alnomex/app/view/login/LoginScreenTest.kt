/*
 * Robolectric tests of LoginActivity against the server from startLoginServer. JUnit makes a new
 * instance for each test, so each test gets a fresh server and screen. sendCode types a phone,
 * taps get-code, waits for the sent toast and reads the issued code from the server's accounts.
 * login enters a code, ticks the privacy box and taps login. awaitMain drives the main thread
 * until its condition holds.
 */
package com.alnomex.app.view.login

import android.Manifest
import com.alnomex.app.awaitMain
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.signUp
import com.alnomex.app.startLoginServer
import com.alnomex.app.stopLoginServer
import io.galvafen.rxbus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Job 8: SMS login, and the checks the login screen makes. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    /**
     * Properties initialize in order, so the server is running before the activity is built.
     */
    private val server: AppServer = startLoginServer()
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val binding = activity.getViewModel().viewIF.binding

    @After
    fun tearDown() = stopLoginServer(server)

    private fun sendCode(phone: String): String {
        binding.etPhone.setText(phone)
        binding.tvGetCode.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // !! fails the test if the server issued no code for that phone.
        return server.accounts.issuedCode(phone)!!
    }

    private fun login(code: String) {
        binding.etCode.setText(code)
        binding.ivPrivacyCheck.performClick()
        // Waits for the tick to register before tapping login; without it login only toasts the
        // privacy hint, as the last test shows.
        awaitMain { binding.ivPrivacyCheck.isSelected }
        binding.tvLogin.performClick()
    }

    @Test
    fun codeIsSentAndCountedDownAndANewUserGoesToRegistration() {
        val code = sendCode("13800000020")
        awaitMain { binding.tvGetCode.text.toString() == "59秒后重新获取" }

        login(code)

        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val register = shadowOf(activity).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        // For a phone with no account, the screen opens RegisterActivity with login_type 1, the
        // phone, and a positive id in "data".
        assertEquals(1, register.getIntExtra("login_type", 0))
        assertEquals("13800000020", register.getStringExtra("phone"))
        assertTrue(register.getLongExtra("data", 0) > 0)
    }

    @Test
    fun aKnownUserGoesToTheFaceCheck() {
        signUp(server, "13800000021", face = true)
        var loggedIn = false
        // Subscribed before login, so the loginSuccess event cannot be missed.
        RxBus.instance.receiveEvent("loginSuccess", String::class.java).subscribe { loggedIn = true }

        login(sendCode("13800000021"))

        awaitMain { loggedIn && activity.isFinishing }
        assertEquals("13800000021", LocalUser.instance.getPhone())
    }

    @Test
    fun theScreenChecksPhoneAgreementAndCode() {
        // Resets the toast after reading it, so each check sees only its own toast.
        fun toastAfter(click: () -> Unit): String? {
            click()
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
        }
        assertEquals("手机号不能为空", toastAfter { binding.tvGetCode.performClick() })
        binding.etPhone.setText("1380000")
        assertEquals("请输入正确的手机号", toastAfter { binding.tvLogin.performClick() })
        val code = sendCode("13800000022")
        ShadowToast.reset()
        binding.etCode.setText(code)
        assertEquals("请先阅读并同意隐私政策", toastAfter { binding.tvLogin.performClick() })
        // Always differs from the issued code: "000000", or "111111" when the issued code is
        // "000000".
        binding.etCode.setText("000000".takeIf { it != code } ?: "111111")
        binding.ivPrivacyCheck.performClick()
        awaitMain { binding.ivPrivacyCheck.isSelected }
        assertEquals("验证码错误或已过期", toastAfter { binding.tvLogin.performClick() })
    }
}
