/*
 * Drives a phone-and-SMS-code login screen: it checks the number, requests a code, runs a
 * countdown on the code button, then logs in and sends the user to registration or face
 * authentication. The phone and code fields are read through the observable fields, while the
 * login button's enabled state and colour are set directly on the binding by text watchers
 * attached in initView. Both network calls run on the io scheduler, pass through the shared error
 * and data transformers, and deliver results on the main thread. Every subscription is added to
 * lifecycleComposite.
 */
package com.alnomex.app.viewmodel.login

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.databinding2.ActivityLoginBindingBase
import app.dialog.LoadingDialogHelper
import com.alnomex.app.http.request.SmsRequest
import com.alnomex.app.http.request.UserRequest
import com.alnomex.app.http.response.SmaResponse
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.util.PactSpans
import com.alnomex.app.view.home.PactActivity
import com.alnomex.app.view.login.RegisterActivity
import com.ww.jiaoyu.R
import network.GGHttpHelper
import service.AccountServiceImpl
import resource.ResourceUtils
import errors.RxErrorHandler.printThrowable
import rx.RxTransformer
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.utils.CountDownHelper
import io.galvafen.utils.isMobileNumber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import toast.ToastKit
import holder.ViewBindingHolderBase

class ActivityLoginVModel : BaseViewModel<ViewBindingHolderBase<ActivityLoginBindingBase>>() {

    override val layoutId: Int = R.layout.activity_login
    /**
     * Holds the running countdown so that a new code request can dispose of it before starting
     * another.
     */
    private var timerDisposable: Disposable? = null

    /**
     * timerCountDown overwrites this label with tick text, then restores a "get again" string when
     * the countdown completes.
     */
    val codeButtonText = ObservableField<String>(ResourceUtils.getString(R.string.str_login_get_code))
    val phone = ObservableField<String>()
    val code = ObservableField<String>()
    val agreeChecked = ObservableBoolean(false)

    override fun onViewAttached(view: View) {
        initView()
    }

    fun onBackClick(view: View) {
        viewIF.activity.finish()
    }

    fun onAgreeClick(view: View) {
        agreeChecked.set(!agreeChecked.get())
    }

    /**
     * Blankness is checked first, so isMobileNumber only sees a non-blank value; an invalid number
     * shows a hint and sends no request.
     */
    fun onGetCodeClick(view: View) {
        if (phone.get().isNullOrBlank()) {
            ToastKit.show(R.string.str_login_phone_empty)
            return
        }
        if (isMobileNumber(phone.get())) {
            sendSmsCode()
        } else {
            ToastKit.show(getString(R.string.str_login_auth_phone_hint))
        }
    }

    /**
     * When validation fails, getValidationError runs twice: once to test and once to fetch the
     * message shown.
     */
    fun onLoginClick(view: View) {
        if (getValidationError().isNotEmpty()) {
            ToastKit.show(getValidationError())
        } else phoneLogin()
    }

