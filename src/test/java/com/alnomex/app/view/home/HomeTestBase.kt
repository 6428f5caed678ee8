package com.alnomex.app.view.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alnomex.app.AppEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preference.SPHelper
import server.AppServer
import java.time.Duration

/** The stand-in server for a test class (set before the Application starts) and the steps that bring up Home. */
abstract class HomeTestBase {

    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start(0)
            System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
        }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, letting the server's answers in, until [value] gives something (at most 10 s). */
    fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came within 10 s")
    }

    fun agree() = SPHelper.putBoolean("user_pact_key", true)

    private val homes = ArrayList<ActivityController<HomeActivity>>()

    /** A Home left running would answer later tests' bus events (a login) with requests, after their server stops. */
    @After
    fun destroyHomes() = homes.forEach { it.pause().stop().destroy() }

    fun startHome(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).also { homes += it }.setup().get()

    /** The page [activity]'s web view has loaded, once it has loaded one. */
    fun loadedPage(activity: Activity): WebView =
        waitFor { find<WebView>(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }

    inline fun <reified V : View> find(root: View): V? = views(root).filterIsInstance<V>().firstOrNull()

    fun views(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()
}
