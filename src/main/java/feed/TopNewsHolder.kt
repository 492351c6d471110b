package feed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaldatix.android.brivobex.model.News

/**
 * The top-news module under a news detail: a pager of pages of news, pageSize to a page.
 */
class TopNewsHolder(val pager: ViewPager2, private val pageSize: Int) : RecyclerView.ViewHolder(pager) {
    var newsList: List<News> = emptyList()

    fun pageIndex(): Int = pager.currentItem

    /** The news of the page now shown. */
    fun visibleNews(): List<News?> {
        val from = pageIndex() * pageSize
        if (from >= newsList.size) return emptyList()
        return newsList.subList(from, minOf(from + pageSize, newsList.size))
    }
}
