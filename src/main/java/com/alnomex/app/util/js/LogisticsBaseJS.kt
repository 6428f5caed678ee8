/*
 * Exposes JavaScript bridge methods to a web page. Simple calls return their values straight to
 * the page as strings, while dialog, login and back actions are posted on RxBus for the page's
 * host to handle. showDialog moves to the main thread before building its dialog, and it keeps
 * that dialog in a field so the dialog's own click handler can dismiss it.
 */
package com.alnomex.app.util.js

import android.content.Context
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.entity.VersionCodeEntity
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.view.login.LoginActivity
import com.ww.jiaoyu.R
import dialog.ConfirmDialog
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.rxbus.RxBus
import io.galvafen.utils.runOnMainThread
import json.PushJsonParser
import model.DialogInfo
import toast.ToastKit

class LogisticsBaseJS(private val mContext: Context) {

    /**
     * 显示Toast
     */
    @JavascriptInterface
    fun showToast(toast: String) {
        ToastKit.show(toast)
    }

    /**
     * Returns a fixed entity built from 2 and "2.0" as JSON, so the page gets the same text on
     * every call.
     */
    @JavascriptInterface
    fun getVersionCode(): String {
        return PushJsonParser.toJson(VersionCodeEntity(2, "2.0"))
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    fun getStatusHeight(): String{
        // The height goes back as plain decimal text, so a value of 72 reaches the page as "72".
        return BarUtils.getStatusBarHeight().toString()
    }

    /**
     * Each showDialog call sets this and replaces the previous dialog. The click handler can read
     * it because the assignment finishes before any click can arrive.
     */
    private lateinit var confirmDialog: ConfirmDialog

    /**
     * Bridge calls arrive off the main thread; the dialog is built and shown on it.
     */
    @JavascriptInterface
    fun showDialog(jsonString: String) = runOnMainThread {
        PushJsonParser.fromJson(jsonString, DialogInfo::class.java).apply {
            // "0" logs out and opens the login screen, "1" and "2" are passed on to the page host
            confirmDialog = ConfirmDialog.create(mContext, title, content, type, mContext.getString(R.string.str_confirm)) {
                // The dialog is dismissed first, so it is gone before logout finishes all
                // activities. Any value other than "0", "1" or "2" only closes the dialog.
                confirmDialog.dismiss()
                if (it == "0"){
                    LocalUser.instance.logout()
                    ActivityHelper.finishAllActivities()
                    LoginActivity.start(mContext)
                }else if (it == "1"){
                    RxBus.instance.post("event_java_script_interface", 1)
                }else if (it == "2"){
                    RxBus.instance.post("event_java_script_interface", 2)
                }
            }
            confirmDialog.show()
        }
    }

    @JavascriptInterface
    fun jumpLogin() {
        // The payload is an empty string, so listeners can rely only on the event name.
        RxBus.instance.post("event_jump_login", "")
    }

    @JavascriptInterface
    fun goBack() {
        // Codes 1 and 2 from the dialog and 3 from here share one event name, so the host tells
        // them apart by the number.
        RxBus.instance.post("event_java_script_interface", 3)
    }
}
