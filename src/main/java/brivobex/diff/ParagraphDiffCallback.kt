/*
 * Tells RecyclerView's DiffUtil how to match and update the paragraph rows of an article.
 * areItemsTheSame pairs two rows only when they share a subtype, then compares a key chosen per
 * subtype: an id, an index or full equality. hasSameContent then compares the fields each subtype
 * shows. areContentsTheSame and getChangePayload both go through hasSameContent, so a matched row
 * whose content differs is rebound with the "changeItem" payload instead of being removed and
 * inserted.
 */
package brivobex.diff

import adhelper.AdHelper
import androidx.recyclerview.widget.DiffUtil
import com.zaldatix.android.brivobex.model.ParagraphModel

class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {

    /**
     * A pair of different subtypes falls to the else branch and never matches, so a row whose
     * subtype changes is removed and inserted.
     */
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return when {
            oldItem is ParagraphModel.AddNewsDeskWidgetTipModel && newItem is ParagraphModel.AddNewsDeskWidgetTipModel ->
                oldItem == newItem
            // Identity and content both compare candidates, so a matched pair never differs in
            // content and never gets a payload. Any change to the candidates shows up as a remove
            // plus an insert.
            oldItem is ParagraphModel.ElectionCandidateH2hModel && newItem is ParagraphModel.ElectionCandidateH2hModel -> {
                newItem.candidates == oldItem.candidates
            }
            // The same holds for list: identity and content use one field.
            oldItem is ParagraphModel.ShortsVideoItem && newItem is ParagraphModel.ShortsVideoItem -> {
                newItem.list == oldItem.list
            }
            oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph -> {
                // Keyed by index, so edited text at the same index is still matched and then
                // rebound with the payload. For example, paragraph 3 with new text keeps index 3.
                newItem.index == oldItem.index
            }
            oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews -> {
                // Matched by newsId alone; changes in the shown fields are left to getContentSame
                // in hasSameContent.
                newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is ParagraphModel.RecommendCommonNews && newItem is ParagraphModel.RecommendCommonNews -> {
                newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                newItem == oldItem
            }
            oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                // With ads disabled, ad rows never match and each is replaced. Otherwise they
                // match by positionId and compare content by id, so a new ad in the same slot gets
                // the payload.
                if (!AdHelper.isAdDisabled()) {
                    oldItem.positionId == newItem.positionId
                } else {
                    false
                }
            }
            oldItem is ParagraphModel.HotNewsItem && newItem is ParagraphModel.HotNewsItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.RelatedNewsItem && newItem is ParagraphModel.RelatedNewsItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.HtmlParagraph && newItem is ParagraphModel.HtmlParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.HtmlFirstParagraph && newItem is ParagraphModel.HtmlFirstParagraph -> {
                // HtmlFirstParagraph, like AddNewsDeskWidgetTipModel, HotNewsItem and
                // RelatedNewsItem, has no branch in hasSameContent. A matched pair of these
                // therefore always reports changed content and is rebound with "changeItem".
                oldItem == newItem
            }
            oldItem is ParagraphModel.PostDiscussItem && newItem is ParagraphModel.PostDiscussItem -> {
                oldItem == newItem
            }
            else -> {
                false
            }
        }
    }

    override fun getChangePayload(oldItem: ParagraphModel, newItem: ParagraphModel): Any? {
        if (!hasSameContent(oldItem, newItem)) {
            // The adapter receives this string as a payload; null means there is no payload.
            return "changeItem"
        }
        return null
    }

    fun hasSameContent(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return when {
            oldItem is ParagraphModel.ElectionCandidateH2hModel && newItem is ParagraphModel.ElectionCandidateH2hModel -> {
                newItem.candidates == oldItem.candidates
            }
            oldItem is ParagraphModel.ShortsVideoItem && newItem is ParagraphModel.ShortsVideoItem -> {
                newItem.list == oldItem.list
            }
            oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                // A FirstParagraph counts as changed when either its text or its status differs.
                newItem.paragraph == oldItem.paragraph && newItem.status == oldItem.status
            }
            oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph -> {
                newItem.paragraph == oldItem.paragraph
            }
            oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
                newItem.paragraph == oldItem.paragraph
            }
            oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is ParagraphModel.RecommendCommonNews && newItem is ParagraphModel.RecommendCommonNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                oldItem.id == newItem.id
            }
            oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                oldItem.id == newItem.id
            }
            oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                oldItem.imageUrl == newItem.imageUrl
            }
            oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                oldItem.id == newItem.id
            }
            oldItem is ParagraphModel.HtmlParagraph && newItem is ParagraphModel.HtmlParagraph -> {
                // Only the article's fullContent is compared; other fields of news are ignored
                // here.
                oldItem.news.fullContent == newItem.news.fullContent
            }
            oldItem is ParagraphModel.PostDiscussItem && newItem is ParagraphModel.PostDiscussItem -> {
                // Safe calls make two rows with no parsed userContentFromJson compare as equal
                // (null == null), so they count as unchanged.
                oldItem.news.userContentFromJson?.imgList == newItem.news.userContentFromJson?.imgList
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return hasSameContent(oldItem, newItem)
    }
}
