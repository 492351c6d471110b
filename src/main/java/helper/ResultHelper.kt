package helper

import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Shows a failed page load on a list that already holds rows: the last row (the footer) is
 * redrawn in its no-network state; the rows already shown stay.
 */
class ResultHelper(private val adapter: RecyclerView.Adapter<*>) {

    fun showNetWorkError(news: List<NewsModel>) {
        val count = adapter.itemCount
        if (news.isEmpty() && count > 1) {
            adapter.notifyItemChanged(count - 1, "local_expand_no_network")
        }
    }
}
