/*
 * Removes from the fragment's adapter list every post row and recommendation row whose news id
 * matches the NoInterestedEvent. The remaining rows are submitted in their original order.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

internal class RemoveNoInterestCoroutine(private val fragment: BaseNewsContentFragment<*>, private val event: NoInterestedEvent) {

    fun run() {
        val newsId = event.newsId
        val sameNewsId: (ParagraphModel) -> Boolean = { it is ParagraphModel.NorPostItem && newsId == it.news.newsId }
        val recommondSameNewsId: (ParagraphModel) -> Boolean = { it is ParagraphModel.RecommendCommonNews && newsId == it.news.newsId }

        // Lists with forceType historyToday are left unchanged.
        if (fragment.forceType == "historyToday") return
        val baseBaseData = ArrayList<ParagraphModel>()
        // With no adapter the method returns without changes.
        val old = fragment.adapter?.currentList ?: return
        // Rows matching either predicate are skipped; every other row is appended to baseBaseData
        // in the order it had.
        val data = old.map {
            when {
                recommondSameNewsId(it) -> {}
                sameNewsId(it) -> {}
                else -> baseBaseData.add(it)
            }
        }
        fragment.adapter?.submitList(baseBaseData)
    }
}
