/*
 * Removes a blocked media source's items from a fragment's paragraph list. It rebuilds the
 * adapter's current list, drops related-news entries and recommended news whose mediaId matches
 * the event, and submits the result.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

suspend fun BlockMediaFilterCoroutine(fragment: BaseNewsContentFragment<*>, event: BlockMediaEvent) {
    val list = mutableListOf<ParagraphModel>()
    fragment.adapter?.currentList?.mapIndexed { index, paragraphModel ->
        when (paragraphModel) {
            is ParagraphModel.RelatedNewsItem -> {
                val relatedNews = paragraphModel
                val filterRelated = relatedNews.list.filter {
                    event.mediaId != it.mediaId
                }.toMutableList()
                // A related-news block left with no entries is dropped entirely. For example, a
                // block of two items that both come from the blocked media disappears.
                if (filterRelated.isNotEmpty()) {
                    list.add(
                        ParagraphModel.RelatedNewsItem(
                            filterRelated,
                            relatedNews.isAiNews
                        )
                    )
                }
            }
            is ParagraphModel.RecommendCommonNews -> {
                if (event.mediaId != paragraphModel.news.mediaId) {
                    list.add(paragraphModel)
                }

            }
            else -> {
                // Every other paragraph type passes through unchanged and keeps its position.
                list.add(paragraphModel)
            }
        }
    }
    // With a null adapter nothing is collected and nothing is submitted.
    fragment.adapter?.submitList(list)
}
