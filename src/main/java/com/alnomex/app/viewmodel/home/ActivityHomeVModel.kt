/*
 * Runs the home screen, which shows a web page in a WebView and connects it to native features.
 * When the view attaches, it checks the stored login and asks for the page's base link. Only
 * inside that link callback does it build the WebViewModel, bind it into the layout and register
 * three JavaScript bridge objects. RxBus events for login requests, login success, face-compare
 * results and back presses are handled on the main thread, and results go back into the page
 * through evaluateJavascript. The user-agreement flag gates the location permission, and a granted
 * permission for a logged-in user starts location updates that are stored locally and uploaded.
 */
package com.alnomex.app.viewmodel.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import app.databinding2.BaseLayoutBinding
import service.AccountServiceImpl
import network.GGHttpHelper
import errors.RxErrorHandler.printThrowable
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.BarUtils
import com.alnomex.app.database.table.LocationTable
import com.alnomex.app.database.table.toResponse
import com.alnomex.app.entity.FaceCompareResult
import com.alnomex.app.http.request.LocationRequest
import com.alnomex.app.http.request.UMengRequest
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.util.LoginManager
import com.alnomex.app.util.PrivacyPolicyHelper
import com.alnomex.app.util.WebViewLinkLoader
import com.alnomex.app.util.js.LogisticsBaseJS
import com.alnomex.app.util.js.LogisticsControlJS
import com.alnomex.app.util.js.LogisticsUserJS
import com.alnomex.app.view.login.LoginActivity
import com.ww.jiaoyu.R
import dialog.ChoosePhotoDialog
import dialog.PushSwitchDialog
import dialog.UserPactDialog
import rx.RxTransformer
import io.galvafen.PermissionResult
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.mvvm.viewmodel.ViewModelHelper
import io.galvafen.rxbus.RxBus
import io.galvafen.utils.Apps
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import preference.SPHelper
import holder.ViewBindingHolderBase
import json.PushJsonParser

/**
 * A non-empty pushType makes the first page jump happen directly. An empty one means the jump
 * target is waited for on the "messageJump" RxBus event.
 */
