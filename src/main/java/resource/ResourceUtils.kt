/*
 * Resolves string, colour and dimension resources through the application context held by
 * AppCoreContext, so values follow the application's configuration.
 */
package resource

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.galvafen.core.context.AppCoreContext

/** The application's resources, for code without a context of its own. */
object ResourceUtils {

    fun getResources(): Resources = AppCoreContext.appContext.resources

    fun getString(@StringRes id: Int): String = getResources().getString(id)

    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppCoreContext.appContext, id)

    /**
     * Converts the dimension to whole pixels by rounding, giving at least 1 for any non-zero size.
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int = getResources().getDimensionPixelSize(id)
}
