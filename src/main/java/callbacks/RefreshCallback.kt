package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldatix.android.brivobex.ui.mycontent.MyContentListFragment

/**
 * Pull-to-refresh of a user's content list: reloads it from the first page.
 */
class RefreshCallback(private val fragment: MyContentListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadNews(true)
    }
}
