/*
 * Wraps one of two kinds of target as a LiveData observer, chosen by an integer type. Types 0 to 4
 * pass the value to a function target. Any other type treats the target as a news content fragment
 * and the value as a list of related news. It then appends a related-news paragraph after the
 * article and loads continued news.
 */
package app.cards

import androidx.lifecycle.Observer
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class ObserverWrapper(
    private val type: Int,
    private val target: Any
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> (target as ((Any?) -> Unit))(t)
            1 -> (target as ((Any?) -> Unit))(t)
            2 -> (target as ((Any?) -> Unit))(t)
            3 -> (target as ((Any?) -> Unit))(t)
            4 -> (target as ((Any?) -> Unit))(t)
            else -> (target as BaseNewsContentFragment<*>).let {
                // AI news needs only one related item and other news needs two. A null or empty
                // list skips the append but still loads continued news.
                val data = t as List<News>?
                val news = it.news ?: return@let
                //2条及以上才显示
                if (!data.isNullOrEmpty() && (data.size >= 2 || news.isAiNews())) {
                    val adp = it.adapter
                    if (adp != null) {
                        // Works on a copy because submitList ignores the same list instance.
                        val list = ArrayList(adp.currentList)
                        val listItem = ArrayList<ParagraphModel.NewsLastParagraph>()
                        list.forEach { p ->
                            if (p is ParagraphModel.NewsLastParagraph) {
                                listItem.add(p)
                            }
                        }
                        //没有最后一段在不要追加相关新闻
                        if (listItem.isEmpty()) {
                            // Leaving here, or on a null news, also skips loadFirstContinueNews.
                            return@let
                        }
                        try {
                            val item = ParagraphModel.RelatedNewsItem(data, news.isAiNews())
                            list.add(list.size, item)
                            // The item is mirrored into adParagraphs only when that list already
                            // has entries.
                            if (it.adParagraphs.size > 0) {
                                it.adParagraphs.add(it.adParagraphs.size, item)
                            }
                            adp.submitList(list)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message
                        }
                    }
                }
                it.loadFirstContinueNews()
            }
        }
    }
}
