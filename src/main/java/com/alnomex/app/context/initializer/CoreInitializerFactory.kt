package com.alnomex.app.context.initializer

import appinit.AppInitializer
import appinit.InitializerFactory
import o3.TableStore

/**
 * The app's core start-up: opens the local tables (the user store) before anything reads them.
 */
object CoreInitializerFactory : InitializerFactory<AppInitializer> {

    override fun createInitializer(parameter: Map<String, Any>): AppInitializer {
        return AppInitializer { TableStore.init(it) }
    }
}
