package app.home

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.MediaOfflineEvent
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.PreferenceEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshHomeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNewTabEvent
import com.zaldatix.android.brivobex.core.eventbus.UserCountryChangeEvent
import com.zaldatix.android.brivobex.model.HomeTabModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.rsp.TopicName
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity
import com.zaldatix.android.brivobex.ui.settings.PreferenceSettingsActivity
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import app.base.BaseFragment
import app.binding.NewsFragmentBinding
import app.cards.HeadlinesFragment
import app.cards.ForyouFragment
import app.cards.HistoryFragment
import app.cards.PreferenceNewsFragment
import app.cards.TopicMainFragment
import app.city.HomeTabPagerAdapter
import app.holders.SearchHistoryRepository
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.CrashReporter
import app.util.DateHelper
import app.util.UpEventHelper
import app.util.configurePager
import app.util.dpToPx
import app.util.isListenNewsEnabled
import app.util.isRefreshAllowed
import app.util.setOnDebouncedClickListener as setDebouncedOnClickListener
import app.bus.EventBusHolder
import json.GsonProvider
import news.top.TopNewsFragment
import ui.dialog.TodayHistoryPopup
import ui.dialog.NoAdDialog
import app.net.errors.UserSession
import app.location.CityLocator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList

class NewsFragment : BaseFragment<NewsFragmentBinding>() {

    internal var currentTab = 0
    private var tabMode = TAB_MODE_FOLLOW

    var pageDelegate: HomeTabPagerAdapter? = null

    companion object {
        private const val FEED_TAB_POSITION = 0
        private const val HEADLINES_TAB_POSITION = 1
        private const val HISTORY_TAB_POSITION = 2
        private const val TOPNEWS_TAB_POSITION = 3

        /**
         * TAB_MODE_FOLLOW (4) is used both as a mode value and as a page position in the `when`
         * blocks. Position 4 is the topic tab only in topic mode. Otherwise it is the first
         * preference tab.
         */
        private const val TAB_MODE_FOLLOW = 4
        /**
         * Topic mode is switched on only in setupViews, and only when a non-empty stored topic
         * list was read.
         */
        private const val TAB_MODE_TOPIC = TAB_MODE_FOLLOW + 1

        /**
         * Shared across instances through the companion object. setupViews replaces it with
         * whatever topic list it managed to read.
         */
        var cachedTopicNames = ArrayList<TopicName>()

        /**
         * These message codes debounce the "show" analytics. A post is delayed 300 ms, and a
         * repeat before it fires replaces it.
         */
        private const val MSG_SHOW_FORYOU = 1
        private const val MSG_SHOW_TOPNEWS = 2
    }

    var pendingScroll = false
    private var historyTabView: View? = null
    private var tipNews: News? = null

    private var foryouShowPending = false
    private var topNewsShowPending = false

    private val categoryProvider: SearchHistoryRepository = SearchHistoryRepository()
    internal val tabModels: ArrayList<HomeTabModel> = ArrayList()

    private var tipPopup: TodayHistoryPopup? = null

    var tabMediator: TabLayoutMediator? = null

    var foryouSource = "Other"
    var topNewsSource = "tab"

    private var pageSelectedOnce = false

    /**
     * Runs on the main looper, so the pending flags and source strings are only touched on the
     * main thread by these handlers.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_FORYOU -> {
                    // The flag is set by onResume, trackTabEvent or a page selection. It is
                    // cleared after one report, so one shown period yields at most one event.
                    if (foryouShowPending) {
                        UpEventHelper.reportSimpleEvent("Home_Foryou_Show")
                        CoreBusinessEvent.onEvent("Home_Foryou_Show", foryouSource)
                        // The source goes back to "Other" after each report, so a source set for
                        // one showing does not leak into the next.
                        foryouSource = "Other"
                        foryouShowPending = false
                    }
                }

                MSG_SHOW_TOPNEWS -> {
                    if (topNewsShowPending) {
                        UpEventHelper.reportEventWithValue(
                            "TopNews_Module_Show",
                            "From",
                            topNewsSource
                        )
                        UpEventHelper.reportEventWithValue(
                            "TopNews_Show",
                            "From",
                            "Topnews_Module"
                        )
                        // Reset to "tab" so that later showings default to the tab source unless a
                        // caller sets it again.
                        topNewsSource = "tab"

                        topNewsShowPending = false
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the pager off the main thread on Dispatchers.IO. Nothing runs when the view binding
     * is already gone, so a call after onDestroyView does nothing.
     */
    private fun loadHomeContent() {
        binding?.let { currentBinding ->
            lifecycleScope.launch(
                NewsCoroutines.exceptionLogger + Dispatchers.IO,
                CoroutineStart.DEFAULT
            ) {
                refreshAdapterJob(this@NewsFragment, currentBinding, false)
            }
        }
    }

