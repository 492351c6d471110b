package com.zaldatix.android.brivobex.db

import android.text.TextUtils
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.PushNewsRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.util.CrashReporter

interface NewsDao {

    suspend fun deleteNewsBefore(time: Long): Int

    suspend fun findNewsListById(newsId: Long): List<News>

    suspend fun countAll(): Int

    fun getNewsAfter(time: Long): List<News>

    suspend fun findByNewsIdAndType(newsId: Long, type: String): News?

    fun getPushNewsRecords(type: String): List<PushNewsRecord>

    suspend fun updateNewsContent(
        id: Long,
        type: String,
        title: String,
        digest: String,
        fullContent: String,
        sourceName: String,
        authorName: String
    )

    /** Stores the full text of a news on each of its rows (insertOrUpdate clears it when it rewrites a row). */
    suspend fun updateFullContent(newsId: Long, fullContent: String?)

    fun clearTable()

    suspend fun findNewsByIds(ids: LongArray): List<News>

    suspend fun countByType(type: String): Int

    fun getNewsByIdAndType(newsId: Long, type: String): List<News>

    suspend fun countUnread(): Int

    suspend fun insertNews(news: News)

    fun getNewsByTypeAfter(time: Long, type: String, limit: Long): List<News>

    fun getNewsByTypeAndObjTypes(time: Long, type: String, limit: Long, objTypes: List<Int>): List<News>

    suspend fun insertVideoNews(
        id: Long,
        type: String,
        newsType: String,
        linkUrl: String
    ): News?

    suspend fun countUnshown(): Int

    suspend fun findAllNews(): List<News>

    fun getAllNews(): Array<News>

    fun getUnreadNewsByType(type: String, time: Long): List<News>

    fun getNewsByTypeBefore(time: Long, type: String, limit: Long): List<News>

    suspend fun findNewsAfter(time: Long): List<News>

    suspend fun countPending(): Int

    suspend fun countRead(): Int

    suspend fun updateNewsBatch(vararg news: News)

    suspend fun countShown(): Int

    suspend fun countFavor(): Int

    suspend fun findNewsBefore(time: Long): List<News>

    suspend fun findLatestByObjTypes(objTypes: List<Int>): News?

    suspend fun findNewsListByType(type: String): List<News>

    fun getPushedNewsByType(type: String): List<News>

    fun getShownNewsByType(type: String): List<News>

    suspend fun findNewsByIdList(ids: List<Long>): List<News>

    suspend fun findLatestNews(): News?

    fun getUnshownNewsByType(type: String, time: Long): List<News>

    suspend fun findUnreadNews(): List<News>

    fun getNewsByDayTime(dayTime: Long, type: String): List<News>

    suspend fun findNewsById(id: Long): News?

    suspend fun findUnreadNewsByType(type: String): List<News>

    suspend fun findNewsByIdForUpdate(id: Long, type: String): News?

    fun getNewsCount(): Int

    suspend fun countNewsBefore(time: Long): Int

    suspend fun findNewsByDayTime(dayTime: Long, type: String): News?

    suspend fun deleteNewsAfter(time: Long): Int

    fun getNewsByObjTypes(type: String, time: Long, objTypes: List<Int>): List<News>

    suspend fun updatePushShown(newsId: Long, pushShown: Int)

    suspend fun countNewsAfter(time: Long): Int

    suspend fun findUnshownByIdAndType(newsId: Long, type: String): News?

    suspend fun countUnreadByType(type: String): Int

    suspend fun updateReadTime(newsId: Long, time: Long)

