package io.galvafen.core.context

import android.app.Application
import app.image.helper.ImageHelper
import appinit.AppInitializer
import io.galvafen.app.helper.activity.ActivityHelper
import io.image.coil.CoilImageEngine

/**
 * The framework's Application. On create it keeps itself as [appContext] for the helpers, then runs
 * [applicationInitializer], in which each initializer registered with [addInitializer] runs in the order registered.
 */
open class AppCoreContext : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        applicationInitializer()
    }

    /** The framework's own set-up; subclasses call super first, then register their initializers with [addInitializer]. */
    open fun applicationInitializer() {
        ActivityHelper.register(this)
        ImageHelper.initialize(ImageHelper.Builder(CoilImageEngine.Builder(this).build()))
    }

    /** Registers [initializer] and runs it at once, so initializers run in registration order. */
    fun addInitializer(initializer: AppInitializer) {
        initializer.initialize(this)
    }

    companion object {
        /** The running application, for the helpers that need a context (toasts, resources, preferences). */
        lateinit var appContext: Application
            private set
    }
}