    /**
     * The order of the fixed tabs must match the position constants: For you 0, Latest 1, History
     * 2, Top News 3. Every `when (currentTab)` branch relies on this order.
     */
    fun updateTabs() {
        // Locked on the fragment so that two rebuilds cannot interleave their clear() and add()
        // calls on tabModels.
        synchronized(this) {
            try {
                // Cleared first, so an exception further down leaves a partial list. The fixed
                // tabs may be in it but the followed categories may not. The failure is only
                // reported.
                tabModels.clear()
                val tabFollows = categoryProvider.getNewsMediaCategoriesByIds(getTopicIds())
                tabModels.add(
                    HomeTabModel.TabForyou(
                        getString(R.string.App_Home_Foryou),
                        "foryou"
                    )
                )
                tabModels.add(
                    HomeTabModel.TabHeadlines(
                        getString(R.string.App_Home_Latest),
                        "latest"
                    )
                )
                tabModels.add(
                    HomeTabModel.TabHistory(
                        getString(R.string.App_Home_History),
                        "history"
                    )
                )
                tabModels.add(
                    HomeTabModel.TabTopNews(
                        getString(R.string.App_Top_News),
                        "topnews"
                    )
                )
                // The topic tab, when present, takes index 4, which is the same value as
                // TAB_MODE_FOLLOW. Followed categories then start at 5. Without it they start at
                // 4.
                if (isTopicTabEnabled()) {
                    tabModels.add(
                        HomeTabModel.TabTopic(
                            getString(R.string.App_Topic),
                            "topic"
                        )
                    )
                }

                tabFollows.size
                tabModels.size

                // One TabPreference per followed category, in the order getFollowCategories
                // returns them. An empty result leaves only the fixed tabs.
                tabFollows.forEachIndexed { _, category ->
                    category.name
                    tabModels.add(HomeTabModel.TabPreference(category))
                }
            } catch (e: Exception) {
                CrashReporter.reportThrottled("updateFragments", e)
            }
        }
    }

