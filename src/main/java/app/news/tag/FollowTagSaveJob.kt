/*
 * Saves the server's followed-tag list to preferences and marks the tags as synced; a null list
 * leaves both unchanged.
 */
package app.news.tag

import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.UserNewsTag
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.sync.withLock

/**
 * 将服务端返回的关注标签保存到本地，并标记已同步
 */
class FollowTagSaveJob(val response: PageResponse<UserNewsTag?>) {

    suspend fun save() {
        val result = response.list
        if (result == null) {
            return
        }
        // Holding the repository mutex changes the stored list and the synced flag together.
        NewsTagRepository.mutex.withLock {
            PrefsStore.put("mmkv_key_news_follow_tags", result)
            result.size
            NewsTagRepository.tagsSynced = true
        }
    }
}
