package app.comment

import app.repository.offline.NewsRepository

/** Stores the news item's comment count (the count its lists show). */
suspend fun NewsRepository.updateCommentCount(newsId: Long, commentCount: Int) =
    db.newsDao().updateShowCount(newsId, commentCount)