    /**
     * Merges one incoming item into the table under NewsDb.mutex, so two callers cannot both miss
     * the lookup and insert the same item twice. Post and Discuss items take newsId from
     * userContent or electionContent, and return silently when that content is null. Any objType
     * other than Post, Discuss, New or Video is ignored.
     */
    suspend fun insertOrUpdate(news: News, clearTitle: Boolean, clearLink: Boolean) {
        // 文章/投票数据处理，判断插入或更新
        // 加锁处理，避免并发插入重复数据
        try {
            NewsDb.mutex.withLock {
                try {
                    if (news.objType == ObjTypeEnum.Post.type) {
                        val `object` = news.userContent ?: return
                        news.newsId = `object`.newsId
                    } else if (news.objType == ObjTypeEnum.Discuss.type) {
                        val `object` = news.electionContent ?: return
                        news.newsId = `object`.newsId
                    } else if (news.objType != ObjTypeEnum.New.type && news.objType != ObjTypeEnum.Video.type) {
                        // 未匹配类型
                        return
                    }

                    // historyToday 类型或指定清除时，不按标题/链接匹配
                    val linkUrl = if (TextUtils.isEmpty(news.linkUrl) || news.type == "historyToday" || clearLink) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title) || news.type == "historyToday" || clearTitle) "" else news.title
                    // 按资讯和视频类型查找已存在的数据
                    val insertedNews: News? = if (news.objType == ObjTypeEnum.New.type) {
                        insertNewsItem(news.newsId, news.type, news.newsType, title, linkUrl)
                    } else if (news.objType == ObjTypeEnum.Video.type) {
                        insertVideoNews(news.newsId, news.type, news.newsType, linkUrl)
                    } else {
                        findNewsById(news.newsId)
                    }
                    if (insertedNews == null) {
                        // 未找到匹配数据，按 ID 再查一次，不存在则插入
                        val oldArticle = findNewsByIdForUpdate(news.newsId, news.type)
                        if (oldArticle == null) {
                            // The structured fields are serialized into their *Json columns before
                            // the insert, so the stored row carries them as JSON.
                            news.createTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.areaListJson = news.areaListToJson()
                            if (news.objType == ObjTypeEnum.Post.type) {
                                news.userContentJson = news.userContentToJson()
                            } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                news.electionContentJson = news.electionContentToJson()
                            }
                            news.newsId
                            insertNews(news)
                        }
                    } else {
                        // 找到的数据 ID 不同：新数据发布时间更晚时插入新数据，并将旧数据标记为重复
                        if (news.newsId != insertedNews.newsId) {
                            insertedNews.toUpdateString()
                            // Each side keeps its own row when the ids differ. The new item is
                            // inserted only if it was published later, and the older matched row
                            // is then flagged duplicateShow = 1. When the new item is not newer,
                            // nothing is written at all.
                            if (news.publishTime > insertedNews.publishTime) {
                                news.toUpdateString()
                                news.createTime = System.currentTimeMillis()
                                // The JSON columns of the incoming item are filled before it is
                                // inserted. The older row keeps its own JSON columns.
                                news.hotCommentJson = news.hotCommentToJson()
                                news.customInfoJson = news.customInfoToJson()
                                news.coverListJson = news.coverListToJson()
                                news.commentatorListJson = news.commentatorListToJson()
                                news.areaListJson = news.areaListToJson()
                                if (news.objType == ObjTypeEnum.Post.type) {
                                    news.userContentJson = news.userContentToJson()
                                } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                    news.electionContentJson = news.electionContentToJson()
                                }
                                news.newsId
                                insertNews(news)
                                insertedNews.duplicateShow = 1
                                insertedNews.updateTime = System.currentTimeMillis()
                                updateNewsBatch(insertedNews)
                            }
                        } else {
                            // For the same newsId, rows are rewritten only when isNewUpdate
                            // reports a change.
                            if (news.isNewUpdate(insertedNews)) {
                                // The user's own state from the stored row is carried over so a
                                // refresh does not reset it: read and read time, shown, push-shown,
                                // duplicate flag and like. Each counter keeps the larger of the two
                                // values, so with 12 stored likes and 9 incoming, 12 stays.
                                news.isRead = insertedNews.isRead
                                news.lastReadTime = insertedNews.lastReadTime
                                news.isShown = insertedNews.isShown
                                news.pushShown = insertedNews.pushShown
                                news.duplicateShow = insertedNews.duplicateShow
                                news.isLiked = insertedNews.isLiked
                                if (news.showLikeCount < insertedNews.showLikeCount) {
                                    news.showLikeCount = insertedNews.showLikeCount
                                }
                                if (news.showShareCount < insertedNews.showShareCount) {
                                    news.showShareCount = insertedNews.showShareCount
                                }
                                if (news.showCommentCount < insertedNews.showCommentCount) {
                                    news.showCommentCount = insertedNews.showCommentCount
                                }
                                if (news.readCount < insertedNews.readCount) {
                                    news.readCount = insertedNews.readCount
                                }
                                // The original createTime is kept. fullContent is cleared to "" on
                                // every such refresh.
                                news.createTime = insertedNews.createTime
                                news.fullContent = ""
                                news.updateTime = System.currentTimeMillis()
                                news.hotCommentJson = news.hotCommentToJson()
                                news.customInfoJson = news.customInfoToJson()
                                news.coverListJson = news.coverListToJson()
                                news.commentatorListJson = news.commentatorListToJson()
                                news.areaListJson = news.areaListToJson()
                                if (news.objType == ObjTypeEnum.Post.type) {
                                    news.userContentJson = news.userContentToJson()
                                } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                    news.electionContentJson = news.electionContentToJson()
                                }

                                // A "favor" item overwrites only the matched row, taking over its
                                // id, type and newsType. Any other type rewrites every row that
                                // shares this newsId.
                                if (news.type == "favor") {
                                    news.id = insertedNews.id
                                    news.type = insertedNews.type
                                    news.newsType = insertedNews.newsType
                                    news.newsId
                                    insertedNews.id
                                    updateNewsBatch(news)
                                } else {
                                    val allNews = findNewsListById(news.newsId)
                                    // The same object is reused for each row. id, type and
                                    // newsType are reset from that row on each pass, so every
                                    // update lands on its own row and keeps its category.
                                    for (dbNew in allNews) {
                                        news.id = dbNew.id
                                        news.type = dbNew.type
                                        news.newsType = dbNew.newsType
                                        // A dayTime of 0 means none was supplied. The first row's
                                        // dayTime is then copied in, and because news is shared,
                                        // later rows in this loop keep that value and do not use
                                        // their own.
                                        if (news.dayTime == 0L) {
                                            news.dayTime = dbNew.dayTime
                                        }
                                        // historyToday rows keep their stored link, because the
                                        // incoming link was never used to match them.
                                        if (news.type == "historyToday") {
                                            news.linkUrl = dbNew.linkUrl
                                        }
                                        news.newsId
                                        dbNew.id
                                        updateNewsBatch(news)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    CrashReporter.reportThrottled("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
            e.toString()
            CrashReporter.reportThrottled("insertOrUpdate", e)
        }
    }

    suspend fun findNewsByObjType(objType: Int): List<News>

    suspend fun countLiked(): Int

    suspend fun markAllRead()

    suspend fun deleteByObjType(objType: Int)

    suspend fun updateObjTypeStatus(objType: Int, status: Int)

    suspend fun markRead(newsId: Long)

    suspend fun insertNewsItem(
        id: Long,
        type: String,
        newsType: String,
        title: String,
        linkUrl: String
    ): News?

    suspend fun markShown(newsId: Long)

    suspend fun deleteByTypeAndIds(type: String, ids: List<Long>): Int

    suspend fun deleteNewsById(newsId: Long)

    fun getRecentNewsByObjTypes(time: Long, type: String, objTypes: List<Int>): List<News>

    suspend fun findUnshownNewsByType(type: String): List<News>

    suspend fun updateStatus(newsId: Long, type: String, status: Int)

    /** Sets the follow state of every stored item of one media. */
    suspend fun updateStatus(mediaId: Int, followStatus: Int)

    /** Unread items of one day (day_time), for continued reading from local storage. */
    suspend fun findNewsByChannel(dayTime: Long): List<News>

    /** Stores the comment count shown for one item. */
    suspend fun updateShowCount(newsId: Long, commentCount: Int)

    /** The stored top news (top_news rows), in the order they were saved. */
    suspend fun getTopNews(): List<News>

    /** The items saved for one topic page (topic_news rows), in the order they were saved. */
    suspend fun getNewsByTopic(topicId: Long): List<News>

    /**
     * Items recorded for continued reading after one detail (detail_news_req_record rows of that
     * detail and save type, after row id), limited to the given media.
     */
    suspend fun findNewsByTypesAndIds(detailNewsId: Long, type: String, id: Long?, mediaIds: List<Int>): List<News>

    fun getReadNewsByType(time: Long, type: String): List<News>

    suspend fun countDuplicates(): Int

    suspend fun findLatestBefore(time: Long, type: String): News?

    suspend fun updateLikeState(newsId: Long, liked: Int, type: String = "historyToday")

    suspend fun markAllSeen()

    suspend fun findNewsWithLimit(limit: Int): List<News>

    fun getNewsByType(type: String = "resident_push"): List<News>

    suspend fun findNewsByIdLite(id: Long): News?

    fun getNewsByNewsType(time: Long, type: String, newsType: String): List<News>

    suspend fun updateTypeByIds(type: String, ids: List<Long>): Int

    suspend fun deleteRead(): Int

    suspend fun findPendingNewsByType(type: String): List<News>

    fun getNewsByTypeSince(time: Long, type: String, limit: Long): List<News>

    suspend fun deleteAllNews()

    suspend fun findNewsByNewsType(newsType: String): List<News>

    fun getNewsBetween(start: Long, end: Long): List<News>

    fun getLikedNewsByType(time: Long, type: String): List<News>

    suspend fun updateMetrics(
        id: Long,
        likeCount: Int,
        shareCount: Int,
        commentCount: Int,
        readCount: Int,
        showCount: Int
    )

    suspend fun deleteShown(): Int

    suspend fun updateDuplicateShow(newsId: Long, duplicateShow: Int)

    suspend fun clearHistory()

    fun getNewsById(newsId: Long): List<News>

    suspend fun countById(newsId: Long): Int

    suspend fun markAllShown()

    suspend fun updateNewsFields(
        id: Long,
        type: String,
        title: String,
        digest: String,
        sourceName: String
    )

    fun getNewsByTypeAndNewsType(type: String, newsType: String, time: Long): List<News>

    suspend fun deleteNewsByType(type: String)

    suspend fun findAllNewsIds(): List<Long>

    suspend fun clearAllPush()

    suspend fun findNewsByRowId(id: Long): News?

    suspend fun findNewsByTypeAndSource(
        id: Long,
        type: String,
        newsType: String
    ): News?

    suspend fun deleteDuplicates(): Int

    fun observeNewsCount(): Flow<Int>

    fun getLatestNewsByType(type: String, time: Long): List<News>

    suspend fun resetPushShown()

    suspend fun updatePushShownByType(newsId: Long, type: String, pushShown: Int)

    /** The news saved for a search under searchKey (search_news), in the order they were stored. */
    suspend fun findNewsListByAuthor(searchKey: String): List<News>

    /** The unshown copy of the news stored under type: the pop-recommend candidate. */
    suspend fun queryNews(newsId: Long, type: String): News? = findUnshownByIdAndType(newsId, type)

    /** The copy of the news stored under type that was already shown. */
    suspend fun queryBackupNews(newsId: Long, type: String): News?

    /** The same news stored under any other type than type. */
    suspend fun queryStoredNews(newsId: Long, type: String): News?

    /** Up to two unread news items, newest first (the widget tip). */
    suspend fun loadNews(): List<News>

    /** Up to two news items of any state, newest first: the widget tip's fallback. */
    suspend fun loadFallbackNews(): List<News> = findNewsWithLimit(2)

    /** Stores a hidden (reported) comment in news_black_set. */
    suspend fun addToNewsBlackSet(item: NewsBlackItemEntity)

    /** Deletes the cached news, keeping the items saved as favourites or for offline reading. */
    suspend fun cleanCache()

    /** insertOrUpdate under the name the post screens use. */
    suspend fun updateNewsFlags(news: News, clearTitle: Boolean, clearLink: Boolean) =
        insertOrUpdate(news, clearTitle, clearLink)

    /** Every stored news item (getAllNews), sampled by the cache-size readers. */
    fun listAllNewsArray(): Array<News> = getAllNews()

    /** getNewsCount under the name the cache-size readers use. */
    fun countNews(): Int = getNewsCount()

    /** The number of read news items, emitted again whenever the news table changes. */
    fun readCountFlow(): Flow<Int>

    /**
     * After a favourite is removed on the server (the favourites list and the like/share bar call this):
     * the stored favourite copy of the news goes, so the local favourites list no longer shows it.
     */
    suspend fun updateReadCount(newsId: Long, mediaId: Int) {
        deleteByTypeAndIds("favor", listOf(newsId))
    }
}
