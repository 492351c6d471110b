package app.news.dao

import com.zaldatix.android.brivobex.model.LocalPush

/**
 * Rows are removed only by id.
 */
interface LocalPushDao {

    suspend fun insertLocalPush(push: LocalPush)

    suspend fun deleteById(id: Long)

    /** Marks the local push of the news shown (the Room implementation's form). */
    suspend fun markPushShown(newsId: Long)
}
