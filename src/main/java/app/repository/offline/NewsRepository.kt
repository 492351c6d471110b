package app.repository.offline

import app.news.dao.NoticeDao
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.CityNews
import com.zaldatix.android.brivobex.model.CommentRecord
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.DetailNewsReqRecord
import com.zaldatix.android.brivobex.model.FollowNews
import com.zaldatix.android.brivobex.model.ForyouNews
import com.zaldatix.android.brivobex.model.HeadlinesNews
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.OfflineNews
import com.zaldatix.android.brivobex.model.PreferenceNews
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.SearchNews
import com.zaldatix.android.brivobex.model.SearchVideoNews
import com.zaldatix.android.brivobex.model.TopNews
import com.zaldatix.android.brivobex.model.TopicNews
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's local news store: news rows in the news table, and the lists that order them (for-you,
 * headlines, topic, city, follow, search, push, offline) in their own tables, all in NewsDb.
 */
class NewsRepository(val db: NewsDb = NewsDb.getDatabase(NewsApplication.appContext)) {
    val database: NewsDb get() = db
    val newsDb: NewsDb get() = db
    val dataSource: NewsDb get() = db
    val newsCacheLibDatabase: NewsDb get() = db

    fun noticeDao(): NoticeDao = db.noticeDao()

    // ---- single news -------------------------------------------------------------------------

    /** Inserts the news, or merges it into the stored row that matches it (NewsDao.insertOrUpdate). */
    suspend fun saveNews(news: News, clearTitle: Boolean = false, clearLink: Boolean = false) {
        db.newsDao().insertOrUpdate(news, clearTitle, clearLink)
    }

    suspend fun insertNews(news: News, clearTitle: Boolean = false, clearLink: Boolean = false) =
        saveNews(news, clearTitle, clearLink)

    suspend fun updateNews(news: News, clearTitle: Boolean = false, clearLink: Boolean = false) =
        saveNews(news, clearTitle, clearLink)

    suspend fun toggleNews(news: News, clearTitle: Boolean, clearLink: Boolean) =
        saveNews(news, clearTitle, clearLink)

    suspend fun saveNewsDetail(news: News, clearTitle: Boolean, clearLink: Boolean) =
        saveNews(news, clearTitle, clearLink)

    suspend fun getNewsById(newsId: Long): News? = db.newsDao().findNewsById(newsId)

    suspend fun getNews(newsId: Long): News? = getNewsById(newsId)

    suspend fun getNews(newsId: Long, type: String, newsType: String): News? =
        db.newsDao().findNewsByTypeAndSource(newsId, type, newsType)

    suspend fun loadNews(newsId: Long, type: String, newsType: String): News? = getNews(newsId, type, newsType)

    suspend fun getLocalNews(newsId: Long): News? = getNewsById(newsId)

    suspend fun findNewsById(newsId: Long): News? = getNewsById(newsId)

    suspend fun queryNewsById(newsId: Long): News? = getNewsById(newsId)

    suspend fun queryNewsByNewsId(newsId: Long): News? = getNewsById(newsId)

    suspend fun loadNewsById(newsId: Long): News? = getNewsById(newsId)

    /** The stored row of this id; with a type, only the row filed under that type. */
    suspend fun queryNews(newsId: Long, type: String? = null): News? =
        if (type == null) getNewsById(newsId) else db.newsDao().findByNewsIdAndType(newsId, type)

    suspend fun getNewsByNewsId(newsId: Long, type: String? = null): News? = queryNews(newsId, type)

    suspend fun queryByNewsId(newsId: Long): News? = getNewsById(newsId)

    suspend fun queryNewsList(newsId: Long): List<News> = db.newsDao().findNewsListById(newsId)

    suspend fun getNewsByIds(ids: LongArray): List<News> = db.newsDao().findNewsByIds(ids)

    suspend fun getAllNews(): List<News> = db.newsDao().findAllNews()

    suspend fun loadAllNews(): List<News> = getAllNews()

    suspend fun queryNewsIds(): List<Long> = db.newsDao().findAllNewsIds()

    /** The news of one list type (the category name for category pages). */
    suspend fun loadNews(isRefresh: Boolean, type: String): List<News> = db.newsDao().findNewsListByType(type)

    suspend fun deleteNewsById(newsId: Long) {
        db.offlineNewsDao().deleteByNewsId(newsId)
        db.newsDao().deleteByTypeAndIds(TYPE_OFFLINE, listOf(newsId))
    }

    /** Applies the change to every stored row of this news id. */
    private suspend fun updateRows(newsId: Long, change: (News) -> Unit) {
        val rows = db.newsDao().findNewsListById(newsId)
        for (row in rows) {
            change(row)
            db.newsDao().updateNewsBatch(row)
        }
    }

