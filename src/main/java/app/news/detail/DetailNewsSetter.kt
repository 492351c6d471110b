/*
 * A function object that, when invoked with a News, stores it as the fragment's lastNews and
 * changes nothing else.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class DetailNewsSetter(
    private val detailHolder: BaseNewsContentFragment<*>
) : (News) -> Unit {
    override fun invoke(news: News) {
        detailHolder.lastNews = news
    }
}
