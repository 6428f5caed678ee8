/*
 * The camera view is started with the given type and reports scanned text to bindCompany. That
 * method sends the text to the account service on an IO thread, runs the result through the HTTP
 * error and data processors and an error toast, and handles it on the main thread. Success hands
 * the result back through the host activity and finishes it; errors go to rescanLater. Every
 * subscription, including the rescan timer, is added to lifecycleComposite, and onDestroy stops
 * the camera view.
 */
package com.alnomex.app.viewmodel.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import app.databinding2.ScannerBindingBase
import com.alnomex.app.http.response.CompanyResponse
import com.ww.jiaoyu.R
import java.util.concurrent.TimeUnit
import errors.RxErrorHandler
import holder.ViewBindingHolderBase
import io.galvafen.mvvm.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import network.GGHttpHelper
import service.AccountServiceImpl
import rx.RxTransformer

/**
 * 扫描公司二维码：码的内容为 verify，绑定公司后返回 company_id、company_name、verify；
 * 绑定失败时稍后继续扫码。isShowMenu 控制闪光灯按钮是否显示。
 */
class ActivityScannerQRCodeVModel(private val type: Int, private val isShowMenu: Boolean) :
    BaseViewModel<ViewBindingHolderBase<ScannerBindingBase>>() {

    override val layoutId: Int = R.layout.activity_scanner

    /** 闪光灯开关 */
    val selectedState = ObservableBoolean(false)

    override fun onViewAttached(view: View) {
        viewIF.binding.toggleButton.visibility = if (isShowMenu) View.VISIBLE else View.GONE
        startScan()
    }

    private fun startScan() {
        viewIF.binding.cameraView.start(type, ::bindCompany)
    }

    fun onScanClick(view: View) {
        // The flag is flipped first and then read back, so the torch follows the new state:
        // starting from false, the first click turns the torch on.
        selectedState.set(!selectedState.get())
        viewIF.binding.cameraView.setTorch(selectedState.get())
    }

    private fun bindCompany(verify: String) {
        // If an error reaches doOnError it schedules a rescan and then goes on to the printing
        // error consumer. The empty consumer ignores the value because doOnNext has already
        // handled it.
        AccountServiceImpl.get().bindCompany(verify)
            .subscribeOn(Schedulers.io())
            .compose(GGHttpHelper.errorProcessor())
            .compose(GGHttpHelper.asDataProcessor())
            .compose(RxTransformer.errorToastProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onCompanyBound(it, verify) }
            .doOnError { rescanLater() }
            .subscribe(Functions.emptyConsumer(), RxErrorHandler.printThrowable("--bindCompany--"))
            .addTo(lifecycleComposite)
    }

    /** 绑定失败（如码无效）时稍后继续扫码，避免对同一个码连续请求 */
    private fun rescanLater() {
        // The timer emits on the main thread because startScan touches the view binding. Adding it
        // to lifecycleComposite lets it be disposed together with the request subscriptions.
        Observable.timer(RESCAN_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { startScan() }
            .addTo(lifecycleComposite)
    }

    private fun onCompanyBound(company: CompanyResponse, verify: String) {
        val intent = Intent().apply {
            putExtra("company_id", company.companyId)
            putExtra("company_name", company.companyName)
            putExtra("verify", verify)
        }
        viewIF.activity.setResult(Activity.RESULT_OK, intent)
        viewIF.activity.finish()
    }

    override fun onDestroy() {
        viewIF.binding.cameraView.stop()
        super.onDestroy()
    }

    companion object {
        private const val RESCAN_DELAY_SECONDS = 2L
    }
}