    private fun sendSmsCode() {
        // A null phone becomes an empty string, though onGetCodeClick only calls this after the
        // number passed its checks.
        var smsRequest = SmsRequest(phone.get() ?: "")
        // On success, onCodeSent starts the countdown. Errors pass through errorToastProcessor,
        // are logged by logError, and end in printThrowable tagged "--getCode--" instead of going
        // unhandled.
        AccountServiceImpl.get()
            .sendCode(smsRequest)
            .subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onCodeSent(it) }
            .doOnError { logError(it) }
            .subscribe(
                Functions.emptyConsumer(),
                printThrowable("--getCode--")
            ).addTo(lifecycleComposite)

    }

    private fun onCodeSent(it: SmaResponse) {
        // The countdown starts only after a successful response, so a failed send leaves the
        // button label unchanged.
        timerCountDown()
        ToastKit.show(getString(R.string.str_send_code_success))
    }

    private fun logError(it: Throwable) {
        Logger.e("doOnError：$it")
    }

    private fun timerCountDown() {
        // Disposing first stops two timers from writing alternating values into codeButtonText.
        timerDisposable?.dispose()
        timerDisposable = CountDownHelper.countDown(60,
            { codeButtonText.set(getString(R.string.str_login_timer, it)) },
            { codeButtonText.set(ResourceUtils.getString(R.string.str_login_again_get_code)) }
        ).addTo(lifecycleComposite)
    }

    private fun showLoading(disposable: Disposable) {
        // Called from doOnSubscribe, so the dialog appears as soon as the login request is
        // subscribed.
        LoadingDialogHelper.showLoadingMessage(
            context, getString(R.string.str_login_loading)
        )
    }

    private fun hideLoading() {
        LoadingDialogHelper.dismiss()
    }

    private fun onLoginResponse(it: UserResponse) {
        handleUserInfo(it)
    }

    /**
     *   type 为 1 时是新用户, 用 id 进入注册; 否则进行人脸认证
     */
    private fun handleUserInfo(userResponse: UserResponse) {
        if (userResponse.type == 1) {
            // phone is read again here, so it reflects the field's current content rather than the
            // value captured in the request.
            RegisterActivity.start(context, userResponse.id, 1, phone.get() ?: "")
        } else {
            FaceUtils.isFaceAuth(context, true, userResponse, lifecycleComposite)
        }
    }


    private fun initView() {
        // The clickable span covers index 17 to the end of the current text, and a click opens
        // PactActivity with 2. For a 25-character text, characters 17 through 24 become the link.
        // Setting LinkMovementMethod afterwards is what lets taps reach the span.
        viewIF.binding.tvPrivacyPolicy.text = PactSpans.buildClickableText(
            getString(R.string.str_login_privacy_policy), getColor(R.color.color_login_privacy_policy), 17, viewIF.binding.tvPrivacyPolicy.text.length, false
        ) {
            PactActivity.start(context, 2)
        }
        viewIF.binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        // Both fields share the same watcher logic, so editing either one re-checks whether phone
        // and code are both non-blank.
        bindInputWatcher(viewIF.binding.etPhone)
        bindInputWatcher(viewIF.binding.etCode)
    }

    private fun bindInputWatcher(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only blankness is checked here; number format and the privacy box are checked
                // later by getValidationError when login is clicked.
                if (phone.get().isNullOrBlank() || code.get().isNullOrBlank()) {
                    viewIF.binding.tvLogin.isEnabled = false
                    viewIF.binding.tvLogin.setTextColor(getColor(R.color.color_login_btn_unselected))
                } else {
                    if (!viewIF.binding.tvLogin.isEnabled) {
                        viewIF.binding.tvLogin.isEnabled = true
                    }
                    viewIF.binding.tvLogin.setTextColor(getColor(R.color.color_login_btn_selected))
                }
            }
        })
    }

    fun phoneLogin() {
        var userRequest = UserRequest(phone.get() ?: "", code.get() ?: "")
        // The loading dialog is dismissed in doFinally, so it closes on success, error or
        // disposal. A successful response is routed on the main thread through handleUserInfo.
        AccountServiceImpl.get()
            .login(userRequest)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading(it) }
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onLoginResponse(it) }
            .doFinally { hideLoading() }
            .subscribe(
                Functions.emptyConsumer(),
                printThrowable("--freeLogin--")
            ).addTo(lifecycleComposite)
    }

    /**
     * Returns the first rule that fails, in this order: blank phone, invalid number, unselected
     * ivPrivacyCheck. An empty string means every rule passed. For example, phone "123" is
     * non-blank but fails isMobileNumber, so the number hint is returned and the privacy box is
     * never checked.
     */
    private fun getValidationError(): String {
        when {
            phone.get().isNullOrBlank() -> {
                return getString(R.string.str_login_phone_empty)
            }
            !isMobileNumber(phone.get()) -> {
                return getString(R.string.str_login_auth_phone_hint)
            }
            else -> if (!viewIF.binding.ivPrivacyCheck.isSelected) {
                return getString(R.string.str_login_check_privacy_hint)
            }
        }
        return ""
    }

    companion object

}
