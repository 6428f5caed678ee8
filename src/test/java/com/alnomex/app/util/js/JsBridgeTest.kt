package com.alnomex.app.util.js

import android.os.Looper
import android.util.Base64
import com.alnomex.app.AppEnvironment
import com.alnomex.app.context.initializer.HttpApplicationInitializer
import com.alnomex.app.http.request.FreeLoginRequest
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import com.ww.jiaoyu.R
import json.PushJsonParser
import network.GGHttpHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import service.AccountServiceImpl

/** The home page's JS bridges, each method called off the main thread as the WebView calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private lateinit var server: AppServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppServer.start(0)
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.baseUrl())
        HttpApplicationInitializer.initialize(app)
        LocalUser.instance.logout()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
    }

    /** Runs [call] on a thread of its own, as the WebView runs bridge calls, then lets the main thread catch up. */
    private fun <T> onBridgeThread(call: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(call) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    /** Logs [phone] in through the one-click login and stores the user as the app does. */
    private fun login(phone: String): UserResponse {
        val token = Base64.encodeToString("$phone:nonce".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        return AccountServiceImpl.get().freeLogin(FreeLoginRequest(token, 2))
            .compose(GGHttpHelper.errorProcessor()).compose(GGHttpHelper.asDataProcessor()).blockingFirst()
            .also { LocalUser.instance.updateFromResponse(it) }
    }

    @Test
    fun userInfoRenameAndLogout() {
        val user = login("13800138000")
        val bridge = LogisticsUserJS(app)

        val info = PushJsonParser.fromJson(onBridgeThread { bridge.getUserInfo() }, UserResponse::class.java)
        assertEquals(user.id, info.id)
        assertEquals("13800138000", info.phone)
        assertEquals(user.token, info.token)

        assertTrue(onBridgeThread { bridge.updateName("王五") })
        assertEquals("王五", LocalUser.instance.queryUser().name)
        assertTrue(LocalUser.instance.isLogin())

        assertTrue(onBridgeThread { bridge.loginOut() })
        assertFalse(LocalUser.instance.isLogin())
        assertEquals(0L, LocalUser.instance.queryUser().id)
    }

    @Test
    fun tokenInvalidEndsTheSessionWithAToast() {
        login("13900139000")
        onBridgeThread { LogisticsUserJS(app).tokenInvalid() }
        assertFalse(LocalUser.instance.isLogin())
        assertEquals(app.getString(R.string.str_token_invalid), ShadowToast.getTextOfLatestToast())
    }
}
