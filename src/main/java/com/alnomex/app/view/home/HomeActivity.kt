package com.alnomex.app.view.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.home.ActivityHomeVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

class HomeActivity : AppCoreVModelActivity<ActivityHomeVModel>() {
    override fun onViewAttached(viewModel: ActivityHomeVModel) {
    }

    override fun createViewModel(): ActivityHomeVModel {
        // A missing "push" extra becomes an empty string, the same value start sends by
        // default, so the view model never receives null.
        var fromPush= intent.getStringExtra("push")?:""
        return ActivityHomeVModel(fromPush)
    }

    companion object {
        @JvmStatic
        fun start(context: Context,type:String ="") {
            val intent = Intent(context, HomeActivity::class.java)
            // The extra key must match the one read in createViewModel; type defaults to an empty
            // string.
            intent.putExtra("push",type)
            // push clicks start Home from a non-Activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun setUpWindow() {
        super.setUpWindow()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        BarUtils.setStatusBarLightMode(this,true)
        BarUtils.transparentStatusBar(window)
    }

    override fun onBackPressed() {
      getViewModel().handleBackPressed()
    }
}
