/*
 * Turns a delivered recommendation list into adapter content by launching WidgetListBuilder on the
 * fragment's lifecycle scope. When the fragment has no adapter, the list is dropped.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NewsListObserver(
    private val detail: BaseNewsContentFragment<*>
) : (List<News>) -> Unit {
    override fun invoke(rec: List<News>) {
        detail.adapter?.let { adapter ->
            detail.lifecycleScope.launch {
                WidgetListBuilder(adapter, detail, rec).run()
            }
        }
    }
}
