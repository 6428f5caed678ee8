package io.galvafen.utils

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

object ImageIntents {
    /**
     * Picks one image from the gallery.
     */
    @JvmStatic
    fun pickIntent(): Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    /**
     * Opens the camera, which writes its photo to [output].
     */
    @JvmStatic
    fun takePhotoIntent(output: Uri?): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
}
