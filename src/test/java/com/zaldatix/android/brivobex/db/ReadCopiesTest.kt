package com.zaldatix.android.brivobex.db

import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A read news stays read, at its read time, though a copy of it is stored after the read mark (the detail's full
 * text, of no list type) and a list's refreshed copy rewrites its rows.
 */
@RunWith(RobolectricTestRunner::class)
class ReadCopiesTest {
    private val repository = NewsRepository.instance

    private suspend fun save(type: String, likes: Int) = repository.saveNews(
        GsonProvider.getGson().fromJson("""{"news_id": 7002, "title": "Seven", "like_count": $likes}""", News::class.java)
            .also { it.type = type })

    @Test
    fun copiesStoredAfterTheReadLeaveItRead() = runBlocking {
        save("foryou", 0)
        repository.markRead(7002)
        repository.saveReadTime(7002, 5000)
        save("", 0)
        val dao = repository.db.newsDao()
        assertEquals(emptyList<News>(), dao.findUnreadNews() + dao.loadNews())
        save("foryou", 1)
        assertEquals(listOf(7002L to 5000L), repository.getReadNewsList()!!.map { it.newsId to it.lastReadTime })
    }
}
