/*
 * Copies a like or share change from an event onto every feed row showing the same news, then
 * redraws each such row with a "like_share" payload. Which fields are copied depends on the row
 * type: common and hot-comment rows take like count, share count and liked flag; election rows
 * take election content, both JSON and parsed, plus the liked flag; post rows take user content,
 * both JSON and parsed, plus the liked flag. Every matching case then calls NewsSync.copyState
 * with the event and the row's news. Rows of other types are left alone.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel.CommonNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.ElectionDiscussItem
import com.zaldatix.android.brivobex.model.NewsModel.HotCommentNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.NorPostItem
import android.support.v4.media.session.LikeShareSync as NewsSync

suspend fun NorLocalFragment.likeShareCoroutine(event: LikeShareEvent) {
    // mapIndexed supplies the row index for notifyItemChanged; its result is discarded.
    newsAdapter?.currentList?.mapIndexed { index, item ->
        //find the same news and update
        when (item) {
            is CommonNewsItem -> {
                if (event.news.newsId == item.news.newsId) {
                    item.news.likeCount = event.news.likeCount
                    item.news.shareCount = event.news.shareCount
                    item.news.isLiked = event.news.isLiked
                    NewsSync.copyState(event, item.news)
                    // A payload lets onBindViewHolder receive it and rebind part of the row
                    // instead of the whole.
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }
            is ElectionDiscussItem -> {
                if (event.news.newsId == item.news.newsId) {
                    // Election rows keep their own counts; only content and the liked flag change
                    // here.
                    item.news.electionContentJson = event.news.electionContentJson
                    item.news.electionContent = event.news.electionContent
                    item.news.isLiked = event.news.isLiked
                    NewsSync.copyState(event, item.news)
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }
            is NorPostItem -> {
                if (event.news.newsId == item.news.newsId) {
                    // Post rows likewise keep counts and take only user content and the liked
                    // flag.
                    item.news.userContentJson = event.news.userContentJson
                    item.news.userContent = event.news.userContent
                    item.news.isLiked = event.news.isLiked
                    NewsSync.copyState(event, item.news)
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }
            is HotCommentNewsItem -> {
                if (event.news.newsId == item.news.newsId) {
                    item.news.likeCount = event.news.likeCount
                    item.news.shareCount = event.news.shareCount
                    item.news.isLiked = event.news.isLiked
                    NewsSync.copyState(event, item.news)
                    newsAdapter?.notifyItemChanged(index, "like_share")
                }
            }
            else -> {}
        }
        // Makes each lambda result Unit whatever the when branch yields.
        Unit
    }

}
