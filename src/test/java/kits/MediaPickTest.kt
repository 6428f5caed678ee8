package kits

import activityresult.ActivityResultInfo
import activityresult.ActivityResultRequester
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.picker.config.PickerConfig
import chooser.ImageChooser
import engine.PickerImageEngine
import io.galvafen.picker.R
import io.galvafen.picker.core.entity.Media
import io.galvafen.picker.ui.PickerActivity
import io.galvafen.single.ImageChooserActivity
import io.galvafen.utils.resolveFilePath
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Job 18: the media picker and the image chooser give back the picked or taken image as a file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var store: FakeMediaStore
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        store = FakeMediaStore.install(tmp.newFolder())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun takenPhotoComesBackAsFile() {
        val target = File(tmp.root, "photo.jpg")
        var taken: File? = null
        ImageChooser.takePhoto(host, target.path).subscribe { taken = it }
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val camera = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        store.rows.last().file.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null)
        awaitMain { taken != null }
        assertEquals(target, taken)
        assertArrayEquals(byteArrayOf(1, 2, 3), target.readBytes())
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun pickedImagesComeBackAsFiles() {
        val jpeg = store.add("image/jpeg", byteArrayOf(1))
        store.add("image/gif", byteArrayOf(2))
        val png = store.add("image/png", byteArrayOf(3))
        PickerConfig.reset()
        PickerConfig.selectionLimit = 2
        PickerConfig.showCamera = true
        PickerConfig.allowCapture = true
        PickerConfig.addDefaultMimeTypes(false)
        PickerConfig.imageEngine = PickerImageEngine()
        var result: ActivityResultInfo? = null
        ActivityResultRequester.startForResult(host, Intent(host, PickerActivity::class.java), 111)
            .subscribe { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PickerActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.picker_list)
        assertEquals(3, list.adapter!!.itemCount) // the camera cell, the JPEG and the PNG; no GIF
        list.getChildAt(1).performClick()
        list.getChildAt(2).performClick()
        picker.findViewById<View>(R.id.picker_confirm).performClick()
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val picked = result!!.data!!.getParcelableArrayListExtra<Media>("extra_result_selection")!!
        assertEquals(listOf(jpeg.file, png.file), picked.map { it.uri.resolveFilePath(host) })
    }
}
