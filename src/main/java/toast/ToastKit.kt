package toast

import android.widget.Toast
import androidx.annotation.StringRes
import io.galvafen.core.context.AppCoreContext
import io.galvafen.utils.runOnMainThread

/** Short toasts with the application's context, from any thread (shown on the main thread). */
object ToastKit {

    fun show(message: String) {
        runOnMainThread { Toast.makeText(AppCoreContext.appContext, message, Toast.LENGTH_SHORT).show() }
    }

    fun show(@StringRes resId: Int) {
        show(AppCoreContext.appContext.getString(resId))
    }
}