    suspend fun markRead(newsId: Long) = db.newsDao().markRead(newsId)

    suspend fun saveReadTime(newsId: Long, time: Long) = db.newsDao().updateReadTime(newsId, time)

    suspend fun markNewsShown(newsId: Long) = db.newsDao().markShown(newsId)

    suspend fun getLikeStatus(newsId: Long): Int = getNewsById(newsId)?.isLiked ?: 0

    suspend fun updateFavorCount(newsId: Long, favorCount: Int) = updateRows(newsId) { it.collectionCount = favorCount }

    /** A not-interested news (is_interest = 1) is left out of the lists that read the flag. */
    suspend fun saveNotInterested(news: News) = updateRows(news.newsId) { it.isInterest = 1 }

    suspend fun saveInterested(news: News) = updateRows(news.newsId) { it.isInterest = 0 }

    /** A news marked not interested leaves the cached push news. */
    suspend fun noInterestedEffectPushCache(newsId: Long) {
        db.newsDao().deleteByTypeAndIds(TYPE_RESIDENT_PUSH, listOf(newsId))
    }

    // ---- watch / read history ----------------------------------------------------------------

    suspend fun loadWatchState(newsId: Long): Int = getNewsById(newsId)?.isRead ?: 0

    suspend fun saveWatchRecord(newsId: Long, time: Long) {
        db.newsDao().markRead(newsId)
        db.newsDao().updateReadTime(newsId, time)
    }

    suspend fun markWatched(newsId: Long) = db.newsDao().markRead(newsId)

    suspend fun reportWatchTime(newsId: Long, time: Long) = db.newsDao().updateReadTime(newsId, time)

    /** Read news, most recently read first, one row per news id (from every stored copy: a copy stored after the read is unread). */
    suspend fun getReadNewsList(): List<News>? =
        withContext(Dispatchers.IO) { db.newsDao().getAllNews() }.filter { it.isRead == 1 }
            .sortedByDescending { it.lastReadTime }
            .distinctBy { it.newsId }

    suspend fun getReadVideoNewsList(): List<News>? =
        getReadNewsList()?.filter { it.objType == ObjTypeEnum.Video.type }

    suspend fun getHistoryNews(): List<News> = db.newsDao().findNewsListByType(TYPE_HISTORY_TODAY)

    suspend fun getRecommendNews(): News? =
        db.newsDao().findUnshownNewsByType(TYPE_POP_RECOMMEND).firstOrNull()

    // ---- media and follows -------------------------------------------------------------------

    suspend fun getMediaById(mediaId: Int): NewsMediaV2? = db.newsMediaDao().queryById(mediaId)

    suspend fun getNewsMedia(mediaId: Int): NewsMediaV2? = getMediaById(mediaId)

    suspend fun queryNewsMedia(mediaId: Int): NewsMediaV2? = getMediaById(mediaId)

    suspend fun getTaldaVan(mediaId: Int): NewsMediaV2? = getMediaById(mediaId)

    /** Stores the media's follow state and applies it to its stored news. */
    suspend fun updateTaldaVan(media: NewsMediaV2, follow: Int) {
        FollowMediaSuspend(media, follow, this)()
    }

    suspend fun insertFollowMedia(list: List<NewsMediaV2>) = db.newsMediaDao().insertAll(list.toMutableList())

    suspend fun resetFollowMedia() {
        db.newsMediaDao().deleteAll()
        db.newsMediaDao().clearCache()
    }

    suspend fun clearAllTaldaVan() {
        resetFollowMedia()
        db.followNewsDao().deleteAll()
        db.followNewsDao().clearCache()
    }

    suspend fun followMediaList(): List<NewsMediaV2> = db.newsMediaDao().queryAllMedia()

    suspend fun prefetchFollowList() {
        db.followNewsDao().deleteAll()
    }

    suspend fun saveFollowNews(list: List<FollowNews>) = db.followNewsDao().insertAll(list)

    suspend fun followNewsList(): List<News> = db.newsDao().findNewsListByType(TYPE_FOLLOW)

    fun followTags(): List<Long> = db.newsMediaDao().queryIds().map { it.toLong() }

    // ---- lists ---------------------------------------------------------------------------------

    /** The news of an id list, in the list's order, filed under the type. */
    private suspend fun inOrder(ids: List<Long>, type: String? = null): List<News> {
        if (ids.isEmpty()) return emptyList()
        val byId = db.newsDao().findNewsByIds(ids.toLongArray())
            .filter { type == null || it.type == type }
            .associateBy { it.newsId }
        return ids.distinct().mapNotNull { byId[it] }
    }

    suspend fun saveCityNews(list: List<CityNews>) = db.cityNewsDao().insertAll(list)

