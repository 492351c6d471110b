package app.util3

import android.content.Context
import app.util.PrefsStore as Store

/**
 * The app's key-value store (app.util.PrefsStore, over MMKV) in the static, Context-taking forms the
 * ad and revenue code calls; the Context is not needed by the store.
 */
object PrefsStore {
    @JvmStatic
    fun getString(context: Context, key: String): String = Store.getString(key)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = Store.putString(key, value)

    @JvmStatic
    fun getInt(context: Context, key: String): Int = Store.getInt(key)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = Store.putInt(key, value)

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = Store.getBoolean(key)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = Store.putBoolean(key, value)
}
