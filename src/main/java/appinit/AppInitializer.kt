package appinit

import android.app.Application

/** One step of the application's start-up, run by [io.galvafen.core.context.AppCoreContext.addInitializer]. */
fun interface AppInitializer {

    fun initialize(application: Application)
}
