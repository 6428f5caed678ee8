/*
 * Serves as the media store provider for the picker tests, with the rows kept in memory. Tests
 * call install first, because add and insert need dir to be set. The shared rows list grows
 * through add (rows with bytes) and through insert (empty camera rows). Queries read from that
 * same list.
 */
package kits

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store as a tester fills it: each row is a file on disk with its MIME type. An insert
 * (the camera's output row) gets a new file path under [dir].
 */
class FakeMediaStore : ContentProvider() {
    /**
     * The id is the 1-based position of the row at the moment it was added.
     */
    class Row(val id: Long, val mimeType: String, val file: File)

    val rows = ArrayList<Row>()
    lateinit var dir: File

    fun add(mimeType: String, bytes: ByteArray): Row {
        // For example, a third add gets id 3 and writes its bytes to dir/media3.
        val row = Row(rows.size + 1L, mimeType, File(dir, "media${rows.size + 1}").apply { writeBytes(bytes) })
        rows.add(row)
        return row
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The file is not created here; a test writes the photo bytes into it later.
        val row = Row(rows.size + 1L, "image/jpeg", File(dir, "camera${rows.size + 1}.jpg"))
        rows.add(row)
        return ContentUris.withAppendedId(uri, row.id)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A URI whose last segment is not a number, such as a collection URI, has no id, so every
        // row can match.
        val id = uri.lastPathSegment?.toLongOrNull()
        val cursor = MatrixCursor(projection)
        // The selection string is ignored and args is treated as a list of MIME types; for
        // example, args of image/jpeg and image/png leave out a GIF row.
        rows.filter { (id == null || it.id == id) && (args.isNullOrEmpty() || it.mimeType in args) }
            .forEach { row ->
                cursor.addRow(projection!!.map {
                    // Any column other than _ID and DATA gets the row's MIME type.
                    when (it) {
                        MediaStore.MediaColumns._ID -> row.id
                        MediaStore.MediaColumns.DATA -> row.file.path
                        else -> row.mimeType
                    }
                })
            }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        fun install(dir: File): FakeMediaStore =
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY).also { it.dir = dir }
    }
}
