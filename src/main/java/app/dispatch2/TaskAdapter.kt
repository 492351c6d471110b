/*
 * Handles pull-to-refresh for two fragments, chosen by kind. A FollowFragment refreshes and logs
 * an analytics event. A SearchMediasFragment updates its network-error state, jumps back to the
 * top and reloads.
 */
package app.dispatch2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MediaListBinding
import app.follow.FollowFragment
import app.startup2.NetworkUtils
import app.search.SearchMediasFragment
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R

/**
 * Pull-to-refresh listener; kind 6 refreshes a FollowFragment, any other kind a
 * SearchMediasFragment.
 */
class TaskAdapter(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
   override fun onRefresh() {
      when (this.kind) {
         6 -> {
            val fragment = this.target as FollowFragment
            fragment.refresh()
            Analytics.reportEventWithValue("Sum_Refresh_Click", "From", fragment.getString(R.string.App_Home_Follow))
         }
         else -> {
            val fragment = this.target as SearchMediasFragment
            // The error shows when no network is available, yet reload still runs afterwards; the
            // scroll is skipped when binding is null.
            fragment.showNetworkError(!NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext()))
            val binding = fragment.binding
            binding?.recyclerView?.scrollToPosition(0)
            fragment.reload()
         }
      }

   }
}