    suspend fun clearCityNews(cityName: String) = ClearCityNewsSuspend(this, cityName)()

    suspend fun fetchCityNewsList(cityName: String, size: Int): List<CityNews> =
        db.cityNewsDao().queryByCity(cityName, size)

    suspend fun getCityNewsIds(cityName: String, size: Int): List<CityNews> = fetchCityNewsList(cityName, size)

    suspend fun fetchCityNews(cityName: String, size: Int): List<CityNews> = fetchCityNewsList(cityName, size)

    suspend fun loadCityNewsByIds(cityName: String, ids: List<Long>): List<News> =
        inOrder(ids, TYPE_CITY).filter { it.newsType == cityName }

    suspend fun getCityNewsByIds(cityName: String, ids: List<Long>): List<News> = loadCityNewsByIds(cityName, ids)

    suspend fun fetchNewsByIds(cityName: String, ids: List<Long>): List<News> = loadCityNewsByIds(cityName, ids)

    suspend fun loadFollowCityNews(cityName: String, isFirstPage: Boolean): List<News> =
        loadCityNewsByIds(cityName, db.cityNewsDao().queryByCity(cityName, Int.MAX_VALUE).map { it.newsId })

    suspend fun clearHeadlinesNews() {
        db.headlinesNewsDao().clearCache()
        db.headlinesNewsDao().deleteAll()
    }

    suspend fun insertHeadlinesNews(list: List<HeadlinesNews>) = db.headlinesNewsDao().insertAll(list)

    suspend fun getAllHeadlines(): List<HeadlinesNews> = db.headlinesNewsDao().queryAll()

    suspend fun getLatestHeadlines(size: Int): List<HeadlinesNews> = db.headlinesNewsDao().queryPage(size)

    suspend fun getHeadlinesNewsList(isFirstPage: Boolean): List<News> =
        inOrder(getAllHeadlines().map { it.newsId }, TYPE_HEADLINES)

    suspend fun clearTopicNews(topicId: Long) = db.topicNewsDao().deleteByTopic(topicId)

    suspend fun insertTopicNews(list: List<TopicNews>) = db.topicNewsDao().insertAll(list)

    suspend fun saveTopNews(list: List<TopNews>) = db.topNewsDao().insertAll(list)

    suspend fun clearTopNewsSuspend() = ClearTopNewsSuspend(this)()

    suspend fun clearLocalNews() = ClearLocalNewsSuspend(this)()

    suspend fun saveForyouNews(list: List<ForyouNews>) = db.foryouNewsDao().insertAll(list)

    /** Empties the for-you list, so the page being saved replaces it. */
    suspend fun saveForyouCache() {
        db.foryouNewsDao().deleteAll()
        db.foryouNewsDao().clearCache()
    }

    suspend fun loadCachedForyou(size: Int): List<ForyouNews> = db.foryouNewsDao().queryForyou(size)

    suspend fun loadTopNews(isRefresh: Boolean): List<News> =
        inOrder(db.foryouNewsDao().queryForyou(Int.MAX_VALUE).map { it.newsId }, TYPE_FORYOU)

    suspend fun loadHotComment(newsId: Long): News? = getNewsById(newsId)

    suspend fun insertPreferenceNews(list: List<PreferenceNews>) = db.preferenceNewsDao().insertAll(list)

    suspend fun postNewsIds(categoryId: Int) = db.preferenceNewsDao().deleteByKey(categoryId)

    suspend fun saveSearchNews(list: List<SearchNews>) = db.searchNewsDao().insertAll(list.toMutableList())

    suspend fun saveSearchVideos(list: List<SearchVideoNews>) = db.searchVideoNewsDao().insertAll(list.toMutableList())

    suspend fun clearCache() = db.searchNewsDao().deleteAll()

    suspend fun clearVideoCache() = db.searchVideoNewsDao().deleteAll()

    suspend fun insertDetailNewsReqRecords(list: List<DetailNewsReqRecord>) = db.detailNewsReqDao().insertAll(list)

    // ---- continue reading ----------------------------------------------------------------------

    /** The news the detail page offers to read next after this one. */
    suspend fun findLocalNewsList(news: News, parameter: ContinueNewsParameter): List<News> {
        val result = Ref.ObjectRef<List<News>>()
        result.element = emptyList()
        ContinueReadDetailSecondSuspend(this, result, parameter, parameter.currentNewsId)()
        return result.element
    }

    /** The other news of the same day as this one (history-today reading). */
    suspend fun loadContinueNewsList(news: News, parameter: ContinueNewsParameter): List<News> {
        val result = Ref.ObjectRef<List<News>>()
        result.element = emptyList()
        ContinueReadLocalFirstSuspend(result, this, news)()
        return result.element.filter { it.newsId != news.newsId }
    }

