package app.dispatch2

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NewsListBinding
import app.search.SearchContentFragment

/**
 * Pull-to-refresh listener of the search results: first is the list binding, second the
 * SearchContentFragment.
 */
class EventAdapter(val first: Any, val second: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

   override fun onRefresh() {
      val binding = this.first as NewsListBinding
      val fragment = this.second as SearchContentFragment
      val actionTop: View = binding.mainMenu.actionTop
      // Alpha is also zeroed so the back-to-top button stays hidden until scrolling shows it
      // again.
      actionTop.visibility = View.GONE
      binding.mainMenu.actionTop.alpha = 0.0F
      fragment.scrollListenerDelegate.value.reset()
      fragment.refreshContent()
   }
}
