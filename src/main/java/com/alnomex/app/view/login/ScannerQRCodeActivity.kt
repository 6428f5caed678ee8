/*
 * Opens a code scanner set up by a codec type and a flag that shows or hides a menu. start
 * launches it directly, while createIntent returns an equivalent Intent for the caller to launch.
 * Both write the same two extras, which createViewModel reads back with defaults.
 */
package com.alnomex.app.view.login

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.viewmodel.login.ActivityScannerQRCodeVModel
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.scanner.bean.CodecType
import kotlin.jvm.JvmStatic

class ScannerQRCodeActivity : AppCoreVModelActivity<ActivityScannerQRCodeVModel>() {
    override fun onViewAttached(viewModel: ActivityScannerQRCodeVModel) {
    }

    override fun createViewModel(): ActivityScannerQRCodeVModel {
        // Without extras the scanner falls back to CodecType.QR and shows the menu, so a bare
        // Intent still yields a complete setup.
        val type = intent.getIntExtra("data", CodecType.QR.value)
        val isShowMenu = intent.getBooleanExtra("flag", true)
        return ActivityScannerQRCodeVModel(type, isShowMenu)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, isShowMenu: Boolean) {
            val intent = Intent(context, ScannerQRCodeActivity::class.java)
            intent.putExtra("data", type)
            intent.putExtra("flag", isShowMenu)
            context.startActivity(intent)
        }

        fun createIntent(context: Context, type: Int, isShowMenu: Boolean): Intent {
            val intent = Intent(context, ScannerQRCodeActivity::class.java)
            intent.putExtra("data", type)
            intent.putExtra("flag", isShowMenu)
            return intent
        }
    }

    /**
     * Unlike the other screens, this one does not set a white colour through StatusBarUtils and makes the
     * status bar transparent instead of light.
     */
    override fun setUpWindow() {
        super.setUpWindow()
        // This passes the Activity to make the status bar transparent, where HomeActivity passes
        // its window.
        BarUtils.transparentStatusBar(this)
    }
}