class ActivityHomeVModel(
    private val pushType: String
) : BaseViewModel<ViewBindingHolderBase<BaseLayoutBinding>>() {
    /**
     * Assigned only when the page asks for an image file chooser. It is internal so the chooser
     * actions created in onShowFileChooser can reach it.
     */
    internal lateinit var choosePhotoDialog: ChoosePhotoDialog
    /**
     * Null until startLocation runs. Each later call stops the old client and replaces it.
     */
    private var locationClient: LocationClient? = null
    private lateinit var webViewModel: WebViewModel
    override val layoutId: Int = R.layout.activity_home
    /**
     * Stays empty until the link callback in initWebView runs. messageJump treats empty as "page
     * not ready".
     */
    private var webViewUrl: String = ""
    /**
     * Holds the WebView's pending chooser callback between onShowFileChooser and whichever chooser
     * action answers it.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Location is stopped first, since its client can exist even when the page never loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationClient?.stop()
        // The page and its bridges exist once the web link has come.
        if (::webViewModel.isInitialized) {
            webViewModel.removeJavascriptInterface(LogisticsBaseJS::class.java.simpleName)
            webViewModel.removeJavascriptInterface(LogisticsControlJS::class.java.simpleName)
            webViewModel.removeJavascriptInterface(LogisticsUserJS::class.java.simpleName)
        }
    }

    /**
     * checkLoginState runs first, so a stored user with an invalid id is logged out before
     * initUserPact's permission path checks isLogin.
     */
    override fun onViewAttached(view: View) {
        checkLoginState()
        initWebView()
        initLoginObservable()
        initJSLoginObservable()
        initUserPact()
        initFaceCompareObservable()
        initGoBackObservable()

    }

    private fun onMessageJump(it: String) {
        messageJump(it)
    }

    /**
     * Example: pushType "1" jumps at once. With pushType "", each later "messageJump" string is
     * routed through onMessageJump until lifecycleComposite is disposed.
     */
    internal fun triggerInitMessageJump() {
        if (pushType.isNotEmpty()) {
            messageJump(pushType)
        } else {
            RxBus.instance.receiveEvent("messageJump", String::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onMessageJump(it)
                }
                .subscribe(Functions.emptyConsumer(), printThrowable("--initJSLoginObservable--"))
                .addTo(lifecycleComposite)
        }

    }

    /**
     * Maps a code to a refreshed sub-page of the base link. With base B, "0" loads
     * B/course?refresh=true, "1" loads B/question?refresh=true, "2" loads B/message?refresh=true,
     * and any other code selects an empty string.
     */
    private fun messageJump(it: String) {
        if (webViewUrl.isEmpty()) {
            return
        }
        val url = when (it) {
            "0" -> {
                "$webViewUrl/course?refresh=true"
            }
            "1" -> {
                "$webViewUrl/question?refresh=true"
            }
            "2" -> {
                "$webViewUrl/message?refresh=true"
            }
            else -> {
                ""
            }
        }

        // webViewModel is assigned in the same callback as webViewUrl, so past the empty-link
        // guard it has been set.
        val webView = webViewModel.getWebView()
        webView?.loadUrl(url)
    }

    /**
     * Sends the stored device token with the fixed value 1. Failures pass through errorProcessor
     * and errorToastProcessor and are then logged by printThrowable. Callers pass "" when no token
     * is stored.
     */
    private fun addUMengDevice(deviceToken: String) {
        AccountServiceImpl.get()
            .addUMnegDevice(UMengRequest(deviceToken, 1))
            .subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe(Functions.emptyConsumer(), printThrowable("--addUMengDevice--"))
            .addTo(lifecycleComposite)

    }

    private fun initWebView() {
        // Everything in this block depends on the fetched link. This is why other methods guard
        // webViewUrl or webViewModel before touching the page.
        WebViewLinkLoader.loadWebViewLink(1, lifecycleComposite) {
            webViewUrl = it
            // webViewUrl is set before the model, and both are set before the bridges are added.
            webViewModel = WebViewModel(it, WebViewModel.ContentType.TYPE_URL)
            // Places the page's view inside flyContent with this view model as its owner.
            ViewModelHelper.bind(
                viewIF.binding.flyContent,
                this@ActivityHomeVModel,
                webViewModel
            )

            // Each bridge is registered under its class's simple name, and onDestroy removes it by
            // the same name, so the two sites must stay in step.
            webViewModel.addJavascriptInterface(
                LogisticsBaseJS::class.java.simpleName,
                LogisticsBaseJS(context)
            )
            webViewModel.addJavascriptInterface(
                LogisticsUserJS::class.java.simpleName,
                LogisticsUserJS(context)
            )
            // The control bridge shares lifecycleComposite, so its work is tied to this screen's
            // lifetime.
            webViewModel.addJavascriptInterface(
                LogisticsControlJS::class.java.simpleName,
                LogisticsControlJS(context, lifecycleComposite)
            )
            //初始化Webview
            val web = webViewModel.getWebView()
            web?.let {
                // Installs the chrome client that handles full-screen video and file choosing.
                it.setWebChromeClient(webViewChromeClient)
            }
            // The initial-jump trigger holding this view model runs 200 ms after the page is set
            // up.
            io.galvafen.utils.runDelayed(200L, InitialMessageJumpTrigger(this@ActivityHomeVModel))
        }

    }

    /**
     * 获取权限
     */
    private fun getPermission() {
        // The result is handled whether or not permission was granted. onPermissionResult always
        // goes on to the notification check.
        io.galvafen.permissionRx.LocationPermissions.request(viewIF.activity)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext { it ->
                run {
                    onPermissionResult(it)
                }
            }
            .subscribe()
    }

    /**
     * 判断是否同意定位权限
     * 判断是否开启推送权限
     * @param permission PermissionResult
     */
    private fun onPermissionResult(permission: PermissionResult) {
        // Location starts only when both the permission is granted and a user is logged in.
        // Otherwise only the push check runs.
        if (permission.isGranted && LocalUser.instance.isLogin()) {
            startLocation()
        }
        //是否开启推送
        checkPushSwitchStatus()
        
    }

    /**
     * 检测是否开启推送
     */
    private fun checkPushSwitchStatus() {
        // The dialog appears only when notifications are disabled for the app. Its confirm action
        // opens the system notification settings.
        val isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!isOpen) {
            PushSwitchDialog.create(
                context,
                getString(R.string.str_setting),
                getString(R.string.str_hint),
                getString(R.string.str_push_permission_hint),
                getString(R.string.str_setting)
            ) {
                val intent = Intent()
                // API 26 and later read the package from the APP_PACKAGE extra. Older systems read
                // "app_package" and "app_uid".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // android 8.0引导
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that
                // is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }.show()
        }
    }

    /**
     * 启动定位
     */
    private fun startLocation() {
        // initUserPact sets this flag to false until the agreement is accepted. Startup only
        // reaches this point after the agreement, so it is set to true here before the client is
        // created.
        LocationClient.setAgreePrivacy(true)
        // Stops any earlier client so that repeated logins don't leave two clients reporting.
        locationClient?.stop()
        locationClient = LocationClient(context)
        val option = LocationClientOption()
        // The listener receives lifecycleComposite, so its uploads are disposed together with this
        // screen.
        locationClient?.registerLocationListener(LocationReceiver(lifecycleComposite))
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setNeedDeviceDirect(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setOpenAutoNotifyMode();
        // Options must be set before start() to take effect for this client.
        locationClient?.locOption = option //设置定位参数
        locationClient?.start() //启动定位
    }

    private fun checkLoginState() {
        // A user id that is missing, non-numeric or zero forces a logout. For example "abc" gives
        // null, which becomes 0, which logs out, while "42" is kept.
        if ((LocalUser.instance.userId.toIntOrNull() ?: 0) == 0) {
            LocalUser.instance.logout()
        }
        if (LocalUser.instance.isLogin()) {
            // Only a logged-in user registers the device token.
            val deviceToken = SPHelper.getString("deviceToken")
            addUMengDevice(deviceToken ?: "")
        }
    }

    /**
     * 监听跳转登录
     */
    private fun initLoginObservable() {
        RxBus.instance.receiveEvent("event_jump_login", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onJumpLogin(it)
            }
            .subscribe(Functions.emptyConsumer(), printThrowable("--initLoginObservable--"))
            .addTo(lifecycleComposite)

    }

    /**
     * 监听人脸识别
     */
    private fun initFaceCompareObservable() {
        RxBus.instance.receiveEvent("event_face_compare_result", FaceCompareResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onFaceCompareResult(it)
            }
            .subscribe(
                Functions.emptyConsumer(),
                printThrowable("--initFaceCompareObservable--")
            )
            .addTo(lifecycleComposite)

    }

    /**
     * 监听H5返回
     */
    private fun initGoBackObservable() {
        // The event type is the boxed Integer class because RxBus events carry objects. Only the
        // value 3 leads to back handling.
        RxBus.instance.receiveEvent("event_java_script_interface", Int::class.javaObjectType)
            .filter { it == 3 }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleBackPressed() }
            .subscribe(Functions.emptyConsumer(), printThrowable("--initGoBackObservable--"))
            .addTo(lifecycleComposite)
    }

    /**
     * 处理人脸识别结果并回传前端H5
     * @param it FaceCompareResult
     */
    private fun onFaceCompareResult(it: FaceCompareResult) {
        // The result is serialized to JSON and passed to the page's getFaceCompareResult function
        // as one quoted string. The evaluation result is ignored.
        val webView = webViewModel.getWebView()
        webView?.evaluateJavascript(
            "javascript:getFaceCompareResult('${PushJsonParser.toJson(it)}')",
            null
        )
    }

    /**
     * 处理跳转登录
     * @param it String
     */
    private fun onJumpLogin(it: String) {

        // When "sdk_status" is absent it defaults to false, so the native LoginActivity opens.
        // When it is true, link 2 is fetched and handed to OneClickLoginLauncher with this view
        // model.
        val isUseSdk = SPHelper.getBoolean("sdk_status", false)
        if (isUseSdk) {
            WebViewLinkLoader.loadWebViewLink(
                2, lifecycleComposite, OneClickLoginLauncher(this)
            )
        } else {
            LoginActivity.start(context)

        }
    }

    /**
     * 监听登录成功
     */
    private fun initJSLoginObservable() {
        RxBus.instance.receiveEvent("loginSuccess", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onLoginSuccess(it)
            }
            .subscribe(Functions.emptyConsumer(), printThrowable("--initJSLoginObservable--"))
            .addTo(lifecycleComposite)

    }

    /**
     * 处理登录成功
     * 回调H5
     * @param it String
     */
    private fun onLoginSuccess(it: String) {
        // Any value other than "success" is ignored.
        if (it == "success") {
            val webView = webViewModel.getWebView()
            webView?.evaluateJavascript(
                "javascript:loginSuccess('${PushJsonParser.toJson(LocalUser.instance.queryUser().toResponse())}')",
                null
            )
            val deviceToken = SPHelper.getString("deviceToken")
            // After login, the token is registered again and the permission flow reruns. Now that
            // a user is logged in, a granted permission starts location.
            addUMengDevice(deviceToken ?: "")
            getPermission()

        }
    }

    /**
     * 首次启动弹框
     */
    private fun initUserPact() {
        // The flag is false on the first launch, so the agreement dialog is shown. Declining it
        // finishes the activity.
        val isUserPact = SPHelper.getBoolean("user_pact_key", false)
        if (isUserPact) {
            getPermission()
        } else {
            LocationClient.setAgreePrivacy(false)
            UserPactDialog.create(
                context,
                {
                    viewIF.activity.finish()
                },
                {
                    onUserPactAgreed()

                }).show()
        }
    }

    /**
     * 用户协议同意
     */
    private fun onUserPactAgreed() {
        // The flag is saved before the SDKs are initialized, so the next launch skips the dialog
        // and goes straight to getPermission.
        SPHelper.putBoolean("user_pact_key", true)
        PrivacyPolicyHelper.initialize()
        getPermission()
        LoginManager.initSdk()
        FaceUtils.initFaceSdk(context)
    }

    /**
     * 处理WebView全屏与文件选择
     */
    private val webViewChromeClient = object : WebChromeClient() {
        override fun onHideCustomView() {
            super.onHideCustomView()
            exitFullScreen()
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            view?.let {
                enterFullScreen(it)
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            this@ActivityHomeVModel.filePathCallback = filePathCallback
            if (fileChooserParams.acceptTypes.contains("image/*")) {
                choosePhotoDialog = ChoosePhotoDialog.create(
                    context,
                    FileChooserCameraAction(this@ActivityHomeVModel),
                    FileChooserAlbumAction(this@ActivityHomeVModel),
                    FileChooserCancelAction(this@ActivityHomeVModel)
                )
                choosePhotoDialog.show()

            } else {
                filePathCallback.onReceiveValue(null)
            }
            return true
        }
    }

    /**
     * 进入全屏
     * @param view View
     */
    fun enterFullScreen(view: View) {
        // Hides the status and navigation bars, using sticky immersive mode so they reappear only
        // briefly after a swipe.
        viewIF.activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Old content is cleared before the page's custom view is added, so the container holds
        // only one full-screen view.
        viewIF.binding.fullScreenContainer.removeAllViews()
        viewIF.binding.fullScreenContainer.visibility = View.VISIBLE
        viewIF.binding.fullScreenContainer.addView(view)
        viewIF.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * 退出全屏
     */
    fun exitFullScreen() {
        // Assigning the flags replaces all the full-screen flags set in enterFullScreen, leaving
        // only the light status bar flag.
        viewIF.activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        io.galvafen.utils.StatusBarUtils.setStatusBarColor(viewIF.activity, Color.WHITE)
        BarUtils.setStatusBarLightMode(viewIF.activity, true)
        BarUtils.transparentStatusBar(viewIF.activity.window)
        viewIF.binding.fullScreenContainer.removeAllViews()
        viewIF.binding.fullScreenContainer.visibility = View.GONE
        // Portrait is forced here rather than restored from whatever orientation was in use before
        // full screen.
        viewIF.activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun handleBackPressed() {
        // Back first navigates inside the page's history. If there is none, or no page has loaded
        // yet, it falls back to press-twice-to-exit on the top activity.
        if (::webViewModel.isInitialized && webViewModel.canGoBack()) {
            webViewModel.goBack()
        } else {
            Apps.pressTwiceToExit(0, ActivityHelper.topAvailableActivity, BackPressExitHint, BackPressDelayPoster)
        }
    }

    /**
     * This is a nested class, not an inner one, so it holds only the composite and no reference to
     * the view model.
     */
    class LocationReceiver(private val composite: CompositeDisposable) :
        BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明

            //获取纬度信息
            val latitude = location.latitude
            Log.i("TAG", "纬度:$latitude")

            //获取经度信息
            val longitude = location.longitude
            Log.i("TAG", "经度:$longitude")

            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            val errorCode = location.locType
            //定位类型返回码, 61 : GPS定位结果，GPS定位成功; 161: 网络定位结果，网络定位成功
            if (errorCode == BDLocation.TypeNetWorkLocation
                || errorCode == BDLocation.TypeOffLineLocation || errorCode == BDLocation.TypeGpsLocation
            ) {
                // The fix is saved to the local table before the upload, so a failed upload still
                // leaves a local record.
                LocationTable.insert(LocationTable().apply {
                    this.longitude = longitude.toString()
                    this.latitude = latitude.toString()
                })
                uploadLocation(composite, longitude.toString(), latitude.toString())
            }
        }

        /**
         * 上传定位
         * @param composite CompositeDisposable
         * @param longitude String
         * @param latitude String
         */
        private fun uploadLocation(
            composite: CompositeDisposable,
            longitude: String,
            latitude: String,
        ) {
            // LocationRequest takes latitude before longitude, the opposite of this method's
            // parameter order. The current user's name and phone are attached to each upload.
            AccountServiceImpl.get()
                .addLocation(
                    LocationRequest(
                        latitude,
                        longitude, LocalUser.instance.getUserName(), LocalUser.instance.getPhone()
                    )
                )
                .subscribeOn(Schedulers.io())
                .compose(GGHttpHelper.errorProcessor())
                .compose(RxTransformer.errorToastProcessor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), printThrowable("--addLocation--"))
                .addTo(composite)

        }

    }

}
