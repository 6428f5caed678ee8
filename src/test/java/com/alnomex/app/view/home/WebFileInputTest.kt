/*
 * Robolectric test of how Home's WebChromeClient answers a page file input. The local choose
 * function opens the chooser through onShowFileChooser with a callback that appends each answer to
 * answers. It then clicks a dialog entry by its label, or cancels the dialog. FakeMediaStore,
 * installed in a temporary folder, supplies the album row and the camera's output file. The picker
 * and chooser activities are built by hand, and their results are fed back with receiveResult.
 * Answers are checked by index, so the order album, camera, cancel, other type matters.
 */
package com.alnomex.app.view.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ww.jiaoyu.R
import io.galvafen.picker.ui.PickerActivity
import io.galvafen.single.ImageChooserActivity
import io.galvafen.utils.resolveFilePath
import kits.FakeMediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebChromeClient.FileChooserParams
import java.io.File

/** Job 6: the page's image file input, through the choose-photo dialog, gets the taken or picked file, or null. */
@RunWith(RobolectricTestRunner::class)
class WebFileInputTest : HomeTestBase() {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Builds FileChooserParams with one accept type in multiple mode; createIntent gives an empty
     * Intent.
     */
    private fun accepting(type: String) = object : FileChooserParams() {
        override fun getMode() = MODE_OPEN_MULTIPLE
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    @Test
    fun cameraAlbumAndCancelAnswerThePage() {
        val store = FakeMediaStore.install(tmp.newFolder())
        agree()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = startHome()
        val web = loadedPage(home)
        val answers = mutableListOf<Array<Uri>?>()
        fun choose(label: Int?) {
            shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it }, accepting("image/*"))
            val dialog = ShadowDialog.getLatestDialog()
            // A cancelled dialog still has to answer the page, with null.
            if (label == null) dialog.cancel() // back
            else views(dialog.window!!.decorView).first { (it as? TextView)?.text == app.getString(label) }.performClick()
            idle()
        }

        val png = store.add("image/png", byteArrayOf(4))
        choose(R.string.str_album)
        val started = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PickerActivity::class.java, started.intent).setup().get()
        // Picks the list's child at index 1, then confirms, which sets the picker's result.
        picker.findViewById<RecyclerView>(io.galvafen.picker.R.id.picker_list).getChildAt(1).performClick()
        picker.findViewById<android.view.View>(io.galvafen.picker.R.id.picker_confirm).performClick()
        // Hands the picker's result code and intent back to Home for the request Home started.
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        // The single answered Uri must resolve to the file FakeMediaStore created for the png row.
        assertEquals(listOf(png.file), answers[0]!!.map { it.resolveFilePath(home) })

        // Clears earlier starts so nextStartedActivity is the chooser that the take-photo entry
        // starts.
        shadowOf(app).clearNextStartedActivities()
        choose(R.string.str_take_photo)
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val camera = shadowOf(chooser).nextStartedActivityForResult
        // Writes the photo bytes into the newest store row's file before RESULT_OK; the answer is
        // expected to point to that file.
        store.rows.last().file.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // getOrNull(1) stays null until the second answer arrives, so waitFor polls for it.
        val taken = waitFor { answers.getOrNull(1) }
        assertArrayEquals(byteArrayOf(1, 2, 3), File(taken.single().path!!).readBytes())

        choose(null)
        assertEquals(3, answers.size)
        assertNull(answers[2])

        // a file input for other types gets nothing at once
        shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it }, accepting("application/pdf"))
        // A non-image type gets no dialog: the callback is called with null at once, making four
        // answers.
        assertEquals(4, answers.size)
        assertNull(answers[3])
    }
}
