/*
 * Shows a paged list of event news for one place and category, all passed in as fragment
 * arguments. newInstance packs the arguments into a Bundle, and the lazy fields read them back.
 * loadData starts one coroutine at a time on the IO dispatcher, which requests a page with the
 * current token through RetryStateHolder. loadPage saves each page to the database, adds it to the
 * shared items list, mixes in ad entries and posts the result to newsLiveData. The observer set up
 * in clearSubscriptions sends that list to the adapter, or shows an empty or no-network view.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.startup2.NetworkUtils
import app.talmeren.SafetyPopupShowRunnable
import app.net.errors.RetryStateHolder
import app.selnetix.BaseNewsListFragment
import app.news.tag.NewsTagRepository
import app.util.BlockUserHelper
import app.util.DeviceUtils
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import election.ScrollToTopTask2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class EventNewsListFragment : BaseNewsListFragment("TalmeRen_Event") {

    companion object {
        /**
         * Each argument goes under a fixed key that the lazy fields below read back, so the key
         * strings must match on both sides.
         */
        fun newInstance(
            scene: Int, reportType: Int, topCategory: String, category: String,
            lat: Double, lon: Double, country: String, adminName: String,
            cityName: String, cityId: String, forCity: Int
        ): BaseNewsListFragment {
            val fragment = EventNewsListFragment()
            val args = Bundle().apply {
                putInt("KEY_SCENE", scene)
                putInt("KEY_REPORT_TYPE", reportType)
                putString("KEY_TOP_CATEGORY", topCategory)
                putString("KEY_CATEGORY", category)
                putDouble("KEY_LAT", lat)
                putDouble("KEY_LON", lon)
                putString("KEY_COUNTRY", country)
                putString("KEY_ADMIN_NAME", adminName)
                putString("KEY_CITY_NAME", cityName)
                putString("KEY_CITY_ID", cityId)
                putInt("KEY_FOR_CITY", forCity)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = "EventNewsListFragment"

    private val db: NewsDb by lazy {
        NewsDb.getInstance(NewsApplication.getContext())
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when arguments
     * itself is null, and the same holds for the other numeric fields.
     */
    private val scene: Int by lazy { arguments?.getInt("KEY_SCENE") ?: 1 }
    private val reportType: Int by lazy { arguments?.getInt("KEY_REPORT_TYPE") ?: 1 }
    private val topCategory: String by lazy { arguments?.getString("KEY_TOP_CATEGORY") ?: "" }
    private val category: String by lazy { arguments?.getString("KEY_CATEGORY") ?: "" }
    private val lat: Double by lazy { arguments?.getDouble("KEY_LAT") ?: 0.0 }
    private val lon: Double by lazy { arguments?.getDouble("KEY_LON") ?: 0.0 }
    private val country: String by lazy { arguments?.getString("KEY_COUNTRY") ?: "" }
    private val adminName: String by lazy { arguments?.getString("KEY_ADMIN_NAME") ?: "" }
    private val cityName: String by lazy { arguments?.getString("KEY_CITY_NAME") ?: "" }
    private val cityId: String by lazy { arguments?.getString("KEY_CITY_ID") ?: "" }
    private val forCity: Int by lazy { arguments?.getInt("KEY_FOR_CITY") ?: 1 }

    /**
     * These fields carry paging state between loads: the token for the next request, whether more
     * pages exist, every item loaded so far, and the load that is running.
     */
    private var token: String = ""
    private var hasMore: Boolean = true
    private val items = ArrayList<NewsModel>()
    private var currentJob: Job? = null

    private val newsLiveData = MutableLiveData<List<NewsModel>>()

    override fun initViews() {
        super.initViews()

        if (binding != null) {
            // The follow check runs on IO, then the popup is added only if the tag is not followed
            // and the activity is still alive once the check returns. OneShotPreDrawListener runs
            // the runnable once, just before the root view next draws.
            if (category.isNotEmpty()) {
                lifecycleScope.launch {
                    val hasFollow = withContext(Dispatchers.IO) {
                        NewsTagRepository.getFollowTags()
                        NewsTagRepository.hasFollowedTag(category)
                    }

                    if (!hasFollow && activity?.isFinishing != true && activity?.isDestroyed != true) {
                        binding?.let {
                            OneShotPreDrawListener.add(it.root, SafetyPopupShowRunnable(it.root, this@EventNewsListFragment, it))
                        }
                    }
                }
            }
        }
    }

    /**
     * A null page skips the merge but still re-posts the current items. An empty token marks the
     * last page, so later non-refresh loads stop at the hasMore guard in loadData.
     */
    private suspend fun loadPage(v: PageResponse<News>?) {
        if (v != null) {
            if (TextUtils.isEmpty(v.token)) {
                hasMore = false
            } else {
                hasMore = true
                token = v.token
            }
            if (!v.list.isNullOrEmpty()) {
                // Blocked news is removed and duplicates within the page are dropped by newsId.
                // Each item is then saved and read back through findNewsByIdLite, so the list
                // holds the stored row rather than the network object.
                v.list.filter {
                    !BlockUserHelper.isNewsBlocked(it)
                }.distinctBy { it.newsId }.forEach {
                    it.resetNewsId()
                    it.type = "TalmeRen_Event"

                    db.newsDao().insertOrUpdate(it, false, false)
                    db.newsDao().findNewsByIdLite(it.newsId)?.let { news ->
                        news.realPostContent
                        news.type = "TalmeRen_Event"
                        items.add(NewsModel.CommonNewsItem(news).apply {
                            isDetailMode = true
                        })
                    }
                }
            }
        }

        // items grows across pages and can get the same news twice, so it is deduplicated again
        // and the first copy is kept.
        val list = items.distinctBy {
            (it as NewsModel.CommonNewsItem).news.newsId
        }.toMutableList()
        // Example with browser mode 0 and a period of 3: an ad follows index 0 as First, index 3
        // as followup_1 and index 6 as followup_2. On cutout models only the First ad is added.
        val adPeriodic = if (BrowserModeActivity.getBrowserMode() == 0) 3 else 5
        val withAds = mutableListOf<NewsModel>()
        list.forEachIndexed { index, data ->
            withAds.add(data)
            if (index == 0) {
                withAds.add(NewsModel.AdItem("TalmeRen_EventList_First"))
            }
            if (index != 0 && index % adPeriodic == 0 && !DeviceUtils.isCutoutModel()) {
                withAds.add(
                    NewsModel.AdItem(
                        "TalmeRen_EventList_followup_${index / adPeriodic}"
                    )
                )
            }
        }

        // postValue is used because this runs on the IO dispatcher.
        newsLiveData.postValue(withAds)
    }

    /**
     * isRefresh resets hasMore and cancels the running load, so that the guard below lets the new
     * load through.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            hasMore = true

            currentJob?.cancel()
        }

        // Only one load runs at a time, and once the last page has come in, only a refresh loads
        // again.
        if (!hasMore || (currentJob?.isActive == true)) {
            return
        }

        // The old job is kept before currentJob is replaced, so the new coroutine can wait for it
        // to finish.
        val cancelledJob = currentJob
        currentJob = lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            // A refresh empties the token and the list only once the cancelled load has ended, so
            // the two never touch them at once.
            if (isRefresh) { cancelledJob?.join(); token = ""; items.clear() }
            val stateHolder = RetryStateHolder
            // The token is read when the request is built, so after a refresh it is already empty
            // and the first page is fetched again.
            val newsFlow = stateHolder.requestFlow {
                getCitySafetyNews(
                    hashMapOf<String, Any>().apply {
                        this["token"] = token
                        this["scene"] = scene
                        this["report_type"] = reportType
                        this["top_category"] = topCategory
                        this["category"] = category
                        this["lat"] = lat
                        this["lon"] = lon
                        this["country"] = country
                        this["admin_name"] = adminName
                        this["city_name"] = cityName
                        this["city_id"] = cityId
                        this["for_city"] = forCity
                    }
                )
            }.catch {
                // a failed request leaves the current list unchanged
            }
            // Each value the flow emits, null included, goes to loadPage.
            stateHolder.collectFlow(newsFlow) { v ->
                loadPage(v)
            }
        }

    }

    override fun loadFirstPage() {
        loadData(false)
    }

    override fun onRefreshRequested() {
        loadData(false)
    }

    override fun loadNextPage() {
        loadData(true)
    }

    override fun getPageName(): String {
        return ""
    }

    override fun clearSubscriptions() {
        // The observer is bound to the fragment's lifecycle. It records whether the refresh
        // spinner was running before stopping it, and passes that to ScrollToTopTask2 along with
        // the new list.
        newsLiveData.observe(this) { v ->
            val refreshWasAnimating = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false

            adapter?.adEnabled = true
            if (!v.isNullOrEmpty()) {
                adapter?.submitList(v, ScrollToTopTask2(refreshWasAnimating, this))
            } else {
                updateEmptyState()
            }
        }
    }

    private fun updateEmptyState() {
        val hasItems = adapter?.itemCount != 0

        if (hasItems) {
            showContent()
        } else {
            // With no items, the network state decides between the empty view and the no-network
            // view.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                showEmptyView()
            } else {
                showNoNetworkView()
            }
        }
    }
}
