package com.zaldatix.android.brivobex.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal

import androidx.sqlite.db.SupportSQLiteProgram
import app.news.dao.NewsLoader
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushNewsRecord
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of NewsDao over the news table (and push_news_record for the push records).
 * Every query binds its values as parameters; rows are read into News by NewsLoader.
 */
class NewsDaoImpl(@JvmField val __db: RoomDatabase) : NewsDao {
    /** The same database as __db, under the name the row loaders read. */
    @JvmField
    val database: RoomDatabase = __db

    private val insertAdapter = NewsInsertAdapter(__db)

    private val updateAdapter = NewsUpdateAdapter(__db)

    /** (flag, news id): sets is_shown of one news item. */
    @JvmField
    val clearHistoryStatement: SharedSQLiteStatement = ShownUpdate(__db)

    /** (flag, news id): sets is_shown of one pop-recommend news item. */
    @JvmField
    val newsMediaQuery: SharedSQLiteStatement = PopRecommendShownUpdate(__db)

    private val deleteExpiredUnread = DeleteExpiredUnread(__db)
    private val markNewsRead = MarkNewsReadQuery(__db)
    private val updateLastReadTime = UpdateLastReadTimeQuery(__db)
    private val interestUpdate = InterestUpdate(__db)
    private val deleteHistory = DeleteHistoryNewsQuery(__db)

    // ---- helpers ---------------------------------------------------------------------------

