package io.galvafen.scanner.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import camera.DeviceCamera
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import io.galvafen.scanner.bean.CodecType

/**
 * 相机预览并识别码：start 后逐帧用 ZXing 识别，识别出第一个码即停止预览，在主线程回调码的内容。
 */
class ScanCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var camera: DeviceCamera? = null
    private val reader = MultiFormatReader()
    private val main = Handler(Looper.getMainLooper())

    fun start(codecType: Int, onDecoded: (String) -> Unit) {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(CodecType.of(codecType).format)))
        val camera = camera ?: DeviceCamera.open().also { camera = it }
        camera.startPreview { data, width, height ->
            decode(data, width, height)?.let { text ->
                camera.stopPreview()
                main.post { onDecoded(text) }
            }
        }
    }

    fun setTorch(on: Boolean) {
        camera?.torch = on
    }

    fun stop() {
        camera?.release()
        camera = null
    }

    private fun decode(data: ByteArray, width: Int, height: Int): String? {
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
