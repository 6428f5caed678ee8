/*
 * Opens the media picker with the home view model's context, sends the picked media to
 * MultiMediaPickedCallback, then dismisses the choose-photo dialog.
 */
package com.alnomex.app.viewmodel.home

import com.alnomex.app.util.MediaPickerHelper

internal class FileChooserAlbumAction(private val model: ActivityHomeVModel) : Function0<Unit> {
    override fun invoke() {
        MediaPickerHelper.pickMedia(5, model.context, MultiMediaPickedCallback(model))
        model.choosePhotoDialog.dismiss()
    }
}