    private fun bindAll(program: SupportSQLiteProgram, args: Array<out Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> program.bindNull(i + 1)
                is Long -> program.bindLong(i + 1, arg)
                is Int -> program.bindLong(i + 1, arg.toLong())
                is Double -> program.bindDouble(i + 1, arg)
                else -> program.bindString(i + 1, arg.toString())
            }
        }
    }

    /** "?,?,?" for n values, for an IN list. */
    private fun marks(n: Int): String = List(n) { "?" }.joinToString(",")

    /** Each list keeps its own row of a news: this picks one row a news (the last stored) for the lists that show them all. */
    private val oneRowANews = "id IN (SELECT MAX(id) FROM news GROUP BY news_id)"

    /** A news none of whose stored copies is read (a copy stored after the read mark is not). */
    private val unread = "news_id NOT IN (SELECT news_id FROM news WHERE is_read = 1)"

    private fun acquire(sql: String, args: Array<out Any?>): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        bindAll(query, args)
        return query
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(sql: String, vararg args: Any?): List<News> =
        NewsLoader(this, acquire(sql, args)).call() as List<News>

    internal suspend fun queryNews(sql: String, vararg args: Any?): List<News> =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable { list(sql, *args) })

    private suspend fun firstAsync(sql: String, vararg args: Any?): News? = queryNews(sql, *args).firstOrNull()

    private fun <T> read(sql: String, args: Array<out Any?>, reader: (Cursor) -> T): T {
        val query = acquire(sql, args)
        val cursor = androidx.room.util.query(__db, query, false, null)
        try {
            return reader(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun count(sql: String, vararg args: Any?): Int =
        read(sql, args) { if (it.moveToFirst()) it.getInt(0) else 0 }

    private suspend fun countAsync(sql: String, vararg args: Any?): Int =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable { count(sql, *args) })

    private fun exec(sql: String, vararg args: Any?): Int {
        __db.assertNotSuspendingTransaction()
        val statement = __db.compileStatement(sql)
        bindAll(statement, args)
        __db.beginTransaction()
        try {
            val changed = statement.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return changed
        } finally {
            __db.endTransaction()
        }
    }

    private suspend fun execAsync(sql: String, vararg args: Any?): Int =
        CoroutinesRoom.execute(__db, true, Callable { exec(sql, *args) })

    private suspend fun runShared(statement: SharedSQLiteStatement, vararg args: Any?): Int =
        CoroutinesRoom.execute(__db, true, Callable {
            val stmt = statement.acquire()
            bindAll(stmt, args)
            __db.beginTransaction()
            try {
                val changed = stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                changed
            } finally {
                __db.endTransaction()
                statement.release(stmt)
            }
        })

    private suspend fun inTransaction(block: () -> Unit) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                block()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    // ---- NewsDao ---------------------------------------------------------------------------

    override suspend fun deleteNewsBefore(time: Long): Int = runShared(deleteExpiredUnread, time)

    override suspend fun findNewsListById(newsId: Long): List<News> =
        queryNews("SELECT * FROM news WHERE news_id = ?", newsId)

    override suspend fun countAll(): Int = countAsync("SELECT COUNT(*) FROM news")

    override fun getNewsAfter(time: Long): List<News> =
        list("SELECT * FROM news WHERE create_time > ? ORDER BY create_time DESC", time)

    override suspend fun findByNewsIdAndType(newsId: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type = ? LIMIT 1", newsId, type)

    override fun getPushNewsRecords(type: String): List<PushNewsRecord> =
        read("SELECT * FROM push_news_record WHERE type = ? ORDER BY push_show_time DESC", arrayOf(type)) { c ->
            val result = ArrayList<PushNewsRecord>(c.count)
            while (c.moveToNext()) {
                val record = PushNewsRecord(
                    c.getLong(c.getColumnIndexOrThrow("news_id")),
                    c.getString(c.getColumnIndexOrThrow("title")),
                    c.getString(c.getColumnIndexOrThrow("content")),
                    c.getString(c.getColumnIndexOrThrow("img_url")),
                    c.getInt(c.getColumnIndexOrThrow("comment_count")),
                    c.getString(c.getColumnIndexOrThrow("news_type")),
                    c.getString(c.getColumnIndexOrThrow("type")),
                    c.getLong(c.getColumnIndexOrThrow("push_show_time")),
                    c.getInt(c.getColumnIndexOrThrow("badge_shown")),
                    c.getInt(c.getColumnIndexOrThrow("obj_type")),
                    c.getString(c.getColumnIndexOrThrow("media_name")),
                    c.getString(c.getColumnIndexOrThrow("like_count")),
                    c.getString(c.getColumnIndexOrThrow("read_count")),
                    c.getString(c.getColumnIndexOrThrow("user_content")),
                    c.getString(c.getColumnIndexOrThrow("election_content"))
                )
                record.id = c.getLong(c.getColumnIndexOrThrow("id"))
                result.add(record)
            }
            result
        }

    override suspend fun updateNewsContent(
        id: Long,
        type: String,
        title: String,
        digest: String,
        fullContent: String,
        sourceName: String,
        authorName: String
    ) {
        execAsync(
            "UPDATE news SET title = ?, summary = ?, full_content = ?, news_source_title = ?, author = ? WHERE news_id = ? AND type = ?",
            title, digest, fullContent, sourceName, authorName, id, type
        )
    }

    override suspend fun updateFullContent(newsId: Long, fullContent: String?) {
        execAsync("UPDATE news SET full_content = ? WHERE news_id = ?", fullContent, newsId)
    }

    override fun clearTable() {
        exec("DELETE FROM news")
    }

    override suspend fun findNewsByIds(ids: LongArray): List<News> =
        queryNews("SELECT * FROM news WHERE news_id IN (${marks(ids.size)})", *ids.toTypedArray())

    override suspend fun countByType(type: String): Int = countAsync("SELECT COUNT(*) FROM news WHERE type = ?", type)

    override fun getNewsByIdAndType(newsId: Long, type: String): List<News> =
        list("SELECT * FROM news WHERE news_id = ? AND type = ?", newsId, type)

    override suspend fun countUnread(): Int = countAsync("SELECT COUNT(*) FROM news WHERE is_read = 0")

    override suspend fun insertNews(news: News) {
        inTransaction { insertAdapter.insert(news) }
    }

    override fun getNewsByTypeAfter(time: Long, type: String, limit: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND create_time > ? ORDER BY create_time DESC LIMIT ?", type, time, limit)

    override fun getNewsByTypeAndObjTypes(time: Long, type: String, limit: Long, objTypes: List<Int>): List<News> =
        list(
            "SELECT * FROM news WHERE type = ? AND create_time > ? AND obj_type IN (${marks(objTypes.size)}) ORDER BY create_time DESC LIMIT ?",
            type, time, *objTypes.toTypedArray(), limit
        )

    override suspend fun insertVideoNews(id: Long, type: String, newsType: String, linkUrl: String): News? =
        firstAsync(
            "SELECT * FROM news WHERE type = ? AND news_type = ? AND (news_id = ? OR (? != '' AND link_url = ?)) LIMIT 1",
            type, newsType, id, linkUrl, linkUrl
        )

    override suspend fun countUnshown(): Int = countAsync("SELECT COUNT(*) FROM news WHERE is_shown = 0")

    override suspend fun findAllNews(): List<News> = queryNews("SELECT * FROM news WHERE $oneRowANews")

    override fun getAllNews(): Array<News> = list("SELECT * FROM news").toTypedArray()

    override fun getUnreadNewsByType(type: String, time: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND is_read = 0 AND create_time > ? ORDER BY create_time DESC", type, time)

    override fun getNewsByTypeBefore(time: Long, type: String, limit: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND create_time < ? ORDER BY create_time DESC LIMIT ?", type, time, limit)

    override suspend fun findNewsAfter(time: Long): List<News> =
        queryNews("SELECT * FROM news WHERE create_time > ? ORDER BY create_time DESC", time)

    override suspend fun countPending(): Int =
        countAsync("SELECT COUNT(*) FROM news WHERE is_read = 0 AND is_shown = 0")

    override suspend fun countRead(): Int = countAsync("SELECT COUNT(*) FROM news WHERE is_read = 1")

    override suspend fun updateNewsBatch(vararg news: News) {
        inTransaction { updateAdapter.handleMultiple(news) }
    }

    override suspend fun countShown(): Int = countAsync("SELECT COUNT(*) FROM news WHERE is_shown = 1")

    override suspend fun countFavor(): Int = countAsync("SELECT COUNT(*) FROM news WHERE type = 'favor'")

    override suspend fun findNewsBefore(time: Long): List<News> =
        queryNews("SELECT * FROM news WHERE create_time < ? ORDER BY create_time DESC", time)

    override suspend fun findLatestByObjTypes(objTypes: List<Int>): News? =
        firstAsync(
            "SELECT * FROM news WHERE obj_type IN (${marks(objTypes.size)}) ORDER BY publish_time DESC LIMIT 1",
            *objTypes.toTypedArray()
        )

    override suspend fun findNewsListByType(type: String): List<News> =
        queryNews("SELECT * FROM news WHERE type = ? ORDER BY create_time DESC", type)

    override fun getPushedNewsByType(type: String): List<News> =
        list("SELECT * FROM news WHERE type = ? AND push_shown = 1", type)

    override fun getShownNewsByType(type: String): List<News> =
        list("SELECT * FROM news WHERE type = ? AND is_shown = 1", type)

    override suspend fun findNewsByIdList(ids: List<Long>): List<News> =
        queryNews("SELECT * FROM news WHERE news_id IN (${marks(ids.size)}) AND $oneRowANews", *ids.toTypedArray())

    override suspend fun findLatestNews(): News? = firstAsync("SELECT * FROM news ORDER BY create_time DESC LIMIT 1")

    override fun getUnshownNewsByType(type: String, time: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND is_shown = 0 AND create_time > ? ORDER BY create_time DESC", type, time)

    override suspend fun findUnreadNews(): List<News> = queryNews("SELECT * FROM news WHERE $unread AND $oneRowANews")

    override fun getNewsByDayTime(dayTime: Long, type: String): List<News> =
        list("SELECT * FROM news WHERE day_time = ? AND type = ?", dayTime, type)

    override suspend fun findNewsById(id: Long): News? = firstAsync("SELECT * FROM news WHERE news_id = ? LIMIT 1", id)

    override suspend fun findUnreadNewsByType(type: String): List<News> =
        queryNews("SELECT * FROM news WHERE type = ? AND is_read = 0", type)

    override suspend fun findNewsByIdForUpdate(id: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type = ? LIMIT 1", id, type)

    override fun getNewsCount(): Int = count("SELECT COUNT(*) FROM news")

    override suspend fun countNewsBefore(time: Long): Int =
        countAsync("SELECT COUNT(*) FROM news WHERE create_time < ?", time)

    override suspend fun findNewsByDayTime(dayTime: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE day_time = ? AND type = ? LIMIT 1", dayTime, type)

    override suspend fun deleteNewsAfter(time: Long): Int = execAsync("DELETE FROM news WHERE create_time > ?", time)

    override fun getNewsByObjTypes(type: String, time: Long, objTypes: List<Int>): List<News> =
        list(
            "SELECT * FROM news WHERE type = ? AND create_time > ? AND obj_type IN (${marks(objTypes.size)}) ORDER BY create_time DESC",
            type, time, *objTypes.toTypedArray()
        )

    override suspend fun updatePushShown(newsId: Long, pushShown: Int) {
        execAsync("UPDATE news SET push_shown = ? WHERE news_id = ?", pushShown, newsId)
    }

    override suspend fun countNewsAfter(time: Long): Int =
        countAsync("SELECT COUNT(*) FROM news WHERE create_time > ?", time)

    override suspend fun findUnshownByIdAndType(newsId: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type = ? AND is_shown = 0 LIMIT 1", newsId, type)

    override suspend fun countUnreadByType(type: String): Int =
        countAsync("SELECT COUNT(*) FROM news WHERE type = ? AND is_read = 0", type)

    override suspend fun updateReadTime(newsId: Long, time: Long) {
        runShared(updateLastReadTime, time, newsId)
    }

    override suspend fun findNewsByObjType(objType: Int): List<News> =
        queryNews("SELECT * FROM news WHERE obj_type = ?", objType)

    override suspend fun countLiked(): Int = countAsync("SELECT COUNT(*) FROM news WHERE is_liked = 1")

    override suspend fun markAllRead() {
        execAsync("UPDATE news SET is_read = 1")
    }

    override suspend fun deleteByObjType(objType: Int) {
        execAsync("DELETE FROM news WHERE obj_type = ?", objType)
    }

    override suspend fun updateObjTypeStatus(objType: Int, status: Int) {
        execAsync("UPDATE news SET is_shown = ? WHERE obj_type = ?", status, objType)
    }

    override suspend fun markRead(newsId: Long) {
        runShared(markNewsRead, newsId)
    }

    override suspend fun insertNewsItem(id: Long, type: String, newsType: String, title: String, linkUrl: String): News? =
        firstAsync(
            "SELECT * FROM news WHERE type = ? AND news_type = ? AND (news_id = ? OR (? != '' AND title = ?) OR (? != '' AND link_url = ?)) LIMIT 1",
            type, newsType, id, title, title, linkUrl, linkUrl
        )

    override suspend fun markShown(newsId: Long) {
        runShared(clearHistoryStatement, 1, newsId)
    }

    override suspend fun deleteByTypeAndIds(type: String, ids: List<Long>): Int =
        execAsync("DELETE FROM news WHERE type = ? AND news_id IN (${marks(ids.size)})", type, *ids.toTypedArray())

    override suspend fun deleteNewsById(newsId: Long) {
        execAsync("DELETE FROM news WHERE news_id = ?", newsId)
    }

    override fun getRecentNewsByObjTypes(time: Long, type: String, objTypes: List<Int>): List<News> =
        list(
            "SELECT * FROM news WHERE type = ? AND publish_time > ? AND obj_type IN (${marks(objTypes.size)}) ORDER BY publish_time DESC",
            type, time, *objTypes.toTypedArray()
        )

    override suspend fun findUnshownNewsByType(type: String): List<News> =
        queryNews("SELECT * FROM news WHERE type = ? AND is_shown = 0", type)

    override suspend fun updateStatus(newsId: Long, type: String, status: Int) {
        runShared(interestUpdate, status, newsId, type)
    }

    override suspend fun updateStatus(mediaId: Int, followStatus: Int) {
        execAsync("UPDATE news SET followed = ? WHERE media_id = ?", followStatus, mediaId)
    }

    override suspend fun findNewsByChannel(dayTime: Long): List<News> =
        queryNews("SELECT * FROM news WHERE day_time = ? AND is_read = 0", dayTime)

    override suspend fun updateShowCount(newsId: Long, commentCount: Int) {
        execAsync("UPDATE news SET comment_count = ? WHERE news_id = ?", commentCount, newsId)
    }

    override suspend fun getTopNews(): List<News> =
        queryNews("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id AND news.type = ? ORDER BY top_news.id ASC", "top")

    override suspend fun getNewsByTopic(topicId: Long): List<News> =
        queryNews(
            "SELECT news.* FROM topic_news INNER JOIN news ON topic_news.news_id = news.news_id AND news.type = ? " +
                "WHERE topic_news.topic_id = ? ORDER BY topic_news.id ASC",
            "topic", topicId
        )

    override suspend fun findNewsByTypesAndIds(detailNewsId: Long, type: String, id: Long?, mediaIds: List<Int>): List<News> {
        val marks = mediaIds.joinToString(",") { "?" }
        return queryNews(
            "SELECT news.* FROM (SELECT * FROM detail_news_req_record WHERE detail_news_id = ? AND type = ? AND id > ?) " +
                "AS r INNER JOIN news ON r.news_id = news.news_id AND news.type = r.type AND news.is_read = 0 AND news.media_id IN ($marks) " +
                "ORDER BY r.id ASC",
            detailNewsId, type, id ?: 0L, *mediaIds.toTypedArray()
        )
    }

    override fun getReadNewsByType(time: Long, type: String): List<News> =
        list("SELECT * FROM news WHERE type = ? AND is_read = 1 AND last_read_time > ? ORDER BY last_read_time DESC", type, time)

    override suspend fun countDuplicates(): Int = countAsync("SELECT COUNT(*) FROM news WHERE duplicate_show = 1")

    override suspend fun findLatestBefore(time: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE type = ? AND create_time < ? ORDER BY create_time DESC LIMIT 1", type, time)

    override suspend fun updateLikeState(newsId: Long, liked: Int, type: String) {
        execAsync("UPDATE news SET is_liked = ? WHERE news_id = ? AND type = ?", liked, newsId, type)
    }

    override suspend fun markAllSeen() {
        execAsync("UPDATE news SET is_shown = 1")
    }

    override suspend fun findNewsWithLimit(limit: Int): List<News> =
        queryNews("SELECT * FROM news ORDER BY create_time DESC LIMIT ?", limit)

    override fun getNewsByType(type: String): List<News> = list("SELECT * FROM news WHERE type = ?", type)

    override suspend fun findNewsByIdLite(id: Long): News? = firstAsync("SELECT * FROM news WHERE news_id = ? LIMIT 1", id)

    override fun getNewsByNewsType(time: Long, type: String, newsType: String): List<News> =
        list("SELECT * FROM news WHERE type = ? AND news_type = ? AND create_time > ? ORDER BY create_time DESC", type, newsType, time)

    override suspend fun updateTypeByIds(type: String, ids: List<Long>): Int =
        execAsync("UPDATE news SET type = ? WHERE news_id IN (${marks(ids.size)})", type, *ids.toTypedArray())

    override suspend fun deleteRead(): Int = execAsync("DELETE FROM news WHERE is_read = 1")

    override suspend fun findPendingNewsByType(type: String): List<News> =
        queryNews("SELECT * FROM news WHERE type = ? AND is_read = 0 AND is_shown = 0", type)

    override fun getNewsByTypeSince(time: Long, type: String, limit: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND create_time >= ? ORDER BY create_time DESC LIMIT ?", type, time, limit)

    override suspend fun deleteAllNews() {
        execAsync("DELETE FROM news")
    }

    override suspend fun findNewsByNewsType(newsType: String): List<News> =
        queryNews("SELECT * FROM news WHERE news_type = ?", newsType)

    override fun getNewsBetween(start: Long, end: Long): List<News> =
        list("SELECT * FROM news WHERE create_time >= ? AND create_time < ? ORDER BY create_time DESC", start, end)

    override fun getLikedNewsByType(time: Long, type: String): List<News> =
        list("SELECT * FROM news WHERE type = ? AND is_liked = 1 AND create_time > ? ORDER BY create_time DESC", type, time)

    override suspend fun updateMetrics(
        id: Long,
        likeCount: Int,
        shareCount: Int,
        commentCount: Int,
        readCount: Int,
        showCount: Int
    ) {
        execAsync(
            "UPDATE news SET like_count = ?, share_count = ?, comment_count = ?, read_count = ?, collection_count = ? WHERE news_id = ?",
            likeCount, shareCount, commentCount, readCount, showCount, id
        )
    }

    override suspend fun deleteShown(): Int = execAsync("DELETE FROM news WHERE is_shown = 1")

    override suspend fun updateDuplicateShow(newsId: Long, duplicateShow: Int) {
        execAsync("UPDATE news SET duplicate_show = ? WHERE news_id = ?", duplicateShow, newsId)
    }

    override suspend fun clearHistory() {
        runShared(deleteHistory)
    }

    override fun getNewsById(newsId: Long): List<News> = list("SELECT * FROM news WHERE news_id = ?", newsId)

    override suspend fun countById(newsId: Long): Int = countAsync("SELECT COUNT(*) FROM news WHERE news_id = ?", newsId)

    override suspend fun markAllShown() {
        execAsync("UPDATE news SET push_shown = 1")
    }

    override suspend fun updateNewsFields(id: Long, type: String, title: String, digest: String, sourceName: String) {
        execAsync(
            "UPDATE news SET title = ?, summary = ?, news_source_title = ? WHERE news_id = ? AND type = ?",
            title, digest, sourceName, id, type
        )
    }

    override fun getNewsByTypeAndNewsType(type: String, newsType: String, time: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND news_type = ? AND create_time < ? ORDER BY create_time DESC", type, newsType, time)

    override suspend fun deleteNewsByType(type: String) {
        execAsync("DELETE FROM news WHERE type = ?", type)
    }

    override suspend fun findAllNewsIds(): List<Long> =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            read("SELECT news_id FROM news", emptyArray()) { c ->
                val ids = ArrayList<Long>(c.count)
                while (c.moveToNext()) ids.add(c.getLong(0))
                ids
            }
        })

    override suspend fun clearAllPush() {
        execAsync("DELETE FROM news WHERE push_shown = 1")
    }

    override suspend fun findNewsByRowId(id: Long): News? = firstAsync("SELECT * FROM news WHERE id = ? LIMIT 1", id)

    override suspend fun findNewsByTypeAndSource(id: Long, type: String, newsType: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ? LIMIT 1", id, type, newsType)

    override suspend fun deleteDuplicates(): Int = execAsync("DELETE FROM news WHERE duplicate_show = 1")

    override fun observeNewsCount(): Flow<Int> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("news"), Callable { count("SELECT COUNT(*) FROM news") })

    override fun getLatestNewsByType(type: String, time: Long): List<News> =
        list("SELECT * FROM news WHERE type = ? AND publish_time > ? ORDER BY publish_time DESC", type, time)

    override suspend fun resetPushShown() {
        execAsync("UPDATE news SET push_shown = 0")
    }

    override suspend fun updatePushShownByType(newsId: Long, type: String, pushShown: Int) {
        execAsync("UPDATE news SET push_shown = ? WHERE news_id = ? AND type = ?", pushShown, newsId, type)
    }

    override suspend fun findNewsListByAuthor(searchKey: String): List<News> =
        queryNews("SELECT news.* FROM news INNER JOIN search_news ON news.news_id = search_news.news_id AND news.type = ? WHERE search_news.search_key = ? ORDER BY search_news.id", "search", searchKey)

    override suspend fun queryBackupNews(newsId: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type = ? AND is_shown = 1 LIMIT 1", newsId, type)

    override suspend fun queryStoredNews(newsId: Long, type: String): News? =
        firstAsync("SELECT * FROM news WHERE news_id = ? AND type != ? LIMIT 1", newsId, type)

    override suspend fun loadNews(): List<News> =
        queryNews("SELECT * FROM news WHERE $unread AND $oneRowANews ORDER BY create_time DESC LIMIT ?", 2)

    override suspend fun addToNewsBlackSet(item: NewsBlackItemEntity) {
        execAsync("INSERT INTO news_black_set (news_id, comment_id, report_time, type) VALUES (?, ?, ?, ?)",
            item.newsId, item.commentId, item.reportTime, item.type)
    }

    override suspend fun cleanCache() {
        execAsync("DELETE FROM news WHERE news_id NOT IN (SELECT news_id FROM favor_news) AND news_id NOT IN (SELECT news_id FROM offline_news)")
    }

    override fun readCountFlow(): Flow<Int> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("news"), Callable { count("SELECT COUNT(*) FROM news WHERE is_read = ?", 1) })
}
