/*
 * Reads and writes strings and booleans in one private preferences file of the application
 * context. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import io.galvafen.core.context.AppCoreContext

/** The app's key-value settings, all in one preferences file. */
object SPHelper {

    private val preferences: SharedPreferences
        get() = AppCoreContext.appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
