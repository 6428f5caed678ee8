/*
 * Runs the picker and chooser flows against FakeMediaStore, starting each one from a bare
 * FragmentActivity host. Each test starts a flow from the host and builds the activity the host
 * started from its recorded intent. It then hands that activity the result of the camera, the
 * gallery or the picker through receiveResult. Finally it waits on the main looper until the
 * callback has delivered a file or list.
 */
package kits

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnomex.app.AppEnvironment
import com.alnomex.app.util.MediaPickerHelper
import io.galvafen.picker.R
import io.galvafen.picker.core.entity.Media
import io.galvafen.picker.ui.PickerActivity
import io.galvafen.single.ImageChooseMode
import io.galvafen.single.ImageChooserActivity
import io.galvafen.utils.resolveFilePath
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 18: the media picker and the image chooser give back the picked or taken image as a file. */
@RunWith(RobolectricTestRunner::class)
class MediaPickTest {
    /**
     * Each test gets a new folder, and it is deleted after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var store: FakeMediaStore
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // Every test starts with an empty store whose files go in its own folder.
        store = FakeMediaStore.install(tmp.newFolder())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to five seconds, running the main looper and sleeping 5 ms per turn, so that
     * work finishing off the main thread can post its callback. On timeout it returns quietly, and
     * the taken!! that follows throws.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun takenPhotoComesBackAsFile() {
        // Without this grant the helper asks for the permission instead; see
        // cameraRefusedWithoutPermission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        var taken: File? = null
        MediaPickerHelper.takePhoto(host, CompositeDisposable()) { taken = it }
        idle()
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val camera = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The last row is the one most recently inserted, and its file is empty until this write,
        // as the camera app would fill it.
        store.rows.last().file.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null)
        awaitMain { taken != null }
        // The result must sit in the image cache directory, so it is not the store's own file.
        assertEquals(AppEnvironment.getImageCacheDir(), taken!!.parent)
        assertArrayEquals(byteArrayOf(1, 2, 3), taken!!.readBytes())
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun takenPhotoComesBackToTheRecreatedChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        var taken: File? = null
        MediaPickerHelper.takePhoto(host, CompositeDisposable()) { taken = it }
        idle()
        val controller = Robolectric.buildActivity(ImageChooserActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        // The camera intent was taken from the first instance; the result below goes to the new
        // instance, which must still deliver the file.
        controller.recreate()
        val chooser = controller.get()
        // generateSequence stops at the first null, so this drains every intent the recreated
        // chooser started for a result.
        assertTrue(generateSequence { shadowOf(chooser).nextStartedActivityForResult }
            .none { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }) // no second camera
        store.rows.last().file.writeBytes(byteArrayOf(4, 5))
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null)
        awaitMain { taken != null }
        assertArrayEquals(byteArrayOf(4, 5), taken!!.readBytes())
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun galleryImageWithoutARowGivesNoFile() {
        // This extra selects the gallery mode directly, without going through MediaPickerHelper.
        val intent = Intent(host, ImageChooserActivity::class.java).putExtra("choose_picker_mode", ImageChooseMode.PICK_PHOTO)
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, intent).setup().get()
        val gallery = shadowOf(chooser).nextStartedActivityForResult
        // Id 99 matches no row in the empty store, so the query returns an empty cursor.
        val missing = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 99)
        shadowOf(chooser).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(missing))
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun cameraRefusedWithoutPermission() {
        var taken: File? = null
        MediaPickerHelper.takePhoto(host, CompositeDisposable()) { taken = it }
        idle()
        val request = shadowOf(host).lastRequestedPermission
        // The denial is delivered to the host, which made the request.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // Removing this intent leaves the next call to show whether anything else was started.
        shadowOf(host).nextStartedActivity // the permission request
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(taken)
        // The text the helper is expected to toast after a denial.
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedImagesComeBackAsFiles() {
        // The rows get ids 1, 2 and 3, with the GIF in the middle.
        val jpeg = store.add("image/jpeg", byteArrayOf(1))
        store.add("image/gif", byteArrayOf(2))
        val png = store.add("image/png", byteArrayOf(3))
        var picked: List<Media>? = null
        MediaPickerHelper.pickMedia(2, host) { picked = it }
        idle()
        val started = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PickerActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.picker_list)
        assertEquals(3, list.adapter!!.itemCount) // the camera cell, the JPEG and the PNG; no GIF
        // Child 0 is the camera cell, so these clicks pick the JPEG and then the PNG.
        list.getChildAt(1).performClick()
        list.getChildAt(2).performClick()
        picker.findViewById<View>(R.id.picker_confirm).performClick()
        // The picker and host were built separately, so the picker's result code and intent are
        // handed back to the host by hand.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        // The files are expected in the order they were clicked.
        assertEquals(listOf(jpeg.file, png.file), picked!!.map { it.uri.resolveFilePath(host) })
    }
}
