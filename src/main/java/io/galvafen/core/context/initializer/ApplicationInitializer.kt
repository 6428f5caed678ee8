package io.galvafen.core.context.initializer

import appinit.AppInitializer

/** An initializer that is its own factory: [create] returns it for [io.galvafen.core.context.AppCoreContext.addInitializer]. */
abstract class ApplicationInitializer : AppInitializer {

    fun create(): AppInitializer = this
}
