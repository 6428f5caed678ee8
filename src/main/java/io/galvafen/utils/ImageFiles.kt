/*
 * Builds File objects for new images, with names made unique by a timestamp and a UUID, and maps
 * MediaStore URIs back to file paths.
 */
package io.galvafen.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

fun ImageType.getFileForType(filePath: String): File? {
    return createUniqueFile(filePath, value)
}


fun createUniqueFile(filePath: String, extension: String): File? {
    // Gives names such as "<millis>-<uuid>.jpg" inside filePath.
    return createFile(filePath, "${System.currentTimeMillis()}-${generateUuid()}", extension)
}

/**
 * Only builds the File object; nothing is created on disk.
 */
fun createFile(filePath: String, fileName: String, extension: String): File? =
    File(filePath, "$fileName.$extension")

/**
 * Reads the MediaStore DATA column for the URI. A null URI, no row or an empty path gives null.
 */
fun Uri?.resolveFilePath(context: Context): File? {
    val file: File? = this?.let { uri ->
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return null
        val imagePath = cursor.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndex(projection[0])) else null
        }
        if (imagePath.isNullOrEmpty()) null else File(imagePath)
    }
    return file
}
