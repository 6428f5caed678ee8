package launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.alnomex.app.AppEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.time.Duration

/**
 * Runs the app as Android would, with Robolectric as the device: the stand-in server first, then the Application
 * (AppContext, which Robolectric creates from the manifest) and the launcher activity from its MAIN/LAUNCHER
 * intent. It then runs the main looper, starts each activity the app asks for, destroys those that finish, and
 * prints every screen it reaches: the activity, its visible texts, the page its web view shows and any dialog.
 * It stops when the app has closed or nothing has changed for two seconds.
 *
 *     mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    companion object {
        private lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start(0)
            System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.baseUrl())
            System.setProperty(AppEnvironment.FACE_API_URL_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Server at ${server.baseUrl()}; started ${app.javaClass.name}")
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var shown = ""
        var quiet = 0
        while (quiet < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(::start)
            started.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); started.remove(it) }
            val screen = started.lastOrNull()?.get()?.let(::describe) ?: "(the app has closed)"
            if (screen != shown) {
                println(screen)
                shown = screen
                quiet = 0
            } else if (started.isEmpty()) {
                break
            } else {
                quiet++
            }
        }
    }

    /** Starts the activity [intent] names in this app, as Android does; other intents are only shown. */
    private fun start(intent: Intent) {
        val name = intent.component?.className
        if (name == null) {
            println("-> $intent")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        started.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()?.stop()
        started += Robolectric.buildActivity(type, intent).setup()
    }

    private fun describe(activity: Activity): String = buildString {
        append("== ").append(activity.javaClass.simpleName)
        texts(activity.window.decorView).forEach { append("\n   ").append(it) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            append("\n   [dialog]")
            texts(dialog.window!!.decorView).forEach { append("\n   | ").append(it) }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is WebView -> listOf("web page: ${shadowOf(view).lastLoadedUrl}")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
