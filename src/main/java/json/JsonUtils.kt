package json

import android.util.Log
import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON helpers over the shared Gson instance (GsonProvider). */
object JsonUtils {

    @JvmStatic
    fun getGson(): Gson = GsonProvider.gson

    @JvmStatic
    fun toJson(value: Any?): String = GsonProvider.gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = GsonProvider.gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = GsonProvider.gson.fromJson(json, type)

    /** Logs an error that a callback reports and does not otherwise handle. */
    @JvmStatic
    fun logError(error: Throwable?) {
        Log.e("JsonUtils", error?.message ?: "error", error)
    }
}
