/*
 * Runs a one-tap login through the SDK held by SdkManager. startFastLogin opens the SDK's quick
 * login; on code 1000 the result callback clears SDK session data and passes the SDK token to
 * freeLogin, which exchanges it on the server for a UserResponse. registerSdkCallback then waits
 * for a verify-token callback and checks the user's phone with freeValid, and a true answer goes
 * to handleUserInfo, which opens registration for type 1 and otherwise hands the user to
 * FaceUtils.isFaceAuth. Each request is added to the CompositeDisposable given to startFastLogin,
 * so disposing it cancels the later steps. initSdk records in preferences whether the phone-info
 * query reported code 1022.
 */
package com.alnomex.app.util

import android.content.Context
import com.alnomex.app.context.AppContext
import com.alnomex.app.http.request.FreeLoginRequest
import com.alnomex.app.http.request.FreeValidRequest
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.view.login.LoginActivity
import com.alnomex.app.view.login.RegisterActivity
import com.ww.jiaoyu.R
import errors.RxErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import network.GGHttpHelper
import org.json.JSONObject
import preference.SPHelper
import resource.ResourceUtils
import rx.RxTransformer
import sdk.SdkManager
import service.AccountServiceImpl
import toast.ToastKit

object LoginManager {

    /**
     * 清除 SDK 数据
     */
    private fun clearSessionData() {
        SdkManager.getInstance().clearSdkSessionData()
        SdkManager.getInstance().clearSdkCache()
    }


    /**
     * 使用 SDK 返回的 token 进行免密登录
     */
    private fun freeLogin(
        context: Context,
        token: String,
        disposable: CompositeDisposable
    ) {
        val params = FreeLoginRequest(token, 2)
        AccountServiceImpl.get().freeLogin(params).subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The verify callback is registered only after the server accepts the token, so
                // freeValid later uses this response's phone.
                registerSdkCallback(context, it, disposable)
            }.doOnError {
                Logger.e("doOnError：${it}")
            }
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--freeLogin--"))
            .addTo(disposable)
    }


    /**
     * 注册 SDK 回调并发起免密登录 Token 校验
     */
    private fun registerSdkCallback(
        context: Context,
        response: UserResponse,
        disposable: CompositeDisposable
    ) {
        // The result is parsed for every code, and optString gives "" when "token" is absent; only
        // code 2000 starts the server check, other codes do nothing here.
        SdkManager.getInstance().registerVerifyToken { code, result ->
            val innerToken = JSONObject(result).optString("token")
            when (code) {
                2000 -> {
                    AccountServiceImpl.get()
                        .freeValid(FreeValidRequest(response.phone, innerToken, 2)).subscribeOn(
                            Schedulers.io()
                        )
                        .compose(GGHttpHelper.errorProcessor())
                        .compose(GGHttpHelper.asDataProcessor())
                        .compose(RxTransformer.applySchedulers())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // A false answer ends the flow with no message; only an error shows
                            // the verification-failure toast.
                            if (it) {
                                handleUserInfo(context, response, disposable)
                            }
                        }.doOnError {
                            ToastKit.show(
                                ResourceUtils.getString(R.string.str_fast_login_verify_error)
                            )
                        }
                        .subscribe(
                            Functions.emptyConsumer(),
                            RxErrorHandler.printThrowable("--freeValid--")
                        )
                        .addTo(disposable)

                }
            }
        }
    }


    /**
     * 处理用户信息并决定是否需要进行人脸认证
     */
    private fun handleUserInfo(
        context: Context,
        response: UserResponse,
        disposable: CompositeDisposable
    ) {
        // Type 1 goes to registration with the user id, the same 2 sent in the login requests, and
        // the phone, and skips the face check.
        if (response.type == 1) {
            RegisterActivity.start(context, response.id,2,response.phone)
            return
        }
        FaceUtils.isFaceAuth(context, false, response, disposable)
    }


    /**
     * 初始化 SDK 并检查能否取号
     */
    fun initSdk(): Boolean {
        var isInit = false
        // Phone info is queried from inside init's callback, so it runs after init reports,
        // whatever code init gives; the inner lambda's code and data shadow the outer ones.
        SdkManager.getInstance()
            .init(AppContext.getInstance(), "YOUR_APP_ID") { code, data ->
                SdkManager.getInstance().getPhoneInfo { code, data ->
                    if (code == 1022) {
                        // "sdk_status" is true only for code 1022 and false for any other code.
                        SPHelper.putBoolean("sdk_status", true)
                        isInit = true
                    } else {
                        SPHelper.putBoolean("sdk_status", false)
                    }
                }
            }
        return isInit
    }

    /**
     * 启动快登登录的认证流程
     */
    fun startFastLogin(context: Context, lifecycleComposite: CompositeDisposable) {
        // The first lambda handles errors and the second handles results; only the result path
        // carries the disposable on to the network steps.
        SdkManager.getInstance().quickLogin(
            true,
            { code, result -> onFastLoginError(context, code, result) },
            { code, result -> onFreeLoginResult(context, lifecycleComposite, code, result) }
        )
    }


    /**
     * 处理快速登录错误情况
     */
    private fun onFastLoginError(context: Context, code: Int, result: String) {
        // Code 1000 is handled as success on the result path, so it is ignored here.
        if (code != 1000) {
            // A parse error in result is caught; the login screen may already have been started.
            try {
                LoginActivity.start(context)
                ToastKit.show(
                    JSONObject(result)
                        .optString("innerDesc")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理快速登录结果的回调
     */
    private fun onFreeLoginResult(
        context: Context,
        lifecycleComposite: CompositeDisposable,
        code: Int,
        result: String
    ) {
        try {
            // Each branch parses result again; a malformed string throws and is caught below, and
            // for 1000 session data is already cleared by then, so no login request is sent.
            when (code) {
                1000 -> {
                    clearSessionData()
                    val innerToken = JSONObject(result).optString("token")
                    freeLogin(context, innerToken, lifecycleComposite)
                }
                1011 -> {
                    ToastKit.show(
                        JSONObject(result).optString("innerDesc")
                    )
                }

                else -> {
                    // Codes other than 1000 and 1011 close the SDK's auth screen before showing
                    // innerDesc; 1011 shows it and leaves the screen open.
                    SdkManager.getInstance().finishAuthActivity(false)
                    ToastKit.show(
                        JSONObject(result).optString("innerDesc")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
