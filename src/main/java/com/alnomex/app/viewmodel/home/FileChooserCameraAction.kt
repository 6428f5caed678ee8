/*
 * Starts photo capture tied to the view model's disposables, delivers the file to
 * FileChosenCallback, then dismisses the choose-photo dialog.
 */
package com.alnomex.app.viewmodel.home

import com.alnomex.app.util.MediaPickerHelper

internal class FileChooserCameraAction(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        MediaPickerHelper.takePhoto(model.context, model.lifecycleComposite, FileChosenCallback(model))
        model.choosePhotoDialog.dismiss()
    }
}
