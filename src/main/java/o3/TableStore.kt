package o3

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Storage of the [EntityTable] tables: each table is a JSON list in the app's private preferences, kept in memory
 * once read. Plain Java and Android code, so it works wherever the app runs (ObjectBox's native library
 * does not load on Arm).
 */
object TableStore {

    private val gson = Gson()
    private val tables = HashMap<Class<*>, MutableList<Any>>()
    private lateinit var preferences: SharedPreferences

    /** Opens the tables of [context]'s app; run once at start. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        preferences = context.getSharedPreferences("o3_tables", Context.MODE_PRIVATE)
        tables.clear()
    }

    @Synchronized
    internal fun <T : Any> rows(tableClass: Class<T>): List<T> = load(tableClass).toList()

    @Synchronized
    internal fun <T : Any> put(tableClass: Class<T>, entity: T): Long {
        val rows = load(tableClass)
        if (rows.none { it === entity }) rows.add(entity)
        preferences.edit().putString(tableClass.name, gson.toJson(rows)).apply()
        return rows.indexOfFirst { it === entity } + 1L
    }

    @Synchronized
    internal fun clear(tableClass: Class<*>) {
        tables.remove(tableClass)
        preferences.edit().remove(tableClass.name).apply()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> load(tableClass: Class<T>): MutableList<T> = tables.getOrPut(tableClass) {
        val json = preferences.getString(tableClass.name, null)
        val type = TypeToken.getParameterized(List::class.java, tableClass).type
        json?.let { gson.fromJson<List<Any>>(it, type).toMutableList() } ?: mutableListOf()
    } as MutableList<T>
}
