/*
 * Runs a legacy Camera preview into a SurfaceView child and decodes each frame with a ZXing reader
 * limited to one format. start reuses or opens the camera, attaches the surface if it exists, and
 * installs a frame callback that stops on the first success. stop, which also runs when the view
 * is detached, releases the camera so the next start opens it again.
 */
package io.galvafen.scanner.view

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import io.galvafen.scanner.bean.CodecType

/**
 * 相机预览并识别码：start 后逐帧（NV21，预览尺寸）用 ZXing 识别，识别出第一个码即停止预览，在主线程回调码的内容。
 */
@Suppress("DEPRECATION")
class ScanCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    private var camera: Camera? = null
    private val preview = SurfaceView(context).also { addView(it); it.holder.addCallback(this) }
    private val reader = MultiFormatReader()
    private val main = Handler(Looper.getMainLooper())

    fun start(codecType: Int, onDecoded: (String) -> Unit) {
        // decodeWithState reuses these hints, so they are set before any frame arrives; value 1
        // limits decoding to QR_CODE.
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(CodecType.of(codecType).format)))
        // A held camera is reused, so calling start again after a decode just restarts the
        // preview.
        val camera = camera ?: Camera.open().also { camera = it }
        if (preview.holder.surface?.isValid == true) {
            camera.setPreviewDisplay(preview.holder)
        }
        // Read once, and every frame is decoded with these dimensions.
        val size = camera.parameters.previewSize
        camera.setPreviewCallback { data, _ ->
            decode(data, size.width, size.height)?.let { text ->
                camera.setPreviewCallback(null)
                camera.stopPreview()
                main.post { onDecoded(text) }
            }
        }
        camera.startPreview()
    }

    fun setTorch(on: Boolean) {
        val camera = camera ?: return
        // getParameters returns a copy, so the edited copy is set back for the torch to change.
        camera.parameters = camera.parameters.apply {
            flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        }
    }

    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        // Cleared so that setTorch does nothing afterwards and the next start opens a fresh
        // camera.
        camera = null
    }

    /** 预览已开始而 surface 后到时，补上预览画面 */
    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    private fun decode(data: ByteArray, width: Int, height: Int): String? {
        // An NV21 frame begins with a width×height luminance plane, and only that plane is read
        // here; a 1280×720 frame uses its first 921600 bytes.
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // Clears the reader's state after each frame, whether or not it decoded.
            reader.reset()
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
