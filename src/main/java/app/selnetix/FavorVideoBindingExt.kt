package app.selnetix

import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.FavorVideoBinding

// The video grid fragments name two of the favor_video views differently.

/** The pull-to-refresh layout (refresh_layout). */
val FavorVideoBinding.swipeRefresh: SwipeRefreshLayout get() = refreshLayout

/** The container the empty view goes into: the scroll view shown instead of the grid. */
val FavorVideoBinding.content: ViewGroup get() = scroll
