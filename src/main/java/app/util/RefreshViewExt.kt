package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

/** A pull to refresh may start: the layout is enabled and not refreshing already. */
fun SwipeRefreshLayout.isRefreshAllowed(): Boolean = isEnabled && !isRefreshing

/** Sets up a tab pager before its adapter is set: no edge glow on its inner list. */
fun ViewPager2.configurePager() = disableOverScroll(this)
