/*
 * Reports a Comment_Click analytics event, picking ObjType from the news item the helper fetches
 * by id, with the constructor's objType as fallback.
 */
package com.zaldatix.android.brivobex.ui.comment

import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.model.News

class CommentClickLogger(private val helper: NewsCommentHelper, private val newsId: Long, private val objType: Int) {
    suspend fun logClick() {
        val news: News? = helper.lazyHelper.value.getNews(newsId)
        if (news != null) {
            // Branches are checked in order, so a historyToday item reports 3 even if it is also a
            // short video.
            when {
                news.type == "historyToday" -> {
                    Analytics.reportEvent("Comment_Click", "From", helper.from.label, "ObjType", "3")
                }
                news.isShortVideo() -> {
                    Analytics.reportEvent("Comment_Click", "From", helper.from.label, "ObjType", "4")
                }
                else -> {
                    Analytics.reportEvent("Comment_Click", "From", helper.from.label, "ObjType", objType.toString())
                }
            }
        } else {
            // If no news is found, the event uses the given objType, the same as the else branch.
            Analytics.reportEvent("Comment_Click", "From", helper.from.label, "ObjType", objType.toString())
        }
    }
}
