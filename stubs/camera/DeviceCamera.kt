/*
 * Stand-in for the device's camera. While it previews it delivers preview frames (NV21, as a phone camera does,
 * about ten a second, on its own thread) of the picture a tester holds in front of it: the image file named by the
 * system property "camera.picture", read again for every frame. With no picture there are no frames.
 */
package camera

import java.io.File
import javax.imageio.ImageIO

class DeviceCamera private constructor() {

    fun interface PreviewCallback {
        fun onPreviewFrame(nv21: ByteArray, width: Int, height: Int)
    }

    @Volatile
    var torch = false

    @Volatile
    private var previewing: Thread? = null

    fun startPreview(callback: PreviewCallback) {
        stopPreview()
        val thread = Thread({
            while (previewing === Thread.currentThread()) {
                frame()?.let { callback.onPreviewFrame(it.data, it.width, it.height) }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    return@Thread
                }
            }
        }, "camera-preview")
        previewing = thread
        thread.start()
    }

    fun stopPreview() {
        previewing?.interrupt()
        previewing = null
    }

    fun release() {
        stopPreview()
        torch = false
    }

    private class Frame(val data: ByteArray, val width: Int, val height: Int)

    /** The picture as a frame: its brightness as the Y plane, neutral colour in the interleaved VU plane. */
    private fun frame(): Frame? {
        val path = System.getProperty(PICTURE_PROPERTY) ?: return null
        val image = try {
            ImageIO.read(File(path))
        } catch (e: Exception) {
            null
        } ?: return null
        val width = image.width and 1.inv()
        val height = image.height and 1.inv()
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) {
            for (x in 0 until width) {
                val rgb = image.getRGB(x, y)
                val luma = (299 * (rgb shr 16 and 0xFF) + 587 * (rgb shr 8 and 0xFF) + 114 * (rgb and 0xFF)) / 1000
                data[y * width + x] = luma.toByte()
            }
        }
        return Frame(data, width, height)
    }

    companion object {
        const val PICTURE_PROPERTY = "camera.picture"
        private const val FRAME_INTERVAL_MS = 100L

        @JvmStatic
        fun open() = DeviceCamera()
    }
}
