/*
 * Function object that sends a chosen file to the home view model's filePathCallback as a
 * one-element Uri array. A null file or an empty file name sends null instead.
 */
package com.alnomex.app.viewmodel.home

import android.net.Uri
import java.io.File

internal class FileChosenCallback(private val model: ActivityHomeVModel) : (File?) -> Unit {
    override fun invoke(file: File?) {
        onFileChosen(file)
    }

    fun onFileChosen(file: File?) {
        if (file != null && file.name != "") {
            model.filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(file)))
            return
        }
        model.filePathCallback?.onReceiveValue(null)
    }
}
