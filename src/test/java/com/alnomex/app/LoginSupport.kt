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
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}