    /**
     * Must run while currentTab still names the outgoing tab. onPageSelected calls it before
     * updating currentTab.
     */
    fun onFragmentHidden() {
        try {
            when (currentTab) {
                FEED_TAB_POSITION -> getFeedFragment()
                HEADLINES_TAB_POSITION -> {
                    val headlinesFragment = getHeadlinesFragment()
                    // Drops a queued exposure message so that a hidden Latest tab does not report
                    // an exposure after it has left the screen.
                    if (headlinesFragment != null &&
                        headlinesFragment.showHandler.hasMessages(headlinesFragment.refreshMessage)
                    ) {
                        headlinesFragment.showHandler.removeMessages(headlinesFragment.refreshMessage)
                    }
                }
                HISTORY_TAB_POSITION -> {
                    getHistoryFragment()
                }
                TOPNEWS_TAB_POSITION -> {
                    getTopNewsFragment()
                }
                // At position 4 in topic mode, the hidden notice goes to the current inner page of
                // the topic container. In follow mode it goes to the preference page.
                TAB_MODE_FOLLOW -> {
                    if (isTopicTabEnabled()) {
                        getTopicsFragment()?.let { topicsFragment ->
                            topicsFragment.fragmentVisible = true
                            topicsFragment.findTabFragment(topicsFragment.currentTab)?.cancelTopicShowReport()
                        }
                    } else {
                        getPageFragment(currentTab)?.cancelTopicMessage()
                    }
                }
                else -> {
                    getPageFragment(currentTab)?.cancelTopicMessage()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportThrottled("onFragmentNotDisplayed", e)
        }
    }

    /**
     * Mirrors onFragmentHidden for the tab now in currentTab.
     */
    fun onFragmentShown() {
        try {
            when (currentTab) {
                FEED_TAB_POSITION -> {
                    getFeedFragment()?.reportVisibleExposure()
                }
                HEADLINES_TAB_POSITION -> {
                    getHeadlinesFragment()?.reportExposure()
                }
                HISTORY_TAB_POSITION -> {
                    getHistoryFragment()?.let { historyFragment ->
                        val adapter = historyFragment.adapter
                        historyFragment.binding?.newsList?.let { recyclerView ->
                            val layoutManager = recyclerView.layoutManager
                            // Visible rows can only be read from a LinearLayoutManager. Any other
                            // layout manager skips the History visibility report.
                            if (layoutManager is LinearLayoutManager) {
                                val firstVisibleItemPosition =
                                    layoutManager.findFirstVisibleItemPosition()
                                val lastVisibleItemPosition =
                                    layoutManager.findLastVisibleItemPosition()
                                historyFragment.scrollListener.reportExposures(
                                    recyclerView,
                                    firstVisibleItemPosition,
                                    lastVisibleItemPosition,
                                    layoutManager
                                )
                            }
                        }
                    }
                }
                TOPNEWS_TAB_POSITION -> {
                    getTopNewsFragment()?.onTabShown()

                }
                TAB_MODE_FOLLOW -> {
                    if (isTopicTabEnabled()) {
                        getTopicsFragment()?.let { topicsFragment ->
                            topicsFragment.fragmentVisible = true
                            UpEventHelper.reportSimpleEvent("Home_Topics_Show")
                            topicsFragment.findTabFragment(topicsFragment.currentTab)?.scheduleTopicShowReport()
                        }
                    } else {
                        getPageFragment(currentTab)?.reportVisibleItems()
                    }
                }
                else -> {
                    getPageFragment(currentTab)?.reportVisibleItems()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportThrottled("onFragmentShow", e)
        }
    }

    /**
     * Actions waiting for the home screen to be displayed. They are drained first in, first out by
     * showAndRunPending.
     */
    private val pendingActions: LinkedList<() -> Unit> = LinkedList()

    /**
     * The tab is marked shown before the queued actions run, so a popup queued by showHistoryTip
     * appears over a visible tab. The queue is empty afterwards.
     */
    fun showAndRunPending() {
        onFragmentShown()
        while (!pendingActions.isEmpty()) {
            pendingActions.poll()?.invoke()
        }
    }

    /**
     * Uses the pager's currentItem rather than currentTab. A refresh event therefore hits whatever
     * page is on screen even before onPageSelected has run.
     */
    fun refreshCurrentTab() {
        binding?.let { currentBinding ->
            try {
                if (context != null) {
                    when (currentBinding.pager.currentItem) {
                        FEED_TAB_POSITION -> {
                            val feedFragment = getFeedFragment()
                            feedFragment?.refreshNews()
                        }
                        HEADLINES_TAB_POSITION -> {
                            val headlinesFragment = getHeadlinesFragment()
                            headlinesFragment?.requestRefresh()
                        }
                        HISTORY_TAB_POSITION -> {
                            val fragment = getHistoryFragment()
                            fragment?.onRefreshRequested()
                        }
                        TOPNEWS_TAB_POSITION -> {
                            val fragment = getTopNewsFragment()
                            fragment?.refreshData()

                        }
                        TAB_MODE_FOLLOW -> {
                            if (isTopicTabEnabled()) {
                                getTopicsFragment()
                            } else {
                                getPageFragment(currentBinding.pager.currentItem)?.requestRefresh()
                            }
                        }
                        else -> {
                            getPageFragment(currentBinding.pager.currentItem)?.requestRefresh()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancels a pending For you show report. A later post then restarts the 300 ms window instead
     * of adding a second message.
     */
    fun cancelForyouMessage() {
        if (handler.hasMessages(MSG_SHOW_FORYOU)) {
            handler.removeMessages(MSG_SHOW_FORYOU)
        }
    }

    /**
     * When the feature is off, the whole entry is hidden and the stored open time and flags are
     * ignored.
     */
    fun updateListenNewsEntry() {
        isListenNewsEnabled()
        if (isListenNewsEnabled()) {
            val lastOpenTime = try {
                MMKV.defaultMMKV().decodeString("KEY_LISTEN_NEWS_OPEN_TIME") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // The last open date is compared as a day-month-year string. Any earlier day, or no
            // stored value (empty string), counts as not opened today.
            val openedToday = lastOpenTime == DateHelper.formatDmyDash(System.currentTimeMillis())

            val morningPending = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_MORNING", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val eveningPending = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_EVENING", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            val listenDot = binding?.layoutTop?.ivListenNewsDot
            if (listenDot != null) {
                // The dot shows if the entry was not opened today or either morning or evening
                // flag is pending. It is hidden only when all three say otherwise.
                listenDot.visibility =
                    if (!openedToday || morningPending || eveningPending) View.VISIBLE else View.GONE
            }
            binding?.layoutTop?.ivListenNews?.isSelected =
                if (AudioService.getPlayState() != 0) {
                    AudioService.isPlaying()
                } else {
                    false
                }
        } else {
            binding?.layoutTop?.llListenNews?.visibility = View.GONE
        }
    }

    fun updateLocationText() {
        binding?.layoutTop?.tvCity?.text = CityLocator.getCityDisplayName()
    }

    /**
     * The red dot stays until the add action has been clicked once. That click stores true under
     * topicTipKey.
     */
    fun updateTopicTip() {
        val hasShown = try {
            MMKV.defaultMMKV().decodeBool(topicTipKey, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (hasShown) {
            binding?.ivRedDot?.visibility = View.GONE
        } else {
            binding?.ivRedDot?.visibility = View.VISIBLE
        }
    }

    private val topicTipKey = "click_home_action_add"

    val viewModel = NewsViewModel()

    /**
     * Needs the History tab view captured by the popup observer and a foreground MainActivity.
     * Otherwise nothing is shown or queued.
     */
    fun showHistoryTip() {
        val activity = this.activity ?: return
        val history = historyTabView
        if (history != null && activity is MainActivity && !activity.isInBackground) {
            // If home is the current screen the tip shows at once. Otherwise it is queued and
            // replayed by showAndRunPending when home is shown again.
            if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
                tipPopup?.showAtAnchor(tipNews?.showTitle.orEmpty(), history)
            } else {
                val command: () -> Unit = {
                    tipPopup?.showAtAnchor(tipNews?.showTitle.orEmpty(), history)
                }
                if (requireActivity() is MainActivity) {
                    if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
                        command.invoke()
                    } else {
                        pendingActions.offer(command)
                    }
                }
            }
        }
    }

    /**
     * Repeats the show analytics of onPageSelected for the current tab without a page change.
     */
    fun trackTabEvent() {
        try {
            when (currentTab) {
                FEED_TAB_POSITION -> {
                    foryouShowPending = true
                    cancelForyouMessage()
                    // Delayed 300 ms, so rapid selections within that window produce one For you
                    // report.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_FORYOU, 300)
                }
                HEADLINES_TAB_POSITION -> UpEventHelper.reportSimpleEvent("Home_Headlines_Show")
                HISTORY_TAB_POSITION -> UpEventHelper.reportSimpleEvent("Home_History_Show")
                TOPNEWS_TAB_POSITION -> {
                    scheduleTopNewsTip()
                }
                TAB_MODE_FOLLOW -> {
                    if (isTopicTabEnabled()) {
                        UpEventHelper.reportSimpleEvent("Home_Topic_Show")
                    } else {
                        // A guard for positions beyond the model list. Only preference tabs report
                        // a per-category event.
                        if (currentTab < tabModels.size) {
                            val tabModel = tabModels[currentTab]
                            if (tabModel is HomeTabModel.TabPreference) {
                                UpEventHelper.reportSimpleEvent("Home_${tabModel.category.name}_Show")
                            }
                        }
                    }
                }
                else -> {
                    if (currentTab < tabModels.size) {
                        val tabModel = tabModels[currentTab]
                        if (tabModel is HomeTabModel.TabPreference) {
                            UpEventHelper.reportSimpleEvent("Home_${tabModel.category.name}_Show")
                        }
                    }
                }
            }
        }  catch (e: Throwable) {
            CrashReporter.reportThrottled("updateEvent", e)
        }
    }

    fun updateVipIcon() {
        binding?.layoutTop?.let { layout ->
            if (UserSession.isVip()) {
                // The VIP and non-VIP animations use different sizes: 28 dp versus 34 dp square,
                // converted to pixels before assignment.
                layout.lottieVip.layoutParams.width = 28.dpToPx().toInt()
                layout.lottieVip.layoutParams.height = 28.dpToPx().toInt()
                layout.lottieVip.setAnimation(R.raw.json_vip2)
            } else {
                layout.lottieVip.layoutParams.width = 34.dpToPx().toInt()
                layout.lottieVip.layoutParams.height = 34.dpToPx().toInt()
                layout.lottieVip.setAnimation(R.raw.json_vip_not_opened2)
            }
            // Restarts playback after the animation source changes. Otherwise the new animation
            // would not play.
            layout.lottieVip.playAnimation()
        }
    }

    override fun createBinding(): NewsFragmentBinding {
        return NewsFragmentBinding.inflate(layoutInflater, null, false)
    }

    override fun setupViews() {
        // Read the topic list stored in MMKV; if it can't be read, report it and clear the stored entries
        val arrayTopic = ArrayList<TopicName>()
        var tempValue = ""
        try {
            val arrayIndex = try {
                MMKV.defaultMMKV().decodeInt("KEY_HOME_TOPIC_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            (0 until arrayIndex).forEach { i ->
                val key = "KEY_HOME_TOPIC$i"
                // Keeps the last raw value outside the loop so the crash report can include the
                // entry that failed to parse.
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Empty or missing entries are skipped without failing the whole read.
                if (!TextUtils.isEmpty(tempValue)) {
                    val topicName = GsonProvider.getGson().fromJson<TopicName>(
                        tempValue,
                        TopicNameTypeToken().type
                    )
                    arrayTopic.add(topicName)
                }
            }
        } catch (e: Throwable) {
            // On any read or parse failure every indexed key and the count are removed. The next
            // start then reads an empty list instead of failing again.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key KEY_HOME_TOPIC, tempValue $tempValue, class ${TopicName::class}")
                FirebaseCrashlytics.getInstance().recordException(e)
                val kv = MMKV.defaultMMKV()
                val arrayIndex = try {
                    MMKV.defaultMMKV().decodeInt("KEY_HOME_TOPIC_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                (0 until arrayIndex).forEach { i ->
                    val key = "KEY_HOME_TOPIC$i"
                    kv.removeValueForKey(key)
                }
                kv.removeValueForKey("KEY_HOME_TOPIC_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Topics parsed before a failure are kept. Only the stored copy is wiped.
        cachedTopicNames = arrayTopic

        // A non-empty list switches the fragment to topic mode. This changes how position 4 is
        // treated everywhere.
        if (arrayTopic.isNotEmpty()) {
            tabMode = TAB_MODE_TOPIC
            cachedTopicNames.toString()
        }

        binding?.let { b ->
            b.layoutTop.ivStartTip.visibility = View.VISIBLE
            updateLocationText()
            // The pager is configured before the adapter is built asynchronously, so the
            // page-change callback below is in place before pages arrive.
            b.pager.configurePager()
            binding?.let { currentBinding ->
                lifecycleScope.launch(NewsCoroutines.exceptionLogger + Dispatchers.IO, CoroutineStart.DEFAULT) {
                    InitAdapterCoroutine(
                        this@NewsFragment,
                        currentBinding
                    ).run()
                }
            }
            // Keeps one neighbouring page alive on each side. Pages further away may be destroyed,
            // and then their getters return null.
            b.pager.offscreenPageLimit = 1
            b.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Order matters: hide the old tab under the old currentTab, switch, show the new
                // tab, then restart its exposure timer.
                override fun onPageSelected(position: Int) {
                    onFragmentHidden()

                    currentTab = position
                    onFragmentShown()
                    updateExposureTime(true)

                    // The first selection, fired when the adapter is first attached, only sets the
                    // flag. Show analytics start with the second selection.
                    if (pageSelectedOnce) {
                        try {
                            when (currentTab) {
                                FEED_TAB_POSITION -> {
                                    foryouShowPending = true
                                    cancelForyouMessage()
                                    handler.sendEmptyMessageDelayed(MSG_SHOW_FORYOU, 300)
                                }
                                HEADLINES_TAB_POSITION -> UpEventHelper.reportSimpleEvent("Home_Headlines_Show")
                                HISTORY_TAB_POSITION -> {
                                    binding?.let { currentBinding ->
                                        val tab = currentBinding.tabLayout.getTabAt(currentTab)
                                        val historyTab = tab?.text?.toString()
                                        if (historyTab == getString(R.string.App_Home_History)) {
                                            tab.orCreateBadge.setVisible(false)
                                        }
                                    }
                                    // Leaving a History tip open after switching to History would
                                    // cover the tab it points at.
                                    val popup = tipPopup
                                    if (popup != null && popup.isShowing) {
                                        tipPopup?.dismiss()
                                    }
                                    UpEventHelper.reportSimpleEvent("Home_History_Show")
                                }
                                TOPNEWS_TAB_POSITION -> {
                                    // Top News reports wait for the 300 ms handler. Rapid swipes
                                    // give one module show.
                                    topNewsShowPending = true
                                    scheduleTopNewsTip()
                                }
                                TAB_MODE_FOLLOW -> {
                                    if (isTopicTabEnabled()) {
                                        val tab = b.tabLayout.getTabAt(position)
                                        val topicTab = tab?.text?.toString()
                                        if (topicTab == getString(R.string.App_Home_History)) {
                                            tab.orCreateBadge.setVisible(false)
                                        }
                                        UpEventHelper.reportSimpleEvent("Home_Topic_Show")

                                    } else {
                                        if (position < tabModels.size) {
                                            val tabModel = tabModels[position]
                                            if (tabModel is HomeTabModel.TabPreference) {
                                                UpEventHelper.reportSimpleEvent("Home_${tabModel.category.name}_Show")
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    if (position < tabModels.size) {
                                        val tabModel = tabModels[position]
                                        if (tabModel is HomeTabModel.TabPreference) {
                                            UpEventHelper.reportSimpleEvent("Home_${tabModel.category.name}_Show")
                                        }
                                    }
                                }
                            }
                        }  catch (e: Throwable) {
                            CrashReporter.reportThrottled("onPageSelected", e)
                        }
                    } else {
                        pageSelectedOnce = true
                    }
                }
            })
            updateTopicTip()
        }
    }

    /**
     * Subscriptions are tied to this fragment's lifecycle through the event bus observers.
     */
    override fun setupListeners() {
        EventBusHolder.getBus()?.observeEvent(
            this,
            RefreshHomeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshHomeEvent ->
            refreshCurrentTab()
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: ListenNewsPlayStatusEvent ->
            updateListenNewsEntry()
        }
        // The first click marks the add tip as seen before opening preferences, so the red dot
        // disappears on return.
        binding?.let { currentBinding ->
            currentBinding.actionAdd.setDebouncedOnClickListener {
                val hasShown = try {
                    MMKV.defaultMMKV().decodeBool(topicTipKey, false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasShown) {
                    try {
                        MMKV.defaultMMKV().encode(topicTipKey, true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    updateTopicTip()
                }
                PreferenceSettingsActivity.start(activity, "Home")
            }
            currentBinding.layoutTop.llSearch.setDebouncedOnClickListener {
                SearchActivity.start(activity, 1, null)
            }
            currentBinding.layoutTop.llListenNews.setDebouncedOnClickListener {
                UpEventHelper.reportEventWithValue("ListenTopNews_Click", "From", "Foryou")
                ListenNewsActivity.start(activity, "Foryou_Icon", false)
            }
            currentBinding.layoutTop.clStart.setDebouncedOnClickListener {
                LocationActivity.start(requireActivity(), 1)
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            PreferenceEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) { event: PreferenceEvent ->
            if (event.userLoaded) {
                val categoryIds = UserSession.getCategoryIds()
                if ((categoryIds ?: ArrayList<Int>()) != tabModels) {
                    loadHomeContent()
                }
            } else {
                loadHomeContent()
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocationEvent ->
            updateLocationText()
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            SwitchNewTabEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: SwitchNewTabEvent ->
            binding?.let { currentBinding ->
                val newTab = (currentTab + 1) % currentBinding.tabLayout.tabCount
                val tab = currentBinding.tabLayout.getTabAt(newTab)
                currentBinding.tabLayout.selectTab(tab, true)
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            if (context != null) {
                lifecycleScope.launch {
                    RefreshUserCoroutine(this@NewsFragment).invoke()
                }
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            MediaOfflineEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: MediaOfflineEvent ->
            if (context != null) {
                lifecycleScope.launch {
                    MediaOfflineCoroutine(this@NewsFragment).invoke()
                }
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            MoreNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: MoreNewsEvent ->
            binding?.let { currentBinding ->
                val tab = currentBinding.tabLayout.getTabAt(HEADLINES_TAB_POSITION)
                currentBinding.tabLayout.selectTab(tab, true)
            }
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            UserCountryChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: UserCountryChangeEvent ->
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
        }
        EventBusHolder.getBus()?.observeEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            lifecycleScope.launch {
                RefreshPowerCoroutine(this@NewsFragment).invoke()
            }
        }
        // The popup result carries, in order, whether it concerns the History page, whether it has
        // outside content, and the news used as the tip title.
        viewModel.popupResultLiveData.observe(
            this
        ) {
            data ->
                try {
                val (isHistoryPage, hasOutsideContent, news) = data

                this.tipNews = news

                if (isHistoryPage) {
                    val historyPageTipTime = try {
                        MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    // At most once per calendar day. The stored time is checked with isToday and
                    // rewritten when the tip is set up.
                    if (hasOutsideContent && !DateHelper.isToday(historyPageTipTime)) {
                        binding?.let { currentBinding ->
                            val tabCount = currentBinding.tabLayout.tabCount
                            // Searches by tab title, because the History tab is found by its
                            // localized text rather than a fixed index.
                            for (i in 0 until tabCount) {
                                val tab = currentBinding.tabLayout.getTabAt(i)
                                val tabTitle = tab?.text?.toString()
                                if (tabTitle == getString(R.string.App_Home_History)) {
                                    historyTabView = tab.view
                                    val badge = tab.orCreateBadge
                                    badge.setVisible(true)
                                    badge.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.c7))
                                    val popup = TodayHistoryPopup(requireActivity())
                                    // Tapping the tip selects the tab at the index found here.
                                    popup.onClick = {
                                        currentBinding.tabLayout.selectTab(currentBinding.tabLayout.getTabAt(i), true)
                                    }
                                    val time = System.currentTimeMillis()
                                    try {
                                        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", time)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    tipPopup = popup
                                    val tabView = tab.view
                                    // Waits for the tab view's next pre-draw so the popup anchors
                                    // to a laid-out view.
                                    tabView.doOnPreDraw {
                                        showHistoryTip()
                                    }
                                    val shownTime = System.currentTimeMillis()
                                    try {
                                        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", shownTime)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    // Only the first tab titled History gets the badge and popup.
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        binding?.let { currentBinding ->
            currentBinding.layoutTop.cardVip.setDebouncedOnClickListener {
                val activity = activity
                // A finishing or destroyed activity cannot host the dialog, so the click is
                // ignored.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    UpEventHelper.reportEventWithValue(
                        "NoAD_Icon_Click",
                        "From",
                        "Foryou"
                    )
                    // VIP users go to the production screen. Others get the no-ad dialog from the
                    // same entry point.
                    if (UserSession.isVip()) {
                        ProductionActivity.start(activity, "Foryou_VIPIcon")
                    } else {
                        NoAdDialog.showFrom(activity.supportFragmentManager, "Foryou_VIPIcon")
                    }
                }
            }
        }
    }

    /**
     * Returns false when the view, page or adapter is gone, or on any exception. So "no content"
     * also covers "can't tell".
     */
    fun hasContent(): Boolean {
        val binding = binding ?: return false
        try {
            when (binding.pager.currentItem) {
                FEED_TAB_POSITION -> {
                    val adapter = getFeedFragment()?.newsAdapter ?: return false
                    return !adapter.isEmpty
                }
                HEADLINES_TAB_POSITION -> {
                    val adapter = getHeadlinesFragment()?.adapter ?: return false
                    return !adapter.isEmpty
                }
                HISTORY_TAB_POSITION -> {
                    val fragment = getHistoryFragment() ?: return false
                    return !(fragment.adapter ?: return false).isEmpty
                }
                TOPNEWS_TAB_POSITION -> {
                    val fragment = getTopNewsFragment()
                    // Top News counts as having content as soon as its fragment exists. Its
                    // adapter is not checked.
                    return fragment != null
                }
                TAB_MODE_FOLLOW -> {
                    // In topic mode position 4 always reports no content.
                    if (isTopicTabEnabled()) {
                        getTopicsFragment()
                        return false
                    }
                    val fragment = getPageFragment(binding.pager.currentItem) ?: return false
                    val adapter = fragment.adapter ?: return false
                    return !adapter.isEmpty
                }
                else -> {
                    val fragment = getPageFragment(binding.pager.currentItem) ?: return false
                    val adapter = fragment.adapter ?: return false
                    return !adapter.isEmpty
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Set by a topic deep link; the topic tab is selected the next time this tab is selected.
     */
    var openTopicPending = false

    fun onTabSelected(report: Boolean) {
        if (openTopicPending && isTopicTabEnabled()) {
            openTopicPending = false
            binding?.pager?.currentItem = TAB_MODE_FOLLOW
        }
        binding?.layoutTop?.lottieVip?.resumeAnimation()
    }

    /** Pauses the toolbar animation while another bottom tab is shown. */
    fun pauseMedia() {
        binding?.layoutTop?.lottieVip?.pauseAnimation()
    }

    /** A tap on the bottom tab is the source of the next For you show report. */
    fun reportTabClick() {
        foryouSource = "Tab"
    }

    /**
     * Whether the page on screen shows its refresh indicator.
     */
    fun isRefreshing(): Boolean {
        val binding = binding ?: return false
        if (context == null) return false
        val refreshLayout = when (binding.pager.currentItem) {
            FEED_TAB_POSITION -> getFeedFragment()?.binding?.refreshLayout
            HEADLINES_TAB_POSITION -> getHeadlinesFragment()?.binding?.refreshLayout
            HISTORY_TAB_POSITION -> getHistoryFragment()?.binding?.swipeRefresh
            TOPNEWS_TAB_POSITION -> getTopNewsFragment()?.binding?.swipeRefresh
            else -> null
        } ?: return false
        return NewsUiUtils.isRefreshIndicatorVisible(refreshLayout)
    }

    fun dismissTip() {
        tipPopup?.dismiss()
    }

    fun scheduleTopNewsTip() {
        if (handler.hasMessages(MSG_SHOW_TOPNEWS)) {
            handler.removeMessages(MSG_SHOW_TOPNEWS)
        }
        handler.sendEmptyMessageDelayed(MSG_SHOW_TOPNEWS, 300)
    }

    /**
     * Detaching the mediator and clearing the adapter releases the tab and page references held by
     * the destroyed view. A new mediator is needed after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }

    /**
     * Re-arms both pending flags, so the next delayed message after a resume reports a show.
     */
    override fun onResume() {
        super.onResume()
        UpEventHelper.reportEventWithValue("PointsIcon_Show", "From", "Home")
        foryouShowPending = true
        topNewsShowPending = true
        updateListenNewsEntry()
        updateVipIcon()
    }

    /**
     * Closes the current tab's exposure period, clears isExposing, and then sends the hidden
     * notice. It pairs with updateExposureTime(true).
     */
    fun reportExposure() {
        try {
            when (currentTab) {
                FEED_TAB_POSITION -> {
                    val feedFragment = getFeedFragment()
                    feedFragment?.let {
                        it.reportExposure()
                        it.exposureShowing = false
                    }
                }
                HEADLINES_TAB_POSITION -> {
                    val headlinesFragment = getHeadlinesFragment()
                    headlinesFragment?.let {
                        it.reportStayTime()
                        it.hasPendingReport = false
                    }
                }
                HISTORY_TAB_POSITION -> {
                    val historyFragment = getHistoryFragment()
                    historyFragment?.let {
                        // History, Top News and Topic compute duration here from the resume time
                        // to now. The other tabs report through their own method.
                        UpEventHelper.reportShowTimes(it.resumeTimeMillis, System.currentTimeMillis(), "History")
                        it.isExposureCurrentShowFragment = false
                    }
                }
                TOPNEWS_TAB_POSITION -> {
                    val fragment = getTopNewsFragment()
                    fragment?.let {
                        UpEventHelper.reportShowTimes(it.exposureStartTime, System.currentTimeMillis(), "TopNews")
                        it.isExposing = false
                    }
                }
                TAB_MODE_FOLLOW -> {
                    if (isTopicTabEnabled()) {
                        getTopicsFragment()?.let {
                            UpEventHelper.reportShowTimes(it.resumeTimeMillis, System.currentTimeMillis(), "Topic")
                            it.exposureShow = false
                        }
                    } else {
                        getPageFragment(currentTab)?.let {
                            it.reportStayDuration()
                            it.statsPending = false
                        }
                    }
                }
                else -> {
                    getPageFragment(currentTab)?.let {
                        it.reportStayDuration()
                        it.statsPending = false
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportThrottled("exposureEventFromNavBar", e)
        }
        onFragmentHidden()
    }

    /**
     * Restarts the exposure clock at the current time for the current tab. The enable argument
     * sets whether that tab counts as exposing.
     */
    fun updateExposureTime(enable: Boolean) {
        try {
            when (currentTab) {
                FEED_TAB_POSITION -> {
                    val feedFragment = getFeedFragment()
                    feedFragment?.let {
                        it.resumeTimeMillis = System.currentTimeMillis()
                        it.exposureShowing = enable
                    }
                }
                HEADLINES_TAB_POSITION -> {
                    val headlinesFragment = getHeadlinesFragment()
                    headlinesFragment?.let {
                        it.resumeTimeMillis = System.currentTimeMillis()
                        it.hasPendingReport = enable
                    }
                }
                HISTORY_TAB_POSITION -> {
                    val historyFragment = getHistoryFragment()
                    historyFragment?.let {
                        it.resumeTimeMillis = System.currentTimeMillis()
                        it.isExposureCurrentShowFragment = enable
                    }
                }
                TOPNEWS_TAB_POSITION -> {
                    val fragment = getTopNewsFragment()
                    fragment?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isExposing = enable
                    }
                }
                TAB_MODE_FOLLOW -> {
                    if (isTopicTabEnabled()) {
                        getTopicsFragment()?.let {
                            it.resumeTimeMillis = System.currentTimeMillis()
                            it.exposureShow = enable
                        }
                    } else {
                        getPageFragment(currentTab)?.let {
                            it.lastResumeTime = System.currentTimeMillis()
                            it.statsPending = enable
                        }
                    }
                }
                else -> {
                    getPageFragment(currentTab)?.let {
                        it.lastResumeTime = System.currentTimeMillis()
                        it.statsPending = enable
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportThrottled("exposureTimeUpdate", e)
        }
    }

    /**
     * Child fragments are looked up by type among those currently attached. The getter is guarded
     * by isAdded because childFragmentManager throws when the fragment is not attached. A page
     * destroyed by the offscreen limit yields null.
     */
    fun getFeedFragment(): ForyouFragment? {
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<ForyouFragment>()
                .firstOrNull()
        } else null
    }

    fun getHeadlinesFragment(): HeadlinesFragment? {
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<HeadlinesFragment>()
                .firstOrNull()
        } else null
    }

    fun getHistoryFragment(): HistoryFragment? {
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<HistoryFragment>()
                .firstOrNull()
        } else null
    }

    /**
     * The pager's page at position, found by the tag the pager adapter gives it ("f" + item id).
     * It is null when that page is not attached or is not a preference page.
     */
    fun getPageFragment(position: Int): PreferenceNewsFragment? {
        return if (isAdded && position in 0 until (pageDelegate?.itemCount ?: 0)) {
            childFragmentManager.findFragmentByTag("f${pageDelegate?.getItemId(position)}") as? PreferenceNewsFragment
        } else null
    }

    fun getTopNewsFragment(): TopNewsFragment? {
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<TopNewsFragment>()
                .firstOrNull()
        } else null
    }

    /**
     * Returns a new list each call, so callers may change it. A missing id list gives an empty
     * list.
     */
    fun getTopicIds(): ArrayList<Int> {
        val ids = arrayListOf<Int>()
        val topicIds = UserSession.getCategoryIds()
        if (topicIds != null) {
            ids.addAll(topicIds)
        }
        ids.toString()
        // Removes the value 1801, not the index: with a boxed Int argument, Kotlin resolves remove
        // to remove(element). The first occurrence is removed, and absence changes nothing.
        ids.remove(1801)
        ids.toString()
        return ids
    }

    fun getTopicsFragment(): TopicMainFragment? {
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<TopicMainFragment>()
                .firstOrNull()
        } else null
    }

    fun isTopicTabEnabled(): Boolean {
        return tabMode == TAB_MODE_TOPIC
    }

    /**
     * False when there is no view, no context, no page, or on an exception. In topic mode the
     * topic container only needs to exist.
     */
    fun canPullToRefresh(): Boolean {
        val binding = binding ?: return false
        try {
            if (context != null) {
                when (binding.pager.currentItem) {
                    FEED_TAB_POSITION -> {
                        val fragment = getFeedFragment() ?: return false
                        val refreshLayout = fragment.binding?.refreshLayout
                        return refreshLayout != null && refreshLayout.isRefreshAllowed()
                    }
                    HEADLINES_TAB_POSITION -> {
                        val fragment = getHeadlinesFragment() ?: return false
                        val refreshLayout = fragment.binding?.refreshLayout
                        return refreshLayout != null && refreshLayout.isRefreshAllowed()
                    }
                    HISTORY_TAB_POSITION -> {
                        val fragment = getHistoryFragment() ?: return false
                        val refreshLayout = fragment.binding?.swipeRefresh
                        return refreshLayout != null && refreshLayout.isRefreshAllowed()
                    }
                    TOPNEWS_TAB_POSITION -> {
                        val fragment = getTopNewsFragment() ?: return false
                        val refreshLayout = fragment.binding?.swipeRefresh
                        return refreshLayout != null && refreshLayout.isRefreshAllowed()
                    }
                    TAB_MODE_FOLLOW -> {
                        if (!isTopicTabEnabled()) {
                            val fragment = getPageFragment(binding.pager.currentItem) ?: return false
                            return !fragment.isRefreshing()
                        }
                        return getTopicsFragment() != null
                    }
                    else -> {
                        val fragment = getPageFragment(binding.pager.currentItem) ?: return false
                        return !fragment.isRefreshing()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
