/*
 * Tracks activities through the lifecycle callbacks in a list ordered by creation and last resume,
 * so the last entry is the one most recently created or resumed that is still alive. The lookups
 * skip activities that are finishing.
 */
package io.galvafen.app.helper.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's open activities, newest last; the Application registers it for the activity callbacks. */
object ActivityHelper : Application.ActivityLifecycleCallbacks {

    /**
     * Only the lifecycle callbacks change this list; an entry leaves it only in
     * onActivityDestroyed.
     */
    private val activities = mutableListOf<Activity>()

    /** The newest open activity that is not finishing, or null. */
    @JvmStatic
    val topAvailableActivity: Activity?
        get() = activities.lastOrNull { !it.isFinishing }

    @JvmStatic
    fun register(application: Application) {
        // Unregistering first means repeated register calls still leave a single registration.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun hasActivity(clazz: Class<*>): Boolean = activities.any { clazz.isInstance(it) && !it.isFinishing }

    @JvmStatic
    fun finishAllActivities() {
        // Iterates over a copy, so the list can change while activities finish without disturbing
        // the loop.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Remove then add keeps each activity once, at the end.
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Only tracked activities move to the end: after A and then B are created, resuming A
        // gives [B, A].
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
