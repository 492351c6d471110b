/*
 * Tells a RecyclerView's DiffUtil how to match and compare the rows of a news feed built from
 * NewsModel variants. areItemsTheSame decides whether two rows are the same entry, mostly by news
 * id or by one key field per variant. DiffUtil calls areContentsTheSame only for pairs that
 * areItemsTheSame accepts, and calls getChangePayload only for pairs that then differ. Each check
 * handles only two rows of the same variant, and any mixed pair or unlisted variant falls through
 * to false. getChangePayload uses shownNews and the top-level keepsShownContent to choose between
 * a partial and a full rebind.
 */
package app.city

import adhelper.AdHelper
import androidx.recyclerview.widget.DiffUtil
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Holds no state, so each answer depends only on the two rows passed in and, for ads, on
 * AdHelper.isAdDisabled().
 */
class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {

    /**
     * Returns true only when both rows are the same variant and its compared fields match. News
     * rows delegate to News.getContentSame with the new news as receiver, while header and list
     * rows use ==, so their result rests on how those types define equals.
     */
    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        when {
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            // Uses the same test as areItemsTheSame, so a header that matched as the same item is
            // also reported unchanged; any change in weatherInfo or list makes DiffUtil see a
            // removal plus an insert instead of a change.
            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> {
                return oldItem.weatherInfo == newItem.weatherInfo
                        && oldItem.list == newItem.list
            }
            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> {
                return oldItem.list == newItem.list
            }
            // Identity goes by groupId but contents by desc, so a group that keeps its groupId and
            // gets a new desc is updated in place.
            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> {
                return oldItem.desc == newItem.desc
            }
            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> {
                return oldItem.desc == newItem.desc
            }
            oldItem is NewsModel.ForyouLocationIpDifferentItem && newItem is NewsModel.ForyouLocationIpDifferentItem -> {
                return oldItem.desc == newItem.desc
            }
            // Identity goes by positionId and contents by id, so a new ad id at the same position
            // counts as a changed row.
            oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem -> {
                return oldItem.id == newItem.id
            }
            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            // Here the old schedule is the receiver, the reverse of the news rows above.
            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> {
                return oldItem.scheduleInfo.getContentSame(newItem.scheduleInfo)
            }
            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> {
                return oldItem.scheduleInfos == newItem.scheduleInfos
            }
            oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem -> {
                return oldItem.list == newItem.list
            }
            // contentChange reports a difference, hence the negation below. If either side has a
            // null realPostContent, no return runs and control falls through to the final false,
            // so the row counts as changed.
            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> {
                val oldPostContent = oldItem.news.realPostContent
                val newPostContent = newItem.news.realPostContent
                if (oldPostContent != null && newPostContent != null) {
                    return !oldPostContent.contentChange(newPostContent)
                }
            }
            // Works like the post rows: a null realElectionContent on either side falls through to
            // false.
            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> {
                val oldElectionContent = oldItem.news.realElectionContent
                val newElectionContent = newItem.news.realElectionContent
                if (oldElectionContent != null && newElectionContent != null) {
                    return !oldElectionContent.contentChange(newElectionContent)
                }
            }
            oldItem is NewsModel.MediaNewsItem && newItem is NewsModel.MediaNewsItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            oldItem is NewsModel.HistoryNewsItem && newItem is NewsModel.HistoryNewsItem -> {
                return newItem.news.getContentSame(oldItem.news)
            }
            oldItem is NewsModel.AdHistoryItem && newItem is NewsModel.AdHistoryItem -> {
                return oldItem.id == newItem.id
            }
        }
        // Reached by mixed variants, unlisted variants and the post or election rows with null
        // content; each is reported as changed.
        return false
    }

    /**
     * Decides row identity; a false here makes DiffUtil remove the old row and insert the new one
     * rather than update it.
     */
    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        when {
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> {
                // Identity is the newsId alone, so the same story with a new title still counts as
                // the same row.
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> {
                return oldItem.weatherInfo == newItem.weatherInfo
                        && oldItem.list == newItem.list
            }
            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> {
                return oldItem.list == newItem.list
            }
            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> {
                return oldItem.groupId == newItem.groupId
            }
            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> {
                return oldItem.desc == newItem.desc
            }
            oldItem is NewsModel.ForyouLocationIpDifferentItem && newItem is NewsModel.ForyouLocationIpDifferentItem -> {
                return oldItem.desc == newItem.desc
            }
            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> {
                return oldItem.scheduleInfos == newItem.scheduleInfos
            }
            oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem -> {
                return oldItem.list == newItem.list
            }
            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> {
                // Only specialId is compared, so a schedule with the same specialId but edited
                // details is treated as one row whose contents changed.
                return oldItem.scheduleInfo.specialId == newItem.scheduleInfo.specialId
            }
            // Any two rows of this variant count as the same item. areContentsTheSame has no
            // branch for it and returns false, so every pass reports it changed with the
            // "changeItem" payload, since shownNews maps it to null.
            oldItem is NewsModel.ElectionCandidateSummary && newItem is NewsModel.ElectionCandidateSummary -> {
                return true
            }
            oldItem is NewsModel.ElectionCandidateH2hModel && newItem is NewsModel.ElectionCandidateH2hModel -> {
                return true
            }
            oldItem is NewsModel.ElectionSingleCandidateItem && newItem is NewsModel.ElectionSingleCandidateItem -> {
                return true
            }
            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.MediaNewsItem && newItem is NewsModel.MediaNewsItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.HistoryNewsItem && newItem is NewsModel.HistoryNewsItem -> {
                return newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem -> {
                // Ad items never count as the same item while ads are disabled
                return if (AdHelper.isAdDisabled()) {
                    false
                } else {
                    // With ads enabled, two ad rows in the same positionId slot are one row even
                    // if the ad itself changed.
                    oldItem.positionId == newItem.positionId
                }
            }
        }
        // A pair that reaches here, such as two AdHistoryItem rows or two different variants,
        // never matches and is always removed and reinserted.
        return false
    }

    override fun getChangePayload(oldItem: NewsModel, newItem: NewsModel): Any? {
        // DiffUtil asks only for the same row whose contents differ. "changeItem" has the binders
        // refresh counts, read state and publish time alone, so it is returned only when the news
        // keeps its title, text and pictures, or the row holds no news; a news that changed them
        // returns null and the row is rebound in full.
        val old = shownNews(oldItem)
        // A CommonSmallItem, ElectionDiscussItem or header row maps to null here, so it always
        // gets the partial payload even if its text changed.
        val new = shownNews(newItem)
        // Example: for a CommonNewsItem pair whose title, content, imgUrl, orgImgUrl and
        // coverListJson are all equal, the result is "changeItem" whatever else differs; if only
        // imgUrl differs, the result is null.
        return if (old == null || new == null || keepsShownContent(old, new)) {
            "changeItem"
        } else null
    }

    /** The news of a row kind that shows a news; null for the others. */
    private fun shownNews(item: NewsModel): News? = when (item) {
        is NewsModel.CommonNewsItem -> item.news
        is NewsModel.HotCommentNewsItem -> item.news
        is NewsModel.SearchNewsItem -> item.news
        is NewsModel.NorPostItem -> item.news
        is NewsModel.MediaNewsItem -> item.news
        is NewsModel.HistoryNewsItem -> item.news
        else -> null
    }


}

/** Whether the news keeps its title, text and pictures, so that a partial bind ("changeItem") shows it as it is. */
internal fun keepsShownContent(old: News, new: News) = old.title == new.title && old.content == new.content &&
        old.imgUrl == new.imgUrl && old.orgImgUrl == new.orgImgUrl && old.coverListJson == new.coverListJson
