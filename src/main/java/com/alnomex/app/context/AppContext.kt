/*
 * Application context that stores itself as a process-wide singleton when constructed and
 * registers this app's startup initializers on top of those from AppCoreContext.
 */
package com.alnomex.app.context

import com.alnomex.app.context.initializer.CoreInitializerFactory
import com.alnomex.app.context.initializer.FaceInitializer
import com.alnomex.app.context.initializer.HttpApplicationInitializer
import com.alnomex.app.context.initializer.PactSessionInitializer
import com.alnomex.app.context.initializer.PactStartupInitializer
import com.alnomex.app.context.initializer.RefreshStyleInitializer

import io.galvafen.core.context.AppCoreContext

class AppContext : AppCoreContext() {

    /**
     * APP is assigned during construction, so calling getInstance or me before this object exists
     * throws, since a lateinit property cannot be read before assignment.
     */
    init {
        APP = this
    }

    override fun applicationInitializer() {
        // The base class registers its initializers first, then these six are added in the listed
        // order.
        super.applicationInitializer()
        /** first register refresh*/
        addInitializer(RefreshStyleInitializer.create())
        addInitializer(CoreInitializerFactory.create())
        addInitializer(HttpApplicationInitializer.create())
        addInitializer(PactSessionInitializer.create())
        addInitializer(PactStartupInitializer.create())
        /** 在同意协议之后，再初始化sdk*/
        addInitializer(FaceInitializer.create())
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
