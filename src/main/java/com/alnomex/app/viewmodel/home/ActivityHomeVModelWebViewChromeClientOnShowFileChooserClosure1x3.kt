package com.alnomex.app.viewmodel.home

internal class ActivityHomeVModelWebViewChromeClientOnShowFileChooserClosure1x3(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        model.filePathCallback?.onReceiveValue(null)
        model.choosePhotoDialog.dismiss()
    }
}
