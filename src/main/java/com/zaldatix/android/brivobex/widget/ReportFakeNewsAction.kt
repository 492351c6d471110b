/*
 * Sends a fake-news report for one news item through requestApi with RetryStateHolder, picking the
 * endpoint from the item's objType. Posts and discussions send their text under "content", falling
 * back to an empty string. Every other type sends the link URL as "news_url" instead.
 */
package com.zaldatix.android.brivobex.widget

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import core.network.requestApi

class ReportFakeNewsAction(private val news: News) {
    /**
     * As a suspend function, it must be called from a coroutine.
     */
    suspend fun reportFakeNews() {
        requestApi(RetryStateHolder) {
            // The report endpoint depends on the kind of content being reported
            when (news.objType) {
                ObjTypeEnum.Post.type -> {

                    hashMapOf(
                        "news_id" to news.newsId.toString(),
                        "content" to (news.userContent?.content ?: "")
                    ).run {
                        submitUgcContentFeedback(this)
                    }
                }
                ObjTypeEnum.Discuss.type -> {
                    hashMapOf(
                        "news_id" to news.newsId.toString(),
                        "content" to (news.electionContent?.content ?: "")
                    ).run {
                        submitElectionContentFeedback(this)
                    }
                }
                else -> {
                    // Any objType other than Post or Discuss, including unrecognised values, falls
                    // through to reportUntruthNews.
                    hashMapOf(
                        "news_id" to news.newsId.toString(),
                        "news_url" to news.linkUrl
                    ).run {
                        reportUntruthNews(this)
                    }
                }
            }
        }
    }
}
