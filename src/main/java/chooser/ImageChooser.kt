package chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.galvafen.single.ImageChooseMode
import io.galvafen.single.ImageChooserActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File

/**
 * Opens [ImageChooserActivity] and hands the file it gives back to the one waiting request.
 */
object ImageChooser {
    private var emitter: ObservableEmitter<File>? = null
    private var imagePath = ""

    @JvmStatic
    fun get(): ImageChooser = this

    @JvmStatic
    fun clear() {
        emitter = null
    }

    /**
     * Takes a photo with the camera. A taken photo is copied to [imagePath] (when it is given) and that file
     * is emitted; a cancelled capture emits a file with an empty path.
     */
    @JvmStatic
    fun takePhoto(context: Context, imagePath: String): Observable<File> = Observable.create { emitter ->
        this.emitter = emitter
        this.imagePath = imagePath
        val intent = Intent(context, ImageChooserActivity::class.java)
            .putExtra("choose_picker_mode", ImageChooseMode.TAKE_PHOTO)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun onResult(file: File?) {
        val emitter = emitter ?: return
        if (file != null) {
            emitter.onNext(if (file.isFile && imagePath.isNotEmpty() && file.path != imagePath) file.copyTo(File(imagePath), true) else file)
        }
        emitter.onComplete()
    }
}
