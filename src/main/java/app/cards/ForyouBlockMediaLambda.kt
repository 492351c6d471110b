/*
 * Removes from the For-you feed every common or hot-comment item whose news has the blocked media
 * id, keeps all other rows, and submits the filtered copy to the adapter.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal class ForyouBlockMediaLambda(
    private val fragment: ForyouFragment,
    private val event: BlockMediaEvent
) {
    suspend operator fun invoke() {
        val list = ArrayList<NewsModel>()
        // Other item kinds have no media id check and pass through unchanged.
        fragment.newsAdapter?.currentList?.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.mediaId != model.news.mediaId) list.add(model) else Unit
            } else if (model is NewsModel.HotCommentNewsItem) {
                if (event.mediaId != model.news.mediaId) list.add(model) else Unit
            } else {
                list.add(model)
            }
        }
        fragment.newsAdapter?.submitList(list)
    }
}
