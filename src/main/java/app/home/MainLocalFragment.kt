/*
 * Hosts the local news tab: a ViewPager2 whose first page is a LocalFragment and whose later pages
 * are one NorLocalFragment per followed city, linked to a TabLayout. loadData asks the
 * NewsViewModel for followed cities. When followCitiesLiveData emits, the observer rebuilds the
 * page list through refreshCityTabs, reattaches the tab mediator, restores selectedIndex and
 * clears the loading flag. Event bus observers registered in setupListeners reload the pages,
 * rename the city or switch pages in response to app-wide events. The companion's followCities and
 * selectedIndex are shared by every instance, and position p above zero maps to followCities[p -
 * pageOffset]; visibility, pause and page changes feed stay-duration reports timed from startTime.
 */
package app.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import app.base.BaseFragment
import app.binding.TabPagerHeaderBinding
import app.bus.EventBusHolder
import app.cards.LocalFragment
import app.dispatch.TaskRunnable
import app.location.CityLocator
import app.news.tag.LocalFollowCityRepository
import app.net.errors.UserSession
import app.util.AppLauncher
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.NewsUiUtils.isRefreshIndicatorVisible
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.core.eventbus.FollowCityEvent
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.ManageCityTabSwitchEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshHomeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshWeatherUnitEvent
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.settings.LocalFollowCitySettingsActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import ui.dialog.NoAdDialog
import ui.home.local.NorLocalFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainLocalFragment : BaseFragment<TabPagerHeaderBinding>() {

    /**
     * Set by loadData and cleared by the followCitiesLiveData observer, so repeated calls while a
     * request is in flight start no second request.
     */
    var loading = false
    /**
     * Run once and then cleared after the next follow list arrives, so work assigned here is
     * deferred until the pages have been rebuilt.
     */
    var pendingAction: Runnable? = null

    /**
     * The JVM name keeps the generated setter from clashing with the setUserVisible(Boolean)
     * method below, which would otherwise have the same JVM signature.
     */
    @set:JvmName("setUserVisibleValue")
    var isUserVisible = false
    /**
     * Start of the current stay period in epoch millis; reset on resume, on visibility change and
     * on page selection, and read by reportStayDuration.
     */
    var startTime = 0L
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Page zero is the LocalFragment, so a city's pager position is its index in followCities plus
     * this value; findCityFragment and the tab-switch handler both rely on it.
     */
    val pageOffset = 1
    val viewModel = NewsViewModel()
    /**
     * Lazy and tied to the view lifecycle, so it must first be touched after the view exists,
     * because viewLifecycleOwner throws before then; the first access is in the follow list
     * observer.
     */
    val pagerAdapter by lazy {
        CityPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }
    var fromSource: String = "Other"

    /**
     * Single message code used to coalesce show reports through handler.
     */
    val messageWhat: Int = 1
    /**
     * Runs on the main looper; each matching message sends one Home_Local_Show report with the
     * current fromSource, then resets fromSource to Other so the next report is not attributed to
     * the previous source.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == messageWhat) {
                UpEventHelper.reportSimpleEvent("Home_Local_Show")
                CoreBusinessEvent.onEvent("Home_Local_Show", fromSource)
                fromSource = "Other"
            }
        }
    }

    companion object {
        /**
         * Shared across instances: the ordered follow list that pager positions 1 and up index
         * into.
         */
        val followCities = ArrayList<FollowCityListItem>()
        /**
         * Last selected pager position, restored after every rebuild; 0 is the LocalFragment page.
         */
        var selectedIndex: Int = 0
    }

    override fun createBinding(): TabPagerHeaderBinding {
        return TabPagerHeaderBinding.inflate(layoutInflater)
    }

    /**
     * Shows the start tip and fills the toolbar city name from CityLocator before any data loads.
     */
    override fun setupViews() {
        binding?.toolbar?.ivStartTip?.visibility = View.VISIBLE
        updateCityName()
    }

    override fun setupListeners() {
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: ListenNewsPlayStatusEvent ->
            updateListenNewsEntry()
        }

        binding?.let { binding ->
            binding.llWeather.setOnDebouncedClickListener {
                // Position 0 opens weather for the located city; a later position p opens
                // followCities[p - 1], so position 2 maps to the second followed city.
                val currentItem = this.binding?.pager?.currentItem ?: 0
                if (currentItem > 0) {
                    val item = followCities[currentItem - 1]
                    val activity = requireActivity()
                    val intent = Intent(activity, WeatherDetailActivity::class.java)
                    intent.putExtra("from", "Local")
                    intent.putExtra("city_id", item.id)
                    intent.putExtra("city_name", item.showName)
                    activity.startActivity(intent)
                } else {
                    val city = CityLocator.getCurrentCity()
                    WeatherDetailActivity.start(requireActivity(), city, "Local")
                }
            }
            binding.toolbar.clStart.setOnDebouncedClickListener {
                LocationActivity.start(requireActivity(), 1)
            }
            binding.toolbar.llSearch.setOnDebouncedClickListener {
                SearchActivity.start(activity, 1, null)
            }
            binding.actionAdd.setOnDebouncedClickListener {
                if (activity != null) {
                    LocalFollowCitySettingsActivity.start(requireContext(), null)
                }
            }
            binding.toolbar.llListenNews.setOnDebouncedClickListener {
                UpEventHelper.reportEventWithValue("ListenTopNews_Click", "From", "Local")
                ListenNewsActivity.start(activity, "Local_Icon", false)
            }
        }

        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: ListenNewsPlayStatusEvent ->
            updateListenNewsEntry()
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            RefreshHomeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshHomeEvent ->
            scrollCurrentToTop()
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            RefreshWeatherUnitEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshWeatherUnitEvent ->
            loadData()
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            FollowCityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FollowCityEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { it: LocationEvent ->
            it.code
            // Only code 0 refreshes the name and pages; any other code leaves them as they are.
            if (it.code == 0) {
                updateCityName()
                loadData()
            }
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            updateCityName()
            loadData()
        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationChooseEvent ->
            CityLocator.setCity(event.city2, isLocation = false, notifyEvent = true);

        }
        EventBusHolder.instance.getEventBus()?.observeEvent(
            this,
            ManageCityTabSwitchEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { it: ManageCityTabSwitchEvent ->
            // Falls back to the first page when the city is not followed
            var targetIndex = 0
            // Stops at the first match; a city at followCities index 0 gives targetIndex 1. When
            // nothing matches, selectedIndex keeps its old value while the pager still moves to
            // page 0.
            for ((index, item) in followCities.withIndex()) {
                if (item.id == it.cityId) {
                    targetIndex = index + pageOffset
                    selectedIndex = targetIndex
                    break
                }
            }
            // A finishing activity skips the page change; requireActivity needs the fragment to be
            // attached when this runs.
            if (!requireActivity().isFinishing) {
                binding?.pager?.setCurrentItem(targetIndex, false)
            }
        }
        // Observed in any lifecycle state, unlike the others, so VIP changes reach the icon even
        // while the fragment is not started.
        EventBusHolder.instance.getEventBus()?.observeEventAnyState(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            lifecycleScope.launch {
                updateVipIcon()
            }
        }
        viewModel.followCitiesLiveData.observe(
            this,
            Observer { items: List<FollowCityListItem> ->
                binding?.let { binding ->
                    AppLauncher.resetPagerState(binding.pager)
                    binding.pager.adapter = pagerAdapter
                    refreshCityTabs()
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(
                        binding.tabLayout,
                        binding.pager,
                        TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, pos: Int ->
                        }).also { it.attach() }
                    // The posted call repeats the jump after the pager has handled the adapter
                    // change, so selectedIndex is restored even if the first call lands before
                    // that.
                    binding.pager.setCurrentItem(selectedIndex, false)
                    binding.pager.offscreenPageLimit = 1
                    binding.pager.post {
                        this.binding?.pager?.setCurrentItem(selectedIndex, false)
                    }
                    binding.pager.post(TaskRunnable(this, 8))
                }
                binding?.pager?.offscreenPageLimit = 1
                // Removes the previous callback before registering a new one so repeated emissions
                // do not stack page listeners.
                pageChangeCallback?.let { binding?.pager?.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = object :
                    ViewPager2.OnPageChangeCallback() {
                    // Closes the stay period for the page being left, then starts timing the new
                    // one; only the LocalFragment page is told it became visible, and only while
                    // this tab is user-visible.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        reportStayDuration()
                        selectedIndex = position
                        startTime = System.currentTimeMillis()
                        TaskRunnable(this@MainLocalFragment, 8).run()
                        if (isUserVisible) {
                            if (selectedIndex == 0) {
                                findWeatherFragment()?.let { fragment ->
                                    fragment.onTabVisible()
                                }
                            }
                        }
                    }
                }
                pageChangeCallback?.let { binding?.pager?.registerOnPageChangeCallback(it) }
                // Clearing loading before running pendingAction lets that action call loadData
                // again.
                loading = false
                pendingAction?.run()
                pendingAction = null
            })

        // Initial load; the observer above receives its result.
        loadData()
        binding?.toolbar?.cardVip?.setOnDebouncedClickListener {
            val activity = activity ?:return@setOnDebouncedClickListener
            if (!activity.isFinishing && !activity.isDestroyed) {
                UpEventHelper.reportEventWithValue("NoAD_Icon_Click", "From", "Local")
                if (UserSession.isVip()) {
                    ProductionActivity.start(activity, "Local_VIPIcon")
                } else {
                    NoAdDialog.showFrom(
                        activity.supportFragmentManager,
                        "Local_VIPIcon"
                    )
                }
            }
        }
    }

    /**
     * True only when the current page's fragment is found, has an exposure tracker, and that
     * tracker has not yet sent its scroll event; a missing binding, fragment or tracker, or any
     * exception, gives false.
     */
    val isCurrentPageLoaded: Boolean
        get() {
            val currentBinding = binding ?: return false
            try {
                if (currentBinding.pager.currentItem == 0) {
                    val fragment = findWeatherFragment()
                    if (fragment == null) {
                        return false
                    }
                    val tracker = fragment.exposureTracker
                    if (tracker == null || tracker.scrollEventSent) {
                        return false
                    }
                } else {
                    val fragment = findCityFragment(currentBinding.pager.currentItem)
                    if (fragment == null) {
                        return false
                    }
                    val tracker = fragment.exposureTracker
                    if (tracker == null || tracker.scrollEventSent) {
                        return false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true

        }

    /**
     * Reports the span from startTime to now for the tab, then asks the LocalFragment's tracker to
     * report its own show times whenever that fragment exists, whichever page is current.
     */
    fun reportStayDuration() {
        UpEventHelper.reportShowTimes(startTime, System.currentTimeMillis(), "Local")
        findWeatherFragment()?.let { fragment ->
            fragment.exposureTracker?.reportShowTimes("Local")
        }
    }


    /**
     * Closes the current stay period and marks the tab hidden, so a later onPause does not report
     * the same period again.
     */
    fun onHiddenChanged() {
        reportStayDuration()
        if (isUserVisible) {
            if (selectedIndex == 0) {
                findWeatherFragment()
            } else {
                findCityFragment(selectedIndex)
            }
        }
        isUserVisible = false
    }

    /**
     * Starts a new stay period on every call, visible or not; on becoming visible while page 0 is
     * selected, the LocalFragment is notified.
     */
    fun setUserVisible(visible: Boolean) {
        startTime = System.currentTimeMillis()
        isUserVisible = visible
        if (isUserVisible) {
            if (selectedIndex == 0) {
                findWeatherFragment()?.let { fragment ->
                    fragment.onTabVisible()
                }
            }
        }
    }

    /**
     * Returns the first LocalFragment among the child fragments, or null when there is none;
     * refreshCityTabs puts exactly one LocalFragment into the adapter.
     */
    fun findWeatherFragment(): LocalFragment? {
        val find = childFragmentManager.fragments.filterIsInstance<LocalFragment>()
        if (!find.isEmpty()) {
            return find[0]
        }
        return null

    }

    /**
     * Only a visible tab reports, so a period already closed by onHiddenChanged is not counted
     * twice.
     */
    override fun onPause() {
        super.onPause()
        if (isUserVisible) {
            reportStayDuration();
        }
    }


    /**
     * Restarts timing and refreshes the toolbar entries that can change while the screen is away:
     * playback state and VIP status.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        updateListenNewsEntry()
        updateVipIcon()
    }


    /**
     * Maps a pager position to the NorLocalFragment list by subtracting pageOffset, so position 2
     * returns the second NorLocalFragment in the child manager's order. Returns null when that
     * index is past the end.
     */
    fun findCityFragment(pos: Int): NorLocalFragment? {
        val find = childFragmentManager.fragments.filterIsInstance<NorLocalFragment>()
        if (!find.isEmpty() && find.size > pos - pageOffset) {
            return find[pos - pageOffset];
        }
        return null

    }

    /**
     * Reports whether the current page's refresh indicator is showing, checking the LocalFragment
     * on page 0 and the matching NorLocalFragment otherwise. No view, no context, no fragment, no
     * binding or an exception all give false.
     */
    fun isPageRefreshing(): Boolean {
        val currentBinding = binding
        if (currentBinding != null) {
            try {
                if (context == null) return false
                if (currentBinding.pager.currentItem == 0) {
                    findWeatherFragment()?.let { fragment ->
                        val localBinding = fragment.binding ?: return false
                        val refreshLayout = localBinding.refreshLayout
                        return refreshLayout != null && isRefreshIndicatorVisible(
                            refreshLayout
                        )
                    }
                    return false
                } else {
                    findCityFragment(currentBinding.pager.currentItem)?.let { fragment ->
                        val listBinding = fragment.binding ?: return false
                        val refreshLayout = listBinding.refreshLayout
                        return refreshLayout != null && isRefreshIndicatorVisible(
                            refreshLayout
                        )
                    }
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false


    }

    /**
     * Called on RefreshHomeEvent; asks the current page's fragment to load with argument 0,
     * through loadNews on page 0 and scheduleLoad elsewhere, and prints and swallows any
     * exception.
     */
    fun scrollCurrentToTop() {
        val currentBinding = binding
        if (currentBinding != null) {
            try {
                if (currentBinding.pager.currentItem == 0) {
                    findWeatherFragment()?.let { fragment ->
                        fragment.loadNews(0)
                    }
                } else {
                    findCityFragment(currentBinding.pager.currentItem)?.let { fragment ->
                        fragment.scheduleLoad(0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
                e.toString()
            }
        }
    }

    /**
     * The flag keeps overlapping requests from starting; it stays set until the
     * followCitiesLiveData observer runs.
     */
    fun loadData() {
        if (!loading) {
            loading = true;
            viewModel.viewModelScope.launch { viewModel.getFollowedCity() }
        }
    }


    /**
     * Hides the whole listen entry when TTS playback is disabled. Otherwise the tip shows when the
     * stored open date differs from today's formatted date, or when the morning or evening flag is
     * stored true; storage errors fall back to an empty date and false flags.
     */
    fun updateListenNewsEntry() {
        DeviceUtils.isPlayTtsEnabled()
        if (DeviceUtils.isPlayTtsEnabled()) {
            var lastOpenDate = try {
                MMKV.defaultMMKV().decodeString("KEY_LISTEN_NEWS_OPEN_TIME") ?: ""
            } catch (e: Exception) {
                e.toString(); ""
            }
            var isGone = lastOpenDate == DateHelper.formatDmyDash(System.currentTimeMillis());
            isGone = !isGone;
            var isMorning = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_MORNING", false)
            } catch (e: Exception) {
                e.toString(); false
            }
            var isEVening = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_EVENING", false)
            } catch (e: Exception) {
                e.toString(); false
            }
            isGone = isGone || isMorning || isEVening;
            binding?.toolbar?.listenNewsTip?.visibility =
                if (isGone) View.VISIBLE else View.GONE
            // Selected means playing, but only when AudioService.editionType is nonzero; with
            // edition 0 the icon is never selected.
            binding?.toolbar?.listenNewsIcon?.isSelected =
                if (AudioService.editionType != 0) AudioService.isPlaying() else false
        } else {
            binding?.toolbar?.llListenNews?.visibility = View.GONE
        }
    }


    fun updateCityName() {
        binding?.toolbar?.cityName?.text = CityLocator.getCurrentCityName()
    }


    /**
     * Debounces show reports: any pending message is dropped and a new one is sent 300 ms later,
     * so several calls within that window produce one report.
     */
    fun postShowLocalMessage() {
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat)
        }
        handler.sendEmptyMessageDelayed(messageWhat, 300)
    }

/**
 * Rebuilds followCities from the repository, dropping items with an empty id. Still-followed
 * NorLocalFragments are reused and new ones are created for the rest, all ordered by followCities,
 * with the existing or a new LocalFragment placed first.
 */
fun refreshCityTabs() {
    followCities.clear()
    var currentFollowList = LocalFollowCityRepository.followList
    currentFollowList.removeIf { item: FollowCityListItem -> item.id.isEmpty() }
    followCities.addAll(currentFollowList)
    val newFollowCities = followCities.toMutableList() as ArrayList<FollowCityListItem>
    val currentCityFragments = ArrayList<NorLocalFragment>()
    var weatherFragment: LocalFragment? = null
    for (fr in childFragmentManager.fragments) {
        if (fr is NorLocalFragment) {
            // Matched cities are removed from newFollowCities, so whatever remains afterwards
            // needs a new fragment; fragments for cities no longer followed are not carried over.
            if (newFollowCities.find { fi -> fi.id == fr.getCityId() } != null) {
                currentCityFragments.add(fr)
                newFollowCities.removeIf { item: FollowCityListItem -> item.id == fr.getCityId() }
            }
        } else if (fr is LocalFragment) {
            weatherFragment = fr
        }
    }
    for (data in newFollowCities) {
        currentCityFragments.add(NorLocalFragment.getInstance(data.id, data.showName))
    }
    val newCityFragments = ArrayList<Fragment>()
    // Orders the pages by followCities, not by the child manager's order; the break takes only the
    // first fragment with a matching id.
    for (followCity in followCities) {
        for (cityFragment in currentCityFragments) {
            if (cityFragment.getCityId() == followCity.id) {
                newCityFragments.add(cityFragment)
                break
            }
        }
    }
    newCityFragments.add(0, weatherFragment ?: LocalFragment())
    childFragmentManager.fragments.clear()
    pagerAdapter.fragments.clear()
    pagerAdapter.fragments.addAll(newCityFragments)
    pagerAdapter.itemIds.clear()
    // Item ids are 1 for the LocalFragment page and the city id's hashCode for each city page, so
    // cities A and B give [1, A.hashCode(), B.hashCode()]. Ids that stay the same let
    // FragmentStateAdapter keep a city's fragment when its position moves.
    for (newCityFragment in newCityFragments) {
        if (newCityFragment is LocalFragment) {
            pagerAdapter.itemIds.add(1)
        } else if (newCityFragment is NorLocalFragment) {
            pagerAdapter.itemIds.add(newCityFragment.getCityId().hashCode().toLong())
        }
    }
    // createFragment and getItemId index the two lists by the same position, so the adapter is
    // notified only when their sizes match.
    if (pagerAdapter.fragments.size == pagerAdapter.itemIds.size) {
        pagerAdapter.notifyDataSetChanged()
    }
}


    /**
     * VIP users get a 28 dp icon with one animation and others a 34 dp icon with another; in both
     * cases the chosen animation is then played.
     */
    fun updateVipIcon() {
        binding?.toolbar?.let { layout ->
            if (UserSession.isVip()) {
                val layoutParams = layout.vipIcon.layoutParams
                layoutParams.width = dpToPx(28).toInt()
                layoutParams.height = dpToPx(28).toInt()
                layout.vipIcon.setAnimation(R.raw.json_vip2)
            } else {
                val layoutParams = layout.vipIcon.layoutParams
                layoutParams.width = dpToPx(34).toInt()
                layoutParams.height = dpToPx(34).toInt()
                layout.vipIcon.setAnimation(R.raw.json_vip_not_opened2)
            }
            layout.vipIcon.playAnimation()
        }
    }

    /**
     * Serves pages from the fragments and itemIds lists, which refreshCityTabs fills in step;
     * position p returns fragments[p] with id itemIds[p].
     */
    inner class CityPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {
        val fragments = ArrayList<Fragment>()
        val itemIds = ArrayList<Long>()

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Exceptions from the base binding are printed and swallowed instead of propagating
            // out of the pager.
            try {
                super.onBindViewHolder(holder, position, payloads)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        /**
         * FragmentStateAdapter uses this to decide which kept fragments still belong to the data
         * set; an id no longer in itemIds lets it drop that city's fragment.
         */
        override fun containsItem(itemId: Long): Boolean {
            this.itemIds.contains(itemId);
            return this.itemIds.contains(itemId);
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun getItemId(position: Int): Long {
            return itemIds[position]
        }




    }

}
