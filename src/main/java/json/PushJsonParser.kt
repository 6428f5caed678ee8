package json

import com.google.gson.Gson

/** JSON to and from objects, with one Gson. */
object PushJsonParser {

    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    /** The object [json] describes; null when [json] is null. */
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
