/*
 * onCreate schedules one delayed main-thread task that calls the subclass's starNextPage and then
 * finishes the activity; onDestroy drops that task if it has not run yet.
 */
package io.galvafen.app.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import splash.SplashNavigator

/** The launch screen: after [delayMilliseconds] it opens the next page and closes. */
abstract class BaseSplashActivity : AppCompatActivity(), SplashNavigator {

    private val handler = Handler(Looper.getMainLooper())

    private val next = Runnable {
        starNextPage()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // delayMilliseconds and starNextPage come from SplashNavigator and are implemented by the
        // subclass.
        handler.postDelayed(next, delayMilliseconds())
    }

    override fun onDestroy() {
        // If the splash is left early, the pending task is removed, so the next page never opens
        // from a closed splash.
        handler.removeCallbacks(next)
        super.onDestroy()
    }
}
