/*
 * Sets up Umeng analytics and push messaging and routes notification clicks to the home screen.
 * initialize runs setup and preInit first. It then runs full init on a background thread in the
 * main process, or inline in other processes, and finally reports app start. initPush runs init,
 * installs the message and click handlers, registers for a device token that RegisterCallback
 * saves to preferences, and registers the vendor push channels. Clicks carrying a pushType extra
 * go to handleMessageJump, which either notifies an existing HomeActivity over RxBus or starts a
 * new one.
 */
package com.alnomex.app.util

import android.app.Notification
import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.alnomex.app.context.AppContext
import com.alnomex.app.view.home.HomeActivity
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.rxbus.RxBus
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import preference.SPHelper

object PrivacyPolicyHelper {

    /**
     * The order matters: setup and preInit must run before initPush performs init, whether that
     * happens here or on InitThread.
     */
    fun initialize() {
        UMConfigure.setLogEnabled(true)

        val context = AppContext.getInstance()
        initPushSdk(context)

        // In the main process onAppStart below runs right after the thread starts, so it can run
        // before initPush has finished. In other processes init completes first.
        if (UMUtils.isMainProgress(context)) {
            InitThread().start()
        } else {
            initPush(context)
        }

        val pushAgent = PushAgent.getInstance(context)
        pushAgent.onAppStart()
    }

    private fun initPushSdk(context: Context) {
        PushAgent.setup(
            context,
            "YOUR_UMENG_APP_KEY",
            "YOUR_UMENG_MESSAGE_SECRET",
        )
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng")
    }

    fun initPush(context: Context) {
        val appContext = AppContext.getInstance()
        UMConfigure.init(
            appContext,
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET",
        )
        val pushAgent = PushAgent.getInstance(context)

        PushAgent.getInstance(appContext)
            .resourcePackageName = "com.ww.jiaoyu"

        configureHandlers(context)
        pushAgent.register(RegisterCallback())
        registerVendorChannels()
    }

    private fun configureHandlers(context: Context) {
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.displayNotificationNumber = 0
        pushAgent.messageHandler = PushMessageHandler()
        pushAgent.notificationClickHandler = PushClickHandler()
    }

    private fun registerVendorChannels() {
        val appContext = AppContext.getInstance()
        MiPushRegistar.register(
            appContext,
            "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY",
            false,
        )
        HuaWeiRegister.register(appContext)
        OppoRegister.register(
            appContext,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET",
        )
        VivoRegister.register(appContext)
    }

    class PushMessageHandler : UmengMessageHandler() {
        override fun dealWithCustomMessage(context: Context, msg: UMessage) {
            super.dealWithCustomMessage(context, msg)
            Log.i("TAG", "custom receiver:${msg.raw}")
        }

        override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
            super.dealWithNotificationMessage(context, msg)
            Log.i("TAG", "notification receiver:${msg.raw}")
        }

        override fun getNotification(context: Context, msg: UMessage): Notification? {
            return super.getNotification(context, msg)
        }
    }

    class PushClickHandler : UmengNotificationClickHandler() {
        override fun openActivity(context: Context, msg: UMessage) {
            super.openActivity(context, msg)
            Log.i("TAG", "click openActivity: ${msg.raw}")
        }

        override fun launchApp(context: Context, msg: UMessage) {
            super.launchApp(context, msg)
            // Without extras the click simply opens the home screen.
            val maps = msg.extra
            if (maps == null) {
                HomeActivity.start(context)
                return
            }
            // Only the pushType key is acted on, and its value is the jump target. Other keys are
            // ignored.
            for ((key, value) in maps) {
                when (key) {
                    "pushType" -> handleMessageJump(value, context)
                }
            }
            Log.i("TAG", "click launchApp: ${msg.raw}")
        }

        override fun dismissNotification(context: Context, msg: UMessage) {
            super.dismissNotification(context, msg)
            Log.i("TAG", "click dismissNotification: ${msg.raw}")
        }
    }

    class RegisterCallback : UPushRegisterCallback {
        override fun onSuccess(deviceToken: String?) {
            // A null token is stored as an empty string under deviceToken.
            SPHelper.putString("deviceToken", deviceToken ?: "")
        }

        override fun onFailure(code: String?, msg: String?) {}
    }

    class InitThread : Thread() {
        override fun run() {
            super.run()
            initPush(AppContext.getInstance())
        }
    }

    fun handleMessageJump(pushType: String, context: Context) {
        // If HomeActivity is already open, the jump is posted as a messageJump event for it to
        // handle. Otherwise HomeActivity is started with the push type.
        if (ActivityHelper.hasActivity(HomeActivity::class.java)) {
            RxBus.instance.post("messageJump", pushType)
        } else {
            HomeActivity.start(context, pushType)
        }
    }
}
