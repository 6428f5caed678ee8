/*
 * Opens the registration screen for a user identified by an id, a login type and a phone number.
 * start writes all three as extras, and createViewModel reads them back under matching keys before
 * building ActivityRegisterVModel.
 */
package com.alnomex.app.view.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.login.ActivityRegisterVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

class RegisterActivity : AppCoreVModelActivity<ActivityRegisterVModel>() {
    override fun onViewAttached(viewModel: ActivityRegisterVModel) {
    }

    override fun createViewModel(): ActivityRegisterVModel {
        // userId must be put as a Long, as start does. A missing id gives 0L, a missing login type
        // gives 0 and a missing phone gives an empty string.
        val userId = intent.getLongExtra("data", 0L)
        val loginType = intent.getIntExtra("login_type", 0)
        val phone = intent.getStringExtra("phone") ?: ""
        return ActivityRegisterVModel(userId, loginType, phone)
    }

    override fun setUpWindow() {
        super.setUpWindow()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        BarUtils.setStatusBarLightMode(this, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long, loginType: Int, phone: String) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("data", userId)
            intent.putExtra("login_type", loginType)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
}
