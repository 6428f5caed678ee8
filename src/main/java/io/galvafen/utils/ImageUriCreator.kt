/*
 * Inserts an empty entry into external MediaStore images and returns its URI for a capture to
 * write into.
 */
package io.galvafen.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUriCreator {
    @JvmStatic
    fun createImageUri(context: Context): Uri? {
        val values = ContentValues().apply {
            // The title is the current local time, for example "2024_01_31_09_05_07".
            put(MediaStore.Images.Media.TITLE, SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date()))
        }
        // insert can return null, and that null is passed straight back.
        return context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
    }
}
