/*
 * Inserts cached news for the fragment's city into the fragment's adapter list as recommendation
 * rows. They go just after the last visible row when that row is a post or a recommendation, and
 * otherwise before the first such row. Repeated recommendation ids are then dropped and the list
 * is resubmitted.
 */
package app.news.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util.NewsCityCache
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

internal class FeedRecommendContextNewsJob(private val fragment: BaseNewsContentFragment<*>, private val recyclerView: RecyclerView) {
    suspend fun run() {
        val recommendNewsList: MutableList<ParagraphModel.RecommendCommonNews> = ArrayList()
        val cityId = fragment.cityId
        // Returns before reading the cache or touching the adapter once the fragment is detached
        // or its activity is finishing or destroyed.
        if (!fragment.isAdded || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed) return
        val list = NewsCityCache.newsByCity[cityId]?.toList() ?: emptyList()
        for (news in list) {
            val model = ParagraphModel.RecommendCommonNews(news)
            recommendNewsList.add(model)
        }
        if (recommendNewsList.isNotEmpty()) {
            // A layout manager that is not a LinearLayoutManager, or no visible row, gives -1, so
            // nothing is inserted.
            val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
            if (lastVisibleItem == -1) return
            val currentList = (fragment.adapter?.currentList ?: emptyList()).toMutableList()
            val visibleItem = currentList.getOrNull(lastVisibleItem)
            when (visibleItem) {
                is ParagraphModel.NorPostItem, is ParagraphModel.RecommendCommonNews -> {
                    currentList.addAll(lastVisibleItem + 1, recommendNewsList)
                }

                else -> {
                    // If the list holds no post or recommendation row, index is -1, nothing is
                    // inserted, and the unchanged list is still filtered and submitted below.
                    val index = currentList.indexOfFirst { it is ParagraphModel.NorPostItem || it is ParagraphModel.RecommendCommonNews }
                    if (index != -1) {
                        currentList.addAll(index, recommendNewsList)

                    }
                }
            }
            // Keep only the first occurrence of each recommended news id
            val seenNewsIds = LinkedHashSet<Long>()
            // Rows that are not recommendations always pass; add returns false for an id already
            // in the set, so for ids 5, 7, 5 in list order the second 5 is dropped.
            val newList = currentList.filter { it !is ParagraphModel.RecommendCommonNews || seenNewsIds.add(it.news.newsId) }
            fragment.adapter?.submitList(newList)
        }
    }
}
