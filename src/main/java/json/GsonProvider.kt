package json

import com.google.gson.Gson

/**
 * The one shared Gson instance. Gson is thread-safe, so every caller uses the same object; the
 * accessors below are the several names callers reach it by.
 */
object GsonProvider {

    @get:JvmName("gsonInstance")
    val gson: Gson by lazy { Gson() }

    fun getGson(): Gson = gson

    fun get(): Gson = gson

    fun instance(): Gson = gson

    fun getInstance(): Gson = gson

    fun gson(): Gson = gson
}
