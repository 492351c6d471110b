/*
 * Keeps the user's followed news tags in a locally stored array and syncs changes with the server.
 * followTag sends a follow or unfollow request through RetryStateHolder. Only when a response is
 * collected does it rewrite the stored list under the shared mutex, record interaction events and
 * fire FollowKeywordEvent, and then post a FollowTagEvent. getFollowTags requests the remote list
 * only while tagsSynced is false, then returns whatever is stored.
 */
package app.news.tag

import app.http.api.ApiClient
import app.home.requestFlow
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.req.PageResponse
import app.util.NewsCoroutines
import app.util.PrefsStore
import app.util.UpEventHelper
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.core.eventbus.FollowTagEvent
import com.zaldatix.android.brivobex.model.UserNewsTag
import com.zaldatix.android.brivobex.network.event.FollowKeywordEvent
import app.bus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NewsTagRepository
{
    // Guards the read-modify-write of the stored array, so concurrent followTag calls cannot
    // overwrite each other's changes.
    val mutex = Mutex()

    @Volatile
    var tagsSynced = false

    // The comparison is case-sensitive, and the stored array is read again on every call.
    fun hasFollowedTag(tagName: String): Boolean =
        readStoredTags().any { tagName.equals(it.tag, false) }

    suspend fun followTag(tags: List<String>, isAdd: Boolean): Boolean
    {
        // Set only inside the collect block, so it stays false when the request emits nothing, for
        // example after catch absorbs an error.
        var success = false
        // 1 = follow, 2 = unfollow
        val type = if (isAdd) 1
        else 2
        RetryStateHolder.instance.collectFlow(RetryStateHolder.instance.requestFlow {
            val requestBody = HashMap<String, Any>().apply {
                put("type", type)
                put("list", tags)
            }
            // This object has no one-argument followTag, so this call resolves to a request method
            // outside the repository.
            followTag(requestBody)
        }.catch { throwable ->
            throwable.message
        }) {
            mutex.withLock {
                val followArrays = readStoredTags()
                val follows = followArrays.toMutableList()
                if (isAdd)
                {
                    tags.forEach {
                        // Exact-match check skips tags already stored, e.g. stored [a] with tags
                        // [a, b] gives [a, b].
                        if (follows.none { item -> item.tag == it })
                        {
                            follows.add(UserNewsTag(it, System.currentTimeMillis()))
                        }
                    }
                }
                else
                {
                    // Drops every stored entry whose tag appears in tags; tags not stored are
                    // ignored.
                    follows.removeAll {
                        tags.any { tag -> tag == it.tag }
                    }
                }
                PrefsStore.putArray("mmkv_key_news_follow_tags", follows)
                if (isAdd)
                {
                    // Launched on its own IO scope and not awaited, so event recording does not
                    // hold the mutex.
                    CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                        tags.forEach {
                            UpEventHelper.recordInterAct("${it}_tag")
                            UpEventHelper.recordFollowAct("${it}_tag")
                        }
                    }
                }
                FollowKeywordEvent.onEvent(tags, if (isAdd) "follow" else "unfollow")
                success = true
            }
        }
        // Posted after the lock is released.
        if (success) {
            val event = FollowTagEvent(tags, isAdd)
            EventBusHolder.instance.value?.post(false, FollowTagEvent::class.java.name, event)
        }
        return success
    }

    suspend fun getFollowTags(): List<UserNewsTag>
    {
        // Once tagsSynced is true, no request is made.
        if (!tagsSynced)
        {
            val collect = RetryStateHolder.instance.requestFlow(request = FollowTagListRequest).catch { NewsFlowErrorHandler(it).handle() }
            // Each response is cast without a check and saved; on error, catch handles it and
            // nothing is saved.
            RetryStateHolder.instance.collectFlow(collect) { FollowTagSaveJob(it as PageResponse<UserNewsTag?>).save() }
        }
        return readStoredTags()
    }

    private fun readStoredTags(): ArrayList<UserNewsTag>
    {
        return PrefsStore.readArray("mmkv_key_news_follow_tags", object : TypeToken<UserNewsTag>() {})
    }
}
