/*
 * Opens the login screen with no input: start launches it, createViewModel builds a view model
 * without arguments, and setUpWindow gives it a white status bar.
 */
package com.alnomex.app.view.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.login.ActivityLoginVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

/**
 * 功能描述：登录Activity
 *
 */
class LoginActivity : AppCoreVModelActivity<ActivityLoginVModel>() {
    override fun onViewAttached(viewModel: ActivityLoginVModel) {
    }

    override fun createViewModel(): ActivityLoginVModel {
        return ActivityLoginVModel()
    }

    override fun setUpWindow() {
        super.setUpWindow()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        // Light mode turns the status bar icons dark so they stay readable against the white
        // colour set on the line before.
        BarUtils.setStatusBarLightMode(this, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
