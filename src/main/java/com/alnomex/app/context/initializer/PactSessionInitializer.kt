package com.alnomex.app.context.initializer

import android.app.Application
import com.alnomex.app.util.LoginManager

/**
 * 用户已同意协议时才执行的初始化。
 */
class PactSessionInitializer : j3.a_2 {

    override fun initialize(application: Application) {
        // Runs only once the stored "user_pact_key" flag is true; the default false means a
        // missing flag counts as not agreed, so nothing starts.
        if (p3.a_2.a("user_pact_key", false)) {
            LoginManager.isSdkInitialized()
        }
    }

    companion object Creator : j3.b_2<PactSessionInitializer> {
        override fun createInitializer(parameter: Map<String, Any>): PactSessionInitializer {
            return PactSessionInitializer()
        }
    }
}
