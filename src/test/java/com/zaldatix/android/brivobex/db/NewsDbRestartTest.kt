package com.zaldatix.android.brivobex.db

import androidx.room.Room
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.FavorNews
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.election.ElectionNews
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the screens store through the repository and DAOs is read back from a database opened afresh. */
@RunWith(RobolectricTestRunner::class)
class NewsDbRestartTest {

    @Test
    fun newsFavouritesHistoryFollowsPushesAndElectionsSurviveARestart() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val repo = NewsRepository(NewsDb.getDatabase(app))
        repo.saveNews(News().apply { newsId = 77001; title = "Kept"; type = "favor"; newsType = "favor" })
        repo.saveNews(News().apply { newsId = 77002; title = "Vote"; type = "election" })
        repo.markRead(77001)
        repo.saveReadTime(77001, 1234)
        repo.db.favorNewsDao().insertAll(mutableListOf(FavorNews(77001, 0)))
        repo.insertFollowMedia(listOf(NewsMediaV2(501, "Daily", followStatus = 1)))
        repo.db.fcmPushDao().insertFcmPush(FcmPush(noticeType = "3", newsId = "77001", title = "Kept"))
        repo.db.electionNewsDao().insertElectionNews(mutableListOf(ElectionNews(77002, 3)))
        repo.db.close()

        val again = NewsRepository(Room.databaseBuilder(app, NewsDb::class.java, "news.db").build())
        assertEquals(listOf(77001L), again.getReadNewsList()!!.map { it.newsId })
        assertEquals(listOf("Kept"), again.db.favorNewsDao().queryFavorites(0).map { it.title })
        assertEquals(listOf(501), again.followMediaList().map { it.mediaId })
        assertEquals(listOf("77001"), again.db.fcmPushDao().queryByKey("3").map { it.newsId })
        assertEquals(listOf("Vote"), again.db.electionNewsDao().queryHot(3).map { it.title })
    }
}
