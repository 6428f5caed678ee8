// STAGING ONLY, not part of the app: src/main/java/com/alnomex/app/context/AppContext.kt without the
// initializers of areas that do not compile yet (RefreshStyle, PactSession, PactStartup, Face), so that
// HttpApplicationInitializer, which names AppContext, can be staged. Delete this file and its <resource>
// in the pom's stage-sources once AppContext.kt itself is staged.
package com.alnomex.app.context

import com.alnomex.app.context.initializer.CoreInitializerFactory
import com.alnomex.app.context.initializer.HttpApplicationInitializer

import io.galvafen.core.context.AppCoreContext

class AppContext : AppCoreContext() {

    init {
        APP = this
    }

    override fun applicationInitializer() {
        super.applicationInitializer()
        a(CoreInitializerFactory.create())
        a(HttpApplicationInitializer.create())
    }

    companion object {
        private lateinit var APP: AppContext

        @JvmStatic
        fun getInstance(): AppContext {
            return APP
        }

        @JvmStatic
        fun me(): AppContext {
            return getInstance()
        }
    }
}
