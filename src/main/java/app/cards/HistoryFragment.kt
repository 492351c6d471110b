/*
 * Shows the user's history news feed on top of the shared news-list fragment and adds task and map
 * shortcuts to its menu. A refresh-power event or loadNextPage restarts the history from its first
 * page. The observer set up in clearSubscriptions turns each emitted list into content, an empty
 * view or a no-network view. Time on screen runs from onResume to onPause and is reported only
 * while the exposure flag is set.
 */
package app.cards

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.bus.EventBus
import app.bus.EventBusHolder
import app.http.api.isConnected
import app.selnetix.BaseNewsListFragment
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import election.ScrollToTopTask2
import kotlinx.coroutines.Dispatchers

class HistoryFragment : BaseNewsListFragment("Home_History") {
    /**
     * Set on each onResume and read in onPause as the start of the visible period.
     */
    var resumeTimeMillis = 0L

    companion object {
        const val INITIAL_ZERO = 0
    }

    private val viewModel: HistoryNewsViewModel by viewModels()
    /**
     * Kept across recreation through the saved-instance bundle; it defaults to true on a fresh
     * start.
     */
    var isExposureCurrentShowFragment = false
    override fun initViews() {
        super.initViews()
        binding?.let { safeBinding ->
            safeBinding.mainMenu.actionTask.visibility = View.VISIBLE
            // The points icon reports a click event before opening TaskActivity, and does nothing
            // if the fragment has no activity.
            safeBinding.mainMenu.actionTask.setOnDebouncedClickListener {
                activity?.let { activity ->
                    UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
                    TaskActivity.start(activity, "Home_PointsIcon")
                }
            }
            safeBinding.mainMenu.actionMap.visibility = View.VISIBLE
            safeBinding.mainMenu.actionMap.setOnDebouncedClickListener {
                SafetyMapActivity.start(requireActivity(), "Home")
            }

            safeBinding.newsList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c1_1
                )
            )
        }

    }

    override fun initObservers() {
        super.initObservers()
        val eventBus = EventBusHolder.instance.get()
        // With no bus instance held, no observer is registered and refresh-power events are
        // ignored.
        eventBus?.observeEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            loadNextPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExposureCurrentShowFragment =
            savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onPause() {
        super.onPause()
        // Reports the interval from the last onResume to now; with the flag off, only the
        // animation is paused.
        if (isExposureCurrentShowFragment) {
            UpEventHelper.reportShowTimes(
                resumeTimeMillis,
                System.currentTimeMillis(),
                "History"
            )
        }
        binding?.mainMenu?.giftAnimation?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        binding?.mainMenu?.giftAnimation?.resumeAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", isExposureCurrentShowFragment)
    }

    /**
     * This restarts from the beginning: it cancels any running load, marks more pages as available
     * and resets the page token before fetching.
     */
    override fun loadNextPage() {
        binding?.swipeRefresh?.let { swipe ->
            if (!swipe.isRefreshing) swipe.isRefreshing = true
        }
        with(viewModel) {
            loadJob?.cancel()
            hasMore = true
            nextToken = ""
            loadHistoryNews()
        }
    }

    override fun getPageName(): String {
        return viewModel.nextToken
    }

    /**
     * Registers an observer on newsLiveData with this fragment as lifecycle owner, so emissions
     * are handled only while the fragment's lifecycle allows.
     */
    override fun clearSubscriptions() {
        viewModel.newsLiveData.observe(this) { newsList ->
            val isSwipeRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false
            // 空数据时显示UI
            if (newsList.isNullOrEmpty()) {
                // With an empty list, no network shows the empty view; otherwise the no-network
                // view with its retry goes up.
                if (!requireContext().isConnected()) {
                    showEmptyView()
                } else {
                    showNoNetworkView()
                }
            } else {
                showContent()
                // ScrollToTopTask2 receives the refreshing state read before the indicator was
                // cleared.
                adapter?.submitList(newsList, ScrollToTopTask2(isSwipeRefreshing, this))
            }
        }
    }

    /**
     * Unlike loadNextPage, this leaves the current token and any running job untouched.
     */
    override fun onRefreshRequested() {
        viewModel.loadHistoryNews()
    }

    override fun loadFirstPage() {
        viewModel.loadHistoryNews()
    }
}
