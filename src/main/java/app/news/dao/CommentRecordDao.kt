package app.news.dao

import com.zaldatix.android.brivobex.model.CommentRecord

/**
 * queryByNewsPage reads the records of one comment or reply of a news (replyId 0 for the comment
 * itself).
 */
interface CommentRecordDao {
    suspend fun queryByNews(newsId: Long): List<CommentRecord>

    suspend fun queryByUser(newsId: Long, userId: Long): List<CommentRecord>

    suspend fun queryByNewsPage(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord>

    suspend fun insertComment(comment: CommentRecord)

    /** The records of one comment of the news (the Room implementation's form). */
    suspend fun queryByNews(newsId: Long, recommendId: Long): List<CommentRecord>

    /** Every record of the news (the Room implementation's form; queryByNews(newsId) reads this). */
    suspend fun queryByUser(newsId: Long): List<CommentRecord>
}
