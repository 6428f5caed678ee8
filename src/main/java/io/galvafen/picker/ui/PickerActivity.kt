/*
 * Queries the external files collection for the configured MIME types, keeps each item's content
 * URI in medias, and shows them in a grid of square cells. The adapter reads medias and selected
 * directly. A tap goes through onMediaClick, which returns at once, toggles selection, or refuses
 * past the limit, and then refreshes the confirm button. The camera cell returns one captured file
 * instead. Every result is set through finishWith as a parcelable Media list.
 */
package io.galvafen.picker.ui

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.config.PickerConfig
import chooser.ImageChooser
import io.galvafen.picker.R
import io.galvafen.picker.core.entity.IncapableCause
import io.galvafen.picker.core.entity.Media
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Lists the device's media of the configured types (newest first) in a grid, with a camera cell first when
 * capture is allowed, and returns the chosen items as "extra_result_selection". Single selection returns
 * at the first tap; otherwise up to the selection limit are chosen and the confirm button returns them.
 */
class PickerActivity : AppCompatActivity() {
    private val medias = ArrayList<Media>()
    private val selected = ArrayList<Media>()
    private val disposables = CompositeDisposable()
    private lateinit var confirm: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(PickerConfig.theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picker_activity)
        // Must run before the empty-state check and the adapter, since both read medias.
        loadMedia()
        confirm = findViewById(R.id.picker_confirm)
        confirm.setOnClickListener { finishWith(selected) }
        updateConfirm()
        val empty = findViewById<TextView>(R.id.picker_empty)
        empty.text = PickerConfig.emptyMessage
        empty.visibility = if (medias.isEmpty()) View.VISIBLE else View.GONE
        val list = findViewById<RecyclerView>(R.id.picker_list)
        list.layoutManager = GridLayoutManager(this, PickerConfig.spanCount)
        // Square cells fill the width: 1080 px across 4 spans gives cells of 270 px.
        list.adapter = MediaAdapter(resources.displayMetrics.widthPixels / PickerConfig.spanCount)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun loadMedia() {
        val types = PickerConfig.selectedTypes.map { it.mimeType }.toTypedArray()
        // One placeholder per type. JPEG and PNG give "mime_type IN (?, ?)" with the type strings
        // as arguments. An empty set adds no filter at all.
        val selection = if (types.isEmpty()) null else "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString { "?" }})"
        contentResolver.query(
            COLLECTION, arrayOf(MediaStore.MediaColumns._ID), selection, types,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The item's content URI is the collection URI with the row id appended.
                medias.add(Media(ContentUris.withAppendedId(COLLECTION, cursor.getLong(0))))
            }
        }
    }

    private fun onMediaClick(media: Media) {
        // Order matters: single selection returns before any toggling, and the limit is checked
        // only for an item not already selected.
        when {
            PickerConfig.isSingleSelection() -> finishWith(arrayListOf(media))
            // Media does not override equals, so membership is by identity; this works because the
            // adapter always passes the same instances held in medias.
            selected.remove(media) -> Unit
            selected.size >= PickerConfig.selectionLimit -> refuse()
            else -> selected.add(media)
        }
        updateConfirm()
    }

    private fun refuse() {
        val cause = IncapableCause(getString(R.string.picker_over_limit, PickerConfig.selectionLimit))
        // A configured callback replaces the toast.
        PickerConfig.incapableCallback?.invoke(cause)
            ?: Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show()
    }

    private fun capture() {
        // Only a captured result that is a file ends the activity; anything else leaves the picker
        // open.
        ImageChooser.takePhoto(this, "")
            .filter { it.isFile }
            .subscribe { finishWith(arrayListOf(Media(Uri.fromFile(it)))) }
            .addTo(disposables)
    }

    private fun updateConfirm() {
        confirm.isEnabled = selected.isNotEmpty()
        // The label gets the count and the limit, for example 2 and 9.
        confirm.text = getString(R.string.picker_confirm, selected.size, PickerConfig.selectionLimit)
    }

    private fun finishWith(items: ArrayList<Media>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", items))
        finish()
    }

    private inner class MediaAdapter(private val cellSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The camera cell appears only when both showing the camera and capture are enabled.
         */
        private val cameraCells = if (PickerConfig.showCamera && PickerConfig.allowCapture) 1 else 0

        override fun getItemCount(): Int = medias.size + cameraCells

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = ImageView(parent.context)
            cell.layoutParams = ViewGroup.LayoutParams(cellSize, cellSize)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as ImageView
            if (position < cameraCells) {
                cell.scaleType = ImageView.ScaleType.CENTER_INSIDE
                cell.setImageResource(android.R.drawable.ic_menu_camera)
                cell.setOnClickListener { capture() }
                return
            }
            // Media positions are shifted by the camera cell: with the camera shown, position 1 is
            // medias[0].
            val media = medias[position - cameraCells]
            cell.scaleType = ImageView.ScaleType.CENTER_CROP
            cell.isActivated = media in selected
            cell.alpha = if (cell.isActivated) 0.5f else 1f
            // The thumbnail is requested at cellSize times thumbnailScale; for example, 270 × 0.5
            // asks for 135 px.
            media.uri?.let { PickerConfig.imageEngine?.loadThumbnail(cell, it, (cellSize * PickerConfig.thumbnailScale).toInt()) }
            cell.setOnClickListener {
                onMediaClick(media)
                // Rebinds the tapped cell so its dimmed, activated look follows the new selection.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        /**
         * The external files collection covers both images and videos, so a single query serves
         * every type.
         */
        private val COLLECTION: Uri = MediaStore.Files.getContentUri("external")
    }
}
