/*
 * Pull-to-refresh for PreferenceNewsFragment reloads the fragment, then logs a Sum_Refresh_Click
 * event whose From value is the category name, or null when no category is set.
 */
package app.dispatch2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cards.PreferenceNewsFragment
import app.util.UpEventHelper as Analytics

/**
 * Pull-to-refresh listener; target must be a PreferenceNewsFragment.
 */
class ContinuationAdapter(val target: Any) : SwipeRefreshLayout.OnRefreshListener {
   override fun onRefresh() {
      val fragment = this.target as PreferenceNewsFragment
      fragment.refresh()
      val category = fragment.category
      Analytics.reportEventWithValue("Sum_Refresh_Click", "From", category?.name)
   }
}
