/*
 * Hosts the ID card upload step, which is fed a name and an ID number through Intent extras.
 * startActivity launches it with no extras, while createIntent builds an Intent holding both
 * values and leaves launching to the caller. createViewModel reads the values back under the same
 * keys.
 */
package com.alnomex.app.view.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.login.ActivityIdCarUploadVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

class IdCardUploadActivity : AppCoreVModelActivity<ActivityIdCarUploadVModel>() {
    override fun onViewAttached(viewModel: ActivityIdCarUploadVModel) {

    }

    override fun createViewModel(): ActivityIdCarUploadVModel {
        // Absent extras become empty strings, so the startActivity path gives the view model two
        // empty values rather than null.
        var mName = intent.getStringExtra("name") ?: ""
        var mIdCarNum = intent.getStringExtra("id_car_num") ?: ""
        return ActivityIdCarUploadVModel(mName, mIdCarNum)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, IdCardUploadActivity::class.java)
            context.startActivity(intent)
        }

        fun createIntent(context: Context, name: String, idCarNum: String): Intent {
            val intent = Intent(context, IdCardUploadActivity::class.java).apply {
                putExtra("name", name)
                putExtra("id_car_num", idCarNum)
            }
            return intent
        }
    }

    override fun setUpWindow() {
        super.setUpWindow()
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        BarUtils.setStatusBarLightMode(this, true)
    }
}
