package com.zaldatix.android.brivobex.ui.comment

import app.comment.CommentListViewModel

/** Stores the news item's new comment count in the news table. */
suspend fun CommentListViewModel.updateCommentCountRemote(objType: Int, newsId: Long, commentCount: Int) {
    repository.dataSource.newsDao().updateShowCount(newsId, commentCount)
}