    suspend fun loadRelatedNews(news: News, parameter: ContinueNewsParameter): List<News> =
        db.relateNewsDao().queryByNewsId(news.newsId.toString())

    suspend fun clearContinueRead(parameter: ContinueNewsParameter) =
        db.detailNewsReqDao().deleteRequest(parameter.fromNewsId, parameter.newsSaveType)

    // ---- push ------------------------------------------------------------------------------------

    // getNewsByType is a blocking query, so it runs off the main thread the push receivers call from.
    suspend fun getPushNewsList(): List<News>? = withContext(Dispatchers.IO) {
        db.newsDao().getNewsByType(TYPE_RESIDENT_PUSH).filter { it.pushShown == 0 }
    }

    /** Files the news as resident push news; returns how many were stored. */
    suspend fun insertPushNews(pushShown: Int, list: List<News>): Int {
        var count = 0
        for (news in list) {
            news.type = TYPE_RESIDENT_PUSH
            news.newsType = news.mediaId.toString()
            saveNews(news, false, false)
            count++
        }
        return count
    }

    suspend fun clearPushNews() = db.newsDao().deleteNewsByType(TYPE_RESIDENT_PUSH)

    suspend fun markPushShown(newsId: Long) = db.newsDao().updatePushShown(newsId, 1)

    suspend fun getPushConfig(pushType: String, screenStatus: Int): PushConfig? =
        db.pushConfigDao().queryByKey(pushType, screenStatus)

    suspend fun clearAll() {
        clearPushNews()
        db.pushNewsDao().deleteAll()
        db.residentPushDao().deleteAll()
    }

    suspend fun getChargeNews(): List<News>? = db.newsDao().findNewsListByType(TYPE_OFFLINE)

    // ---- offline -------------------------------------------------------------------------------

    suspend fun insertOfflineNews(offlineNews: OfflineNews) = db.offlineNewsDao().insertOrUpdate(offlineNews)

    suspend fun getOfflineNews(newsId: Long): OfflineNews? = db.offlineNewsDao().getByNewsId(newsId)

    suspend fun deleteOfflineNews(newsId: Long) = db.offlineNewsDao().deleteByNewsId(newsId)

    suspend fun queryOfflineNews(): List<News> = db.newsDao().findNewsListByType(TYPE_OFFLINE)

    suspend fun deleteAllInTransaction() = DeleteOfflineNewsSuspend(this)()

    suspend fun deleteAllNews() {
        db.offlineNewsDao().deleteAll()
        db.newsDao().deleteNewsByType(TYPE_OFFLINE)
    }

    // ---- comments --------------------------------------------------------------------------------

    /** Stores the like state of a comment (replyId 0) or a reply, keeping its hidden state. */
    suspend fun updateLikeStatus(newsId: Long, commentId: Long, replyId: Long, like: Int) {
        val old = db.commentRecordDao().queryByNews(newsId)
            .firstOrNull { it.recommendId == commentId && it.replyId == replyId }
        db.commentRecordDao().insertComment(CommentRecord(newsId, commentId, replyId, old?.show ?: 1, like))
    }

    /** After a sign-in the notices are the new user's: the stored ones go, and the list loads again. */
    suspend fun refreshNotice() = db.noticeDao().deleteOlderThan(Long.MAX_VALUE)

    // ---- clearing --------------------------------------------------------------------------------

    suspend fun clearNewsCache() {
        db.newsDao().deleteAllNews()
        clearLocalNews()
        clearTopNewsSuspend()
        clearHeadlinesNews()
        saveForyouCache()
    }

    fun clearNewsCacheAsync() {
        NewsCoroutines.appScope.launch(Dispatchers.IO) { clearNewsCache() }
    }

    /** The user's own lists (follows, preferences) go on sign-out. */
    suspend fun deleteUsertags() {
        clearAllTaldaVan()
        db.preferenceNewsDao().deleteAll()
    }

    companion object {
        const val TYPE_OFFLINE = "offline"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_HISTORY_TODAY = "historyToday"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_CITY = "city"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_FORYOU = "foryou"

        @get:JvmName("instanceValue")
        val instance: NewsRepository by lazy { NewsRepository() }

        @JvmStatic
        fun getInstance(): NewsRepository = instance

        val default: NewsRepository get() = instance
        val repository: NewsRepository get() = instance
        val defaultConfig: NewsRepository get() = instance

        /** Writes a stored news back to its own row (its id), as the like and share views change its state. */
        suspend fun saveNews(news: News) = instance.newsDb.newsDao().updateNewsBatch(news)

        suspend fun prepareNews(repository: NewsRepository, news: News) = repository.saveNews(news, false, false)
    }
}
