// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import android.text.TextUtils
import app.net.errors.UserSession
import app.util.PrefsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import java.util.Objects

/**
 * Coroutine body that reads the stored search history, puts key in front, saves the list and
 * publishes it to viewModel.suggestions. The body has no suspension point, so one call runs it to
 * the end.
 */
internal class AddSearchHistoryContinuation(
    private val viewModel: SearchViewModel,
    val key: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Returns a fresh instance bound to the same view model and key; value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AddSearchHistoryContinuation(viewModel, key, completion as Continuation<Any?>?)
    }

    /**
     * Builds a fresh instance and runs its body at once with a success result, so the caller gets
     * Unit back directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AddSearchHistoryContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val liveData = viewModel.suggestions
        // Throws if subscriptions is null, before any storage is read.
        Objects.requireNonNull(viewModel.subscriptions)
        var userText = ""
        val history = ArrayList<String>()
        var tempValue = ""
        try {
            var intValue: Int
            try {
                // History is stored as a count under the _array_index key plus one entry per slot,
                // key_cache_search_history_list0, 1, and so on. A read failure counts as 0, which
                // gives an empty history.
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
                    // An absent or unreadable slot becomes empty and is skipped below.
                    tempValue = MMKV.defaultMMKV().decodeString(entryKey)
                    if (tempValue == null) {
                        tempValue = ""
                    }
                } catch (exception: Exception) {
                    tempValue = ""
                    exception.toString()
                }
                // Each slot holds a JSON string. A Gson parse failure leaves the loop and lands in
                // the outer catch, and entries parsed before it stay in history.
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
                        userText = user
                    }
                }
                // userText stays empty when no user is signed in.
                crashlytics.setCustomKey("User", userText)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_cache_search_history_list, tempValue " + tempValue + ", class " + String::class
                )
                FirebaseCrashlytics.getInstance().recordException(throwable)
                val mmkv = MMKV.defaultMMKV()
                var count: Int
                try {
                    // The count is read again here because intValue belongs to the try block
                    // above.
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
                mmkv.removeValueForKey("key_cache_search_history_list_array_index")
            } catch (exception: Exception) {
                exception.toString()
            }
        }
        // With an empty key, the history is published as read and nothing is saved.
        if (key.length > 0) {
            // Newest keyword first, without duplicates, at most 10 entries
            val strings = arrayListOf(key)
            val it = history.iterator()
            // Example: history [a, b, c] with key b becomes [b, a, c]. With 12 stored entries and
            // a new key, the list holds the key plus the first 9 entries.
            while (it.hasNext() && strings.size < 10) {
                val next = it.next()
                if (next != key) {
                    strings.add(next)
                }
            }
            // The list is saved under the same base name the read loop uses, then the same list is
            // published.
            PrefsStore.putArray("key_cache_search_history_list", strings)
            liveData.setValue(strings)
        } else {
            liveData.setValue(history)
        }
        return Unit
    }
}
