// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import android.text.TextUtils
import app.net.errors.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import java.util.Objects

/**
 * Coroutine body that loads the stored search history without changing it and publishes it to
 * viewModel.suggestions.
 */
internal class RequestSearchHistoryContinuation(
    private val viewModel: SearchViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Returns a fresh instance bound to the same view model; value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RequestSearchHistoryContinuation(viewModel, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Builds a fresh instance and runs its body at once. The body has no suspension point, so
        // Unit comes back directly.
        return (create(
            p1,
            p2 as Continuation<*>
        ) as RequestSearchHistoryContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val liveData = viewModel.suggestions
        // Throws if subscriptions is null, before storage is read.
        Objects.requireNonNull(viewModel.subscriptions)
        var key = ""
        val history = ArrayList<String>()
        var tempValue = ""
        try {
            var intValue: Int
            try {
                // The slot count is stored under the _array_index key, and a read failure counts
                // as 0. Slots are named key_cache_search_history_list0, 1, and so on.
                intValue = MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
            } catch (exception: Exception) {
                run {
                    exception.toString()
                    intValue = 0
                }
            }
            var i = 0
            while (i < intValue) {
                val entryKey = "key_cache_search_history_list$i"
                try {
                    // An absent or unreadable slot becomes empty and is skipped.
                    tempValue = MMKV.defaultMMKV().decodeString(entryKey)
                    if (tempValue == null) {
                        tempValue = ""
                    }
                } catch (exception: Exception) {
                    tempValue = ""
                    exception.toString()
                }
                // Each slot holds a JSON string. A Gson failure jumps to the outer catch, and
                // entries parsed earlier remain in history.
                if (!TextUtils.isEmpty(tempValue)) {
                    history.add(
                        GsonProvider.getGson()
                            .fromJson(tempValue, object : TypeToken<String>() {}.type)
                    )
                }
                i++
            }
        } catch (throwable: Throwable) {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                val currentUser = UserSession.currentUser
                if (currentUser != null) {
                    val user = currentUser.toString()
                    if (user != null) {
                        key = user
                    }
                }
                // Despite its name, key holds the current user's text here. It stays empty when no
                // user is set.
                crashlytics.setCustomKey("User", key)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_cache_search_history_list, tempValue " + tempValue + ", class " + String::class
                )
                FirebaseCrashlytics.getInstance().recordException(throwable)
                val mmkv = MMKV.defaultMMKV()
                var count: Int
                try {
                    count = MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
                } catch (exception: Exception) {
                    run {
                        exception.toString()
                        count = 0
                    }
                }
                var i = 0
                while (i < count) {
                    val entryKey = "key_cache_search_history_list" + i
                    mmkv.removeValueForKey(entryKey)
                    i++
                }
                // The count key is removed last, after the slots it indexed.
                mmkv.removeValueForKey("key_cache_search_history_list_array_index")
            } catch (exception: Exception) {
                // Cleanup failures are dropped so the history read so far is still published.
                exception.toString()
            }
        }
        // Whatever was read before any failure is published, possibly an empty list.
        liveData.setValue(history)
        return Unit
    }
}
