/*
 * Lists schedule news items for the election screens, backed by ElectionViewModel. initViews first
 * works out whether the host intent carries the detail flag, then takes a source code from the
 * host's companion state before base setup runs. The first page, refresh and next-page hooks all
 * call loadSchedule with that code. In detail mode they also pass the stored schedule's specialId;
 * otherwise they pass null. clearSubscriptions registers an event-bus observer for subscription
 * changes and a LiveData observer that renders results and chooses the empty or no-network views.
 */
package com.zaldatix.android.brivobex.ui.election

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.ElectionSubscriptionEvent
import app.startup2.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.selnetix.BaseNewsListFragment
import app.util.UpEventHelper as Analytics

class ElectionScheduleFragment : BaseNewsListFragment {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: ElectionViewModel by viewModels()
    /**
     * True only when the host intent carries "intent_schedule_detail" set to true.
     */
    var fromDetail = false

    /**
     * Used when no tag is given; ElectionHomeFragment passes its own tag through the other
     * constructor.
     */
    constructor() : super("calender_NewsList")

    constructor(fromTag: String) : super(fromTag)

    /**
     * Holds the host's source code (ElectionActivity.currentFrom or
     * ElectionScheduleDetailActivity.fromSource), 0 for other hosts, and is passed as
     * loadSchedule's first argument.
     */
    var tabIndex: Int = 0


    override fun initViews() {
        fromDetail =
            activity?.intent?.getBooleanExtra("intent_schedule_detail", false) ?: false
        if (fromDetail) {
            // Set before super.initViews so base setup runs with the detail tag.
            sourceTag = "election_schedule_detail"
        }

        activity?.let {
            tabIndex = when (it) {
                is ElectionActivity -> {
                    ElectionActivity.currentFrom
                }
                is ElectionScheduleDetailActivity -> {
                    ElectionScheduleDetailActivity.fromSource
                }
                else -> 0
            }
        }
        super.initViews()

    }

    override fun loadFirstPage() {
        if (fromDetail) {
            // In detail mode with no stored schedule, nothing is requested.
            ElectionScheduleDetailActivity.selectedSchedule?.let {
                viewModel.loadSchedule(tabIndex, it.specialId)
            }
        } else {
            viewModel.loadSchedule(tabIndex, null)
        }

    }

    override fun onRefreshRequested() {
        if (fromDetail) {
            ElectionScheduleDetailActivity.selectedSchedule?.let {
                viewModel.loadSchedule(tabIndex, it.specialId)
            }
        } else {
            viewModel.loadSchedule(tabIndex, null)
        }
    }


    override fun loadNextPage() {
        val model = viewModel
        // Cancels any running load and puts the view model in refresh state with an empty token,
        // so this issues the same request as the first page.
        model.loadJob?.cancel(null)
        model.isRefresh = true
        model.scheduleToken = ""
        if (fromDetail) {
            ElectionScheduleDetailActivity.selectedSchedule?.let {
                model.loadSchedule(tabIndex, it.specialId)
            }
        } else {
            model.loadSchedule(tabIndex, null)
        }
    }

    override fun getPageName(): String {
        // Empty right after loadNextPage resets the token.
        return viewModel.scheduleToken
    }

    override fun clearSubscriptions() {
        // Observes while at least CREATED, on the main dispatcher without re-posting; each event
        // launches a lifecycleScope coroutine that applies the update.
        EventBusHolder.provider.get()?.observeEvent(
            this,
            ElectionSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: ElectionSubscriptionEvent ->
            lifecycleScope.launch {
                updateSubscriptionStatus(event)
            }
        }

        viewModel.scheduleNewsLiveData.observe(this@ElectionScheduleFragment, Observer {
            val viewBinding = binding
            // Captured before the spinner is cleared so that only a pull-to-refresh scrolls back
            // to the top.
            val refreshing = viewBinding?.swipeRefresh?.isRefreshing ?: false
            viewBinding?.swipeRefresh?.setRefreshing(false)
            // With no network an empty result shows the empty view; with network it shows the
            // no-network view with its retry.
            if (it.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showEmptyView()
                } else {
                    showNoNetworkView()
                }
            } else {
                showContent()
                // Ads are enabled only once there is content to show.
                adapter?.adEnabled = true
                // The commit callback runs after the diff is applied, so position 0 is the new
                // first item.
                adapter?.submitList(it) {
                    if (refreshing) {
                        binding?.recyclerView?.scrollToPosition(0)
                    }
                }
            }
        })
    }

    override fun onVisible() {
        Analytics.logEvent("Election_Calendar_Show")
    }

    /**
     * Delegates to applySubscriptionUpdate with this fragment as the target.
     */
    fun updateSubscriptionStatus(event: ElectionSubscriptionEvent) = applySubscriptionUpdate(this, event)

}
