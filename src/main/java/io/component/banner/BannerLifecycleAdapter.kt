/*
 * Forwards lifecycle events from an observed owner to a BannerLifecycleHelper, logging each event
 * under this class's simple name first. Each annotated method handles one event, so registering
 * this observer with a Lifecycle is what drives the helper.
 */
package io.component.banner

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BannerLifecycleAdapter(private val helper: BannerLifecycleHelper) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        Log.i(javaClass.simpleName, "onLifecycleCreate")
        helper.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        Log.i(javaClass.simpleName, "onLifecycleDestroy")
        helper.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        Log.i(javaClass.simpleName, "onLifecyclePause")
        helper.onPause()
    }

    /**
     * When an owner comes to the foreground, start and resume arrive in turn, and the helper
     * starts the loop on both, so startLoop runs twice in that sequence.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        Log.i(javaClass.simpleName, "onLifecycleResume")
        helper.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        Log.i(javaClass.simpleName, "onLifecycleStart")
        helper.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        Log.i(javaClass.simpleName, "onLifecycleStop")
        helper.onStop()
    }
}
