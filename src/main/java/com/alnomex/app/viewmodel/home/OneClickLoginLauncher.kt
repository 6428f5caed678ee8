/*
 * Given the pactUrl, builds the login auth configuration, passes it to the SDK manager's login,
 * then starts fast login tied to the home view model's disposables.
 */
package com.alnomex.app.viewmodel.home

import com.alnomex.app.util.LoginAuthConfigFactory
import com.alnomex.app.util.LoginManager
import sdk.SdkManager

internal class OneClickLoginLauncher(private val model: ActivityHomeVModel) : Function1<String, Unit> {
    override fun invoke(pactUrl: String) {
        SdkManager.getInstance().login(LoginAuthConfigFactory.buildLoginConfig(model.context, pactUrl), null)
        LoginManager.startFastLogin(model.context, model.lifecycleComposite)
    }
}
