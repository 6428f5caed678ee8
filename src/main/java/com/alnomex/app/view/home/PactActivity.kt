/*
 * Shows an agreement screen chosen by an integer type. start stores the type under the "data"
 * extra, and createViewModel reads it back and passes it to ActivityPactVModel. The back key goes
 * to the view model's goBackOrFinish instead of the default handling.
 */
package com.alnomex.app.view.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.home.ActivityPactVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

/**
 * 功能描述：协议
 *
 */
class PactActivity : AppCoreVModelActivity<ActivityPactVModel>() {
    override fun onViewAttached(viewModel: ActivityPactVModel) {
    }

    override fun createViewModel(): ActivityPactVModel {
        // A launch without this extra yields type 0, and the key must stay in step with the one
        // start writes.
        val pactType = intent.getIntExtra("data", 0)
        return ActivityPactVModel(pactType)

    }

    companion object {
        @JvmStatic
        fun start(context: Context, pactType: Int) {
            val intent = Intent(context, PactActivity::class.java)
            intent.putExtra("data", pactType)
            context.startActivity(intent)
        }
    }

    override fun setUpWindow() {
        super.setUpWindow()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun onBackPressed() {
        getViewModel().goBackOrFinish()
    }

}
