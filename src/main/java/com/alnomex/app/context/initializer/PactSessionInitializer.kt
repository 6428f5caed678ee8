/*
 * Performs login SDK setup at startup, gated on the stored user_pact_key flag; the companion
 * factory creates instances and ignores its parameter map.
 */
package com.alnomex.app.context.initializer

import android.app.Application
import com.alnomex.app.util.LoginManager

/**
 * 用户已同意协议时才执行的初始化。
 */
class PactSessionInitializer : appinit.AppInitializer {

    override fun initialize(application: Application) {
        // An absent key defaults to false, so setup is skipped.
        if (preference.SPHelper.getBoolean("user_pact_key", false)) {
            LoginManager.initSdk()
        }
    }

    companion object Creator : appinit.InitializerFactory<PactSessionInitializer> {
        override fun createInitializer(parameter: Map<String, Any>): PactSessionInitializer {
            return PactSessionInitializer()
        }
    }
}
