/*
 * Function object that passes the URIs of picked media to the home view model's filePathCallback.
 * An empty list sends null.
 */
package com.alnomex.app.viewmodel.home

import io.galvafen.picker.core.entity.Media

internal class MultiMediaPickedCallback(private val model: ActivityHomeVModel) : (ArrayList<Media>) -> Unit {
    override fun invoke(medias: ArrayList<Media>) {
        onMediaPicked(medias)
    }

    fun onMediaPicked(medias: ArrayList<Media>) {
        if (medias.isEmpty()) {
            model.filePathCallback?.onReceiveValue(null)
            return
        }
        // Media without a URI are dropped. If every item lacks one, an empty array is sent, not
        // null.
        val results = medias.filter { it.uri != null }
            .map { it.uri!! }
            .toTypedArray()
        model.filePathCallback?.onReceiveValue(results)
    }
}
