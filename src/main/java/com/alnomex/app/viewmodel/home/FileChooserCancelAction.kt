/*
 * Answers the pending file-path callback with null, if one is set, then dismisses the dialog.
 */
package com.alnomex.app.viewmodel.home

internal class FileChooserCancelAction(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        model.filePathCallback?.onReceiveValue(null)
        model.choosePhotoDialog.dismiss()
    }
}
