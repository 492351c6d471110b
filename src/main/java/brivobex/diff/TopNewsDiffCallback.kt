/*
 * Tells DiffUtil how to diff the top-news list, which holds hottest, top and search news rows plus
 * small ad rows. A news row is matched by both newsId and id and compared with
 * News.getContentSame. An ad row is matched and compared by positionId. getChangePayload sends the
 * "changeItem" payload for a changed news row only when keepsShownContent accepts the old and new
 * News.
 */
package brivobex.diff

import adhelper.AdHelper
import androidx.recyclerview.widget.DiffUtil
import app.city.keepsShownContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.TopNewsModel

class TopNewsDiffCallback : DiffUtil.ItemCallback<TopNewsModel>() {
    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return when {
            oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> {
                // Both ids must agree. Two rows with the same newsId but different id are treated
                // as different items.
                newItem.news.newsId == oldItem.news.newsId &&
                        newItem.news.id == oldItem.news.id
            }
            oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
                newItem.news.newsId == oldItem.news.newsId &&
                        newItem.news.id == oldItem.news.id
            }
            oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> {
                newItem.news.newsId == oldItem.news.newsId &&
                        newItem.news.id == oldItem.news.id
            }
            oldItem is TopNewsModel.SmallAdItem && newItem is TopNewsModel.SmallAdItem -> {
                // With ads disabled, no two ad rows are ever matched, so each one is replaced.
                if (!AdHelper.isAdDisabled()) {
                    oldItem.positionId == newItem.positionId
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun getChangePayload(oldItem: TopNewsModel, newItem: TopNewsModel): Any? {
        // A content change yields the string payload "changeItem" (the adapter rebinds rank, time
        // and read state alone) unless the news changed its title, text or pictures: then null and
        // a full rebind. null also means no payload for an unchanged row.
        val old = shownNews(oldItem)
        val new = shownNews(newItem)
        // Trace: for two TopNews rows with the same ids where getContentSame is false, the result
        // is "changeItem" if keepsShownContent(old, new) is true and null if it is false. A null
        // from shownNews skips the keepsShownContent check.
        if (!hasSameContent(oldItem, newItem) && (old == null || new == null || keepsShownContent(old, new))) {
            // Both items are turned into strings, but the results are not used
            oldItem.toString()
            newItem.toString()
            return "changeItem"
        }
        return null
    }

    /**
     * Returns null for SmallAdItem and for any other non-news subtype.
     */
    private fun shownNews(item: TopNewsModel): News? = when (item) {
        is TopNewsModel.HottestNews -> item.news
        is TopNewsModel.TopNews -> item.news
        is TopNewsModel.SearchTopNews -> item.news
        else -> null
    }

    fun hasSameContent(oldItem: TopNewsModel, newItem: TopNewsModel) =
        when {
            oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.SmallAdItem && newItem is TopNewsModel.SmallAdItem -> {
                // An ad's content key is the same positionId used as its identity, so a matched ad
                // pair always reports the same content.
                newItem.positionId == oldItem.positionId
            }
            else -> {
                false
            }
        }

    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return hasSameContent(oldItem, newItem)
    }
}
