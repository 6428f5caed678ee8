/*
 * Loads a generated 8x6 PNG from the activity's cache directory in two ways. One goes through a
 * ComponentViewModel bound inside a frame component, the other through bindFileToImage. Each test
 * checks the drawable that lands in each ImageView. awaitDrawable pumps the main looper because
 * Robolectric holds main-thread work until the looper is idled.
 */
package app.image

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ImageItemBinding
import app.image.binding.bindFileToImage
import app.image.helper.ImageHelper
import app.image.request.ImageRequest
import app.viewmodel.ComponentViewModel
import io.galvafen.core.viewmodel.common.component.ViewModelComponent
import io.galvafen.mvvm.viewmodel.ViewModelHelper
import io.image.coil.CoilImageEngine
import io.image.enums.ImageShapeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageLoadingTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val file = File(activity.cacheDir, "picture.png").also {
        // A blank image is enough, since later checks use only its size.
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB), "png", it)
    }

    init {
        // Installs the image engine for each test instance, before either test binds an image.
        ImageHelper.initialize(ImageHelper.Builder(CoilImageEngine.Builder(activity.application).build()))
    }

    private fun awaitDrawable(view: ImageView) {
        // Polls up to 200 times, idling the main looper for 10 ms and sleeping 10 ms each time so
        // work on other threads can progress. That is about two seconds at most. On timeout it
        // returns quietly and leaves the failure to the assertions.
        repeat(200) {
            if (view.drawable != null) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun imageItemLoadsALocalFile() {
        val frame = ViewModelComponent(io.galvafen.core.R.layout.container_frame_layout)
        val root = ViewModelHelper.bind(activity, frame).root as FrameLayout
        activity.setContentView(root)
        val item = ComponentViewModel(ImageRequest(activity, ImageShapeType.SQUARE).file(file))
        val imageView = (ViewModelHelper.bind(root, frame, item) as ImageItemBinding).root as ImageView

        awaitDrawable(imageView)
        // Sizes of 8 and 6 show the drawable came from the generated file.
        assertEquals(8, imageView.drawable.intrinsicWidth)
        assertEquals(6, imageView.drawable.intrinsicHeight)
    }

    @Test
    fun bindFileToImageShowsTheFileAndNothingWithoutOne() {
        val imageView = ImageView(activity)
        val untouched = ImageView(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(imageView, 80, 60)
            addView(untouched, 80, 60)
        })
        imageView.bindFileToImage(file, null, null)
        // A null file must leave this view without a drawable; checking it after the first view
        // has loaded gives it the same time to change.
        untouched.bindFileToImage(null, null, null)

        awaitDrawable(imageView)
        assertNotNull(imageView.drawable)
        assertNull(untouched.drawable)
    }
}
