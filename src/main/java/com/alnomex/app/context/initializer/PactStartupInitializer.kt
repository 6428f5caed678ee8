/*
 * Initializes PrivacyPolicyHelper at startup only when the stored user_pact_key flag is true; the
 * companion factory returns a fresh instance and ignores its parameters.
 */
package com.alnomex.app.context.initializer

import android.app.Application
import com.alnomex.app.util.PrivacyPolicyHelper

/**
 * 用户已同意协议时初始化 [PrivacyPolicyHelper]。
 */
class PactStartupInitializer : appinit.AppInitializer {

    override fun initialize(application: Application) {
        // A missing key reads as false, so nothing runs if the flag was never stored.
        if (preference.SPHelper.getBoolean("user_pact_key", false)) {
            PrivacyPolicyHelper.initialize()
        }
    }

    companion object Creator : appinit.InitializerFactory<PactStartupInitializer> {

        override fun createInitializer(parameter: Map<String, Any>): PactStartupInitializer {
            return PactStartupInitializer()
        }
    }

}
