/*
 * Drives a registration screen that gathers a name, an ID card number, a company picked by QR
 * scan, a department and a position, then submits them with the phone and userId passed to the
 * constructor. Verification goes through two paths. The first is an ID-card upload activity that
 * reports both ID and face results. The second, once the ID card has passed, repeats face
 * recognition alone. The flags isIdCarVerify and isFaceVerify, together with idCardAddr and
 * faceServerAddr, are shared state: each result writes them, and every edit of the name or ID card
 * resets them. Submitting stores the returned token, registers the face image, then logs in, and
 * each Rx subscription is tied to the lifecycle composite.
 */
package com.alnomex.app.viewmodel.login

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import app.databinding2.RegisterBindingBase
import service.AccountServiceImpl
import com.alnomex.app.http.request.RegisterRequest
import com.alnomex.app.http.response.UserResponse
import com.alnomex.app.repository.LocalUser
import com.alnomex.app.util.FaceAuthRequester
import com.alnomex.app.util.FaceUtils
import com.alnomex.app.util.PactSpans
import com.alnomex.app.view.home.HomeActivity
import com.alnomex.app.view.login.IdCardUploadActivity
import com.alnomex.app.view.login.ScannerQRCodeActivity
import com.ww.jiaoyu.R
import network.GGHttpHelper
import errors.RxErrorHandler
import rx.RxTransformer
import activityresult.ActivityResultInfo
import activityresult.ActivityResultRequester
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.galvafen.rxbus.RxBus
import io.galvafen.scanner.bean.CodecType
import io.galvafen.utils.isIdCardNumber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import toast.ToastKit
import holder.ViewBindingHolderBase

/**
 * userId and phone go into the register request, and registerType chooses where login leads
 * afterwards.
 */
