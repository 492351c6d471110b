package com.zaldatix.android.brivobex.db

import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.DetailNewsReqRecord
import com.zaldatix.android.brivobex.model.News
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Continue reading under a detail lists each recorded news once, though other lists keep rows of it too. */
@RunWith(RobolectricTestRunner::class)
class ContinueReadQueryTest {
    @Test
    fun eachRecordedNewsOnce() = runBlocking {
        val repository = NewsRepository.instance
        for (type in listOf("top", "foryou", "headlines")) {
            val news = GsonProvider.getGson().fromJson("""{"news_id": 7001, "title": "Seven", "media_id": 2}""", News::class.java)
            news.type = type
            news.newsType = "2"
            repository.saveNews(news)
        }
        repository.insertDetailNewsReqRecords(listOf(DetailNewsReqRecord(7001, 5000, "foryou")))
        val listed = repository.db.newsDao().findNewsByTypesAndIds(5000, "foryou", 0, listOf(2))
        assertEquals(listOf("foryou"), listed.map { it.type })
    }
}