class ActivityRegisterVModel(private var userId: Long, private var registerType: Int, private var phone: String) :
    BaseViewModel<ViewBindingHolderBase<RegisterBindingBase>>() {

    override val layoutId: Int
        get() = R.layout.activity_register

    private var isIdCarVerify = false
    private var isFaceVerify = false

    /**
     * The access token is fetched as soon as the view is attached and stored through
     * setAccessToken. Watchers on both inputs then clear any earlier verification.
     */
    override fun onViewAttached(view: View) {
        fillViews()
        requestAccessToken()
        addInputWatcher(viewIF.binding.etName)
        addInputWatcher(viewIF.binding.etIdCard)
    }

    private val nameField: ObservableField<String> = ObservableField()
    private val idCardField: ObservableField<String> = ObservableField()
    private val companyIdField: ObservableField<String> = ObservableField()
    private val companyNameField: ObservableField<String> = ObservableField()
    private val departmentField: ObservableField<String> = ObservableField()
    private val positionField: ObservableField<String> = ObservableField()

    private var idCardAddr = ""
    private var faceServerAddr = ""

    private var accessToken: String = ""


    private fun getAccessToken(): String = accessToken

    private fun setAccessToken(token: String) {
        accessToken = token
    }

    private fun requestAccessToken() {
        FaceAuthRequester.fetchAccessToken(
            context,
            getLifecycleComposite(),
            ::setAccessToken
        )
    }

    private fun setFaceVerify(verity: Boolean){
        isFaceVerify = verity
    }

    private fun setIdCarVerify(verity: Boolean){
        isIdCarVerify = verity
    }

    /**
     * The token is stored before addFace runs, so the face upload uses the new account. Login only
     * proceeds when addFace reports a non-empty result; an empty result shows a toast and leaves
     * the screen open.
     */
    private fun handleUserInfo(response: UserResponse) {
        LocalUser.instance.updateToken(response.token)
        FaceAuthRequester.addFace(faceServerAddr, getLifecycleComposite()) {
            if (it.isNotEmpty()) {
                loginWithResponse(response)
            } else {
                ToastKit.show(R.string.str_add_face_fail)
            }
        }
    }

    private fun addInputWatcher(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit to the name or ID card makes the earlier verification stale. Both flags and
            // both image addresses are cleared, and the status goes back to unverified.
            override fun afterTextChanged(s: Editable?) {

                viewIF.binding.tvAuthStatus.setText(R.string.str_register_unverified)
                viewIF.binding.tvAuthStatus.setTextColor(this@ActivityRegisterVModel.getColor(R.color.color_register_input_hint))

                setIdCarVerify(false)
                setFaceVerify(false)

                setIdCardImageUrl("")
                setFaceImageUrl("")

                // updateVerifyStatus disables the status view after a full pass, and this is the
                // only place that enables it again.
                viewIF.binding.tvAuthStatus.isEnabled = true

            }
        })
    }

    private fun fillViews() {
        // 隐藏手机号中间四位
        viewIF.binding.tvPhone.setText(phone.replaceRange(3, 7, "****"))
        viewIF.binding.tvNameLabel.text = PactSpans.buildPrefixTitle(getString(R.string.str_register_name))
        viewIF.binding.tvIdCardLabel.text = PactSpans.buildPrefixTitle(getString(R.string.str_register_id_card))
        viewIF.binding.tvAuthLabel.text = PactSpans.buildPrefixTitle(getString(R.string.str_register_auth))
        viewIF.binding.tvPhoneLabel.text = PactSpans.buildPrefixTitle(getString(R.string.str_register_phone))
        viewIF.binding.tvCompanyNameLabel.text = PactSpans.buildPrefixTitle(getString(R.string.str_register_company_name))
    }

    fun onAuthClick(view: View) {
        // Verification starts only after the name and ID number pass the same checks that submit
        // uses.
        if (getAuthError().isNotEmpty()) {
            ToastKit.show(getAuthError())
        } else {
            // Once the ID card is verified, only face recognition is repeated, with a freshly
            // fetched token.
            if (isIdCarVerify){
                FaceAuthRequester.fetchAccessToken(
                    context,
                    getLifecycleComposite()
                ) {
                    FaceUtils.startFaceRecognize(
                        context,
                        nameField.get() ?: "",
                        idCardField.get() ?: "",
                        it
                    ) { resultType, message ->
                        handleFaceRecognizeResult(
                            resultType,
                            message
                        )
                    }
                }
            }else {
                // Without a verified ID card, the full ID-card flow runs, and its result sets both
                // flags at once.
                startIdCardAuth()
            }

        }
    }

    /**
     * The status view is refreshed after every face result, whether it passed or failed.
     */
    private fun handleFaceRecognizeResult(resultType: Int, message: String) {
        // A resultType of 0 is the only success, and then message is the base64 face image, uploaded for
        // add-face. Any other value shows the returned message as a toast.
        if (resultType == 0) {
            ToastKit.show(R.string.str_face_reco_success)
            setFaceVerify(true)
            // The uploaded face image's address reaches faceServerAddr through setFaceImageUrl,
            // and handleUserInfo later passes it to addFace.
            FaceUtils.base64ToFileUpload(context, getLifecycleComposite(), message, ::setFaceImageUrl)
        } else {
            ToastKit.show(message)
            setFaceVerify(false)
        }

        updateVerifyStatus()
    }

    /**
     * The first failing check wins. With an empty name and a malformed ID, only the name message
     * is returned, and an empty string means valid.
     */
    private fun getAuthError(): String {
        return when {
            nameField.get().isNullOrEmpty() -> getString(R.string.str_name_cannot_be_empty)
            idCardField.get().isNullOrEmpty() -> getString(R.string.str_id_card_cannot_be_empty)
            !isIdCardNumber(idCardField.get()) -> getString(R.string.str_id_card_format_Incorrect)
            else -> ""
        }
    }

    fun onBackClick(view: View) {
        viewIF.activity.finish()
    }

    /**
     * Only RESULT_OK scans are used. Errors are logged, and the subscription is disposed with the
     * lifecycle.
     */
    fun onScanQrClick(view: View) {
        ActivityResultRequester.startForResult(
            viewIF.activity,
            ScannerQRCodeActivity.createIntent(
                context,
                type = CodecType.QR.value,
                isShowMenu = true
            )
        )
            .filter(::isScanResultOk)
            .doOnNext(::onCompanyScanned)
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("Scan QR code"))
            .addTo(getLifecycleComposite())
    }

    private fun isScanResultOk(result: ActivityResultInfo) = result.resultCode == Activity.RESULT_OK
    private fun onCompanyScanned(result: ActivityResultInfo) {
        // A missing company_id extra is stored as "0", which passes the non-empty company check in
        // getRegisterError.
        companyIdField.set(result.data?.getLongExtra("company_id", 0).toString())
        companyNameField.set(result.data?.getStringExtra("company_name"))
    }

    fun onSubmitClick(view: View) {
        if (getRegisterError().isNotEmpty()) {
            ToastKit.show(getRegisterError())
        } else {
            submitRegister()
        }
    }

    /**
     * These extend getAuthError with two more checks. Verification is read from the status text,
     * so it passes unless the text shows failed or unverified, and a company must also have been
     * scanned.
     */
    private fun getRegisterError(): String {
        return when {
            nameField.get().isNullOrEmpty() -> getString(R.string.str_name_cannot_be_empty)
            idCardField.get().isNullOrEmpty() -> getString(R.string.str_id_card_cannot_be_empty)
            !isIdCardNumber(idCardField.get()) -> getString(R.string.str_id_card_format_Incorrect)
            // The watcher sets the unverified text and updateVerifyStatus sets the failed text, so
            // only a full pass gets beyond this check.
            viewIF.binding.tvAuthStatus.text == getString(R.string.str_register_verified_failed) || viewIF.binding.tvAuthStatus.text == getString(R.string.str_register_unverified)-> getString(R.string.str_register_id_card_verified_failed)
            companyIdField.get().isNullOrEmpty() -> getString(R.string.str_company_cannot_be_empty)
            else -> ""
        }
    }

    private fun startIdCardAuth(){
        val activity: FragmentActivity = viewIF.activity
        val username: String = nameField.get() ?: ""
        val idcardNum: String = idCardField.get() ?: ""
        val intent  = IdCardUploadActivity.createIntent(context, username, idcardNum)

        // Cancelled or non-OK results are filtered out, which leaves the flags and the status view
        // as they were.
        ActivityResultRequester.startForResult(activity, intent)
            .filter(::isIdCardResultOk)
            .doOnNext(::onIdCardResult)
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--Authentication--"))
            .addTo(getLifecycleComposite())
    }

    private fun isIdCardResultOk(result: ActivityResultInfo): Boolean = result.resultCode == Activity.RESULT_OK
    private fun onIdCardResult(result: ActivityResultInfo?) {
        // Each flag is true only if the activity returned that extra as true; missing data counts
        // as false.
        isIdCarVerify = result?.data?.getBooleanExtra("id_car_verity", false) ?: false
        isFaceVerify = result?.data?.getBooleanExtra("face_verity", false) ?: false

        // idCardAddr is sent in the register request, and faceServerAddr is later used by addFace.
        idCardAddr = result?.data?.getStringExtra("id_car_img_url") ?: ""
        faceServerAddr = result?.data?.getStringExtra("face_img_url") ?: ""

        updateVerifyStatus()

    }

    private fun submitRegister() {
        // The request is built on the io thread and passed through the error, data-unwrapping and
        // error-toast transformers to yield a UserResponse. It then switches to the main thread,
        // because onRegisterResponse touches views and starts activities.
        val subscribe = AccountServiceImpl.get().register(
            RegisterRequest(
                nameField.get() ?: "",
                idCardField.get() ?: "",
                idCardAddr,
                phone,
                companyIdField.get()?.toLong(),
                departmentField.get() ?: "",
                positionField.get() ?: "",
                userId
            )
        ).subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onRegisterResponse)
            .doOnError {
                Logger.e("doOnError：$it")
            }
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--freeLogin--"))
        subscribe.addTo(getLifecycleComposite())
    }


    private fun onRegisterResponse(response: UserResponse) {
        handleUserInfo(response)
    }

    /**
     * Only a pass on both ID and face shows the passed state and disables the view against repeat
     * taps. Any other combination shows failed and leaves the enabled state untouched.
     */
    private fun updateVerifyStatus(){
        if (isIdCarVerify && isFaceVerify){
            viewIF.binding.tvAuthStatus.setText(R.string.str_register_verified_passed)
            viewIF.binding.tvAuthStatus.setTextColor(getColor(R.color.color_register_verified_passed))
            viewIF.binding.tvAuthStatus.isEnabled = false

        }else{
            viewIF.binding.tvAuthStatus.setText(R.string.str_register_verified_failed)
            viewIF.binding.tvAuthStatus.setTextColor(getColor(R.color.color_register_verified_failed))
        }
    }

    //登录成功后保存用户信息并发送登录事件，registerType==1时跳转首页，否则关闭当前页面
    private fun loginWithResponse(response: UserResponse) {
        LocalUser.instance.updateFromResponse(response)
        RxBus.instance.post("loginSuccess", "success")
        if (registerType == 1) {
            HomeActivity.start(context)
        } else {
            viewIF.activity.finish()
        }
    }

    /**
     * These return the same ObservableField instances that the validators and submitRegister read,
     * so values written through them are what get checked and sent.
     */
    fun getNameField(): ObservableField<String> {
        return nameField
    }

    fun getIdCardField(): ObservableField<String> {
        return idCardField
    }

    fun getCompanyIdField(): ObservableField<String> {
        return companyIdField
    }

    fun getCompanyNameField(): ObservableField<String> {
        return companyNameField
    }

    fun getDepartmentField(): ObservableField<String> {
        return departmentField
    }

    fun getPositionField(): ObservableField<String> {
        return positionField
    }

    fun getPhone(): String {
        return phone
    }

    /**
     * The input watcher calls this with an empty string to clear the address, and the ID flow
     * replaces it.
     */
    fun setIdCardImageUrl(idCardImage: String) {
        idCardAddr = idCardImage
    }

    /**
     * This is the callback target for the base64 face upload, and the watcher clears it with an
     * empty string.
     */
    fun setFaceImageUrl(faceImage: String) {
        faceServerAddr = faceImage
    }

}
