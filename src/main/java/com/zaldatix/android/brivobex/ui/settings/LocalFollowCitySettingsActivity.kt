/*
 * Lets the user edit the list of followed cities, with a second list that holds history cities
 * plus recommended ones. Both lists use ManageCitiesAdapter, and their click callbacks move an
 * item from one adapter to the other, stamp its follow time and rebuild the recommendations
 * through updateRecommendList. The view model's followCities fills both lists, and the section
 * headers are hidden or shown as lists empty or fill. Edits are only held in the adapters until
 * onPause, which works out which cities were added or removed and sends them to the view model;
 * its completed result then closes the screen or shows a failure toast.
 */
package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import app.city.ManageCitiesAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.ManageCityTabSwitchEvent
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import app.binding.ActivityLocalFollowCitySettingsBinding
import decor.DividerDecoration
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import app.location.CityLocator
import app.location.RegionHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener as click
import app.util.dpToPx
import app.util.showToast
import app.settings.LocalFollowCityViewModel

class LocalFollowCitySettingsActivity : BaseActivity<ActivityLocalFollowCitySettingsBinding>() {

    companion object {

        @JvmField
        val launcher = Launcher()

        /**
         * Passes straight to Launcher.start, so a null from leaves the extra out of the intent.
         */
        fun start(context: Context, from: Int?) = launcher.start(context, from)

        // Shows the current history items followed by up to 10 recommended cities that are not listed yet.
        private fun updateRecommendList(activity: LocalFollowCitySettingsActivity, selectedItems: List<FollowCityListItem>, currentItems: List<FollowCityListItem>) {
            // Membership is tested with List.contains, so an item is dropped when it equals one
            // already followed or already in the history list.
            val recommendItems = activity.recommendCityItems
            val distinctItems = mutableListOf<FollowCityListItem>()
            recommendItems.forEach {
                if (!selectedItems.contains(it) && !currentItems.contains(it)) {
                    distinctItems.add(it)
                }
            }

            // Worked example: 15 recommended cities, 2 already followed and 1 already in history
            // leave 12, and subList keeps the first 10.
            val showLists = if (distinctItems.isNotEmpty()) {
                distinctItems.subList(0, minOf(distinctItems.size, 10))
            } else {
                mutableListOf()
            }
            val showItems = mutableListOf<FollowCityListItem>()
            showItems.addAll(currentItems)
            showItems.addAll(showLists)
            // The whole history list is replaced, so it must be rebuilt after every move between
            // the two adapters.
            activity.historyAdapter?.setItems(showItems)
        }
    }

    private val viewModel: LocalFollowCityViewModel by viewModels()

    private var followCityAdapter: ManageCitiesAdapter? = null
    private var historyAdapter: ManageCitiesAdapter? = null
    /**
     * Filled once in init and only read afterwards, as the pool that updateRecommendList draws
     * from.
     */
    private val recommendCityItems = mutableListOf<FollowCityListItem>()
    /**
     * Any result from the search screen, whatever its code, closes this screen too.
     */
    private val citySearchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finish()
    }

    override fun createBinding(container: ViewGroup?): ActivityLocalFollowCitySettingsBinding {
        return ActivityLocalFollowCitySettingsBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Set once here and refreshed by the LocationEvent subscription in onViewsReady.
        binding.tvCurCityName.text = CityLocator.getCityName()

        // Rows with an empty city name are skipped, and null postal or admin codes become empty
        // strings so the items never carry null there.
        val cities = RegionHelper.getCityList("", "", 0.0, 0.0, "")
        cities.forEach {
            if (!TextUtils.isEmpty(it.cityName)) {
                recommendCityItems.add(FollowCityListItem(it.serviceCityId, it.cityName, HashMap(), 0L).apply {
                    postalCode = it.postalCode ?: ""
                    adminCode = it.adminCode ?: ""
                    isRecommend = true
                })
            }
        }

        // When withBackTransitionStyle is true the tapped city leaves the followed list for
        // history with a fresh follow time, and the followed section hides once nothing is left.
        // When it is false the city's id goes out in a tab switch event and the screen closes.
        followCityAdapter = ManageCitiesAdapter(this, false, { item, withBackTransitionStyle ->
            if (withBackTransitionStyle) {
                binding.history.visibility = View.VISIBLE
                binding.followedHistoryCity.visibility = View.VISIBLE
                historyAdapter?.apply {
                    item.followTime = System.currentTimeMillis()
                    moveItem(item, false)
                    followCityAdapter?.let {
                        if (it.selectedItems.isEmpty()) {
                            binding.followCity.visibility = View.GONE
                            binding.followTitle.visibility = View.GONE
                        }
                        updateRecommendList(this@LocalFollowCitySettingsActivity, it.selectedItems, currentItems)
                    }
                }
            } else {
                val event = ManageCityTabSwitchEvent(item.id)
                EventBusHolder.eventBus.getOrNull()?.post(false, ManageCityTabSwitchEvent::class.java.name, event)
                finish()
            }
        })
        with(binding.followCity) {
            layoutManager = LinearLayoutManager(this@LocalFollowCitySettingsActivity)
            addItemDecoration(
                DividerDecoration(
                    this@LocalFollowCitySettingsActivity, dpToPx(1).toInt(), ContextCompat.getColor(this@LocalFollowCitySettingsActivity, R.color.c3)
                ).apply {
                    setLeftInset(dpToPx(16f).toInt())
                    setRightInset(dpToPx(16f).toInt())
                }
            )
            adapter = followCityAdapter
        }

        // Tapping a history or recommended row moves it into the followed list and reveals that
        // section. Recommendations are rebuilt against the new followed list, and the history
        // section hides when the history adapter reports no selected items.
        historyAdapter = ManageCitiesAdapter(this, true, { item, _ ->
            with(binding.followCity) {
                visibility = View.VISIBLE
                binding.followTitle.visibility = View.VISIBLE
                followCityAdapter?.apply {
                    item.followTime = System.currentTimeMillis()
                    moveItem(item, true)
                    historyAdapter?.let {
                        updateRecommendList(this@LocalFollowCitySettingsActivity, selectedItems, it.currentItems)
                        if (it.selectedItems.isEmpty()) {
                            binding.history.visibility = View.GONE
                            binding.followedHistoryCity.visibility = View.GONE
                        }
                    }
                }
            }
        })
        with(binding.followedHistoryCity) {
            layoutManager = LinearLayoutManager(this@LocalFollowCitySettingsActivity)
            adapter = historyAdapter
            addItemDecoration(
                DividerDecoration(
                    this@LocalFollowCitySettingsActivity, dpToPx(1).toInt(), ContextCompat.getColor(this@LocalFollowCitySettingsActivity, R.color.c3)
                ).apply {
                    setLeftInset(dpToPx(16f).toInt())
                    setRightInset(dpToPx(16f).toInt())
                })
        }

        // The first list in the pair fills the followed adapter and the second is the history
        // passed to updateRecommendList. Only the history section is switched both ways here; the
        // followed section is only hidden.
        viewModel.followCities.observe(this) {
            followCityAdapter?.setItems(it.first)
            followCityAdapter?.apply {
                if (selectedItems.isEmpty()) {
                    binding.followCity.visibility = View.GONE
                    binding.followTitle.visibility = View.GONE
                }
            }
            updateRecommendList(this@LocalFollowCitySettingsActivity, it.first, it.second)
            historyAdapter?.apply {
                if (selectedItems.isEmpty()) {
                    binding.history.visibility = View.GONE
                    binding.followedHistoryCity.visibility = View.GONE
                } else {
                    binding.history.visibility = View.VISIBLE
                    binding.followedHistoryCity.visibility = View.VISIBLE
                }
            }
        }

        viewModel.completed.observe(this) {
            // A null value is ignored, so only a definite true or false from the update leads to
            // finishing or a toast.
            if (it != null) {
                if (it) {
                    finish()
                } else {
                    showToast(getString(R.string.App_Preference_Failed_Content))
                }
            }
        }

        binding.actionSearch.click {
            UpEventHelper.reportSimpleEvent("ManageCities_Search")
            citySearchLauncher.launch(CitySearchActivity.createIntent(this, 6))
        }

        viewModel.requestFollowCities()
    }

    override fun onPause() {
        super.onPause()
        // Nothing is sent when neither adapter reports a change, and a null adapter counts as
        // unchanged.
        if (followCityAdapter == null || followCityAdapter?.modified == false) {
            if (historyAdapter == null || historyAdapter?.modified == false) {
                return
            }
        }
        followCityAdapter?.apply {
            val selectedCities: MutableList<FollowCityListItem> = ArrayList()
            // A city followed now but absent from originalItems, compared with isSameCity by id
            // and name, counts as newly added. The return only skips to the next item, and the
            // flag stays true once set.
            selectedItems.forEach { selectedItem ->
                var contain = false
                originalItems.forEach { originalItem ->
                    if (selectedItem.isSameCity(originalItem.id, originalItem.name)) {
                        contain = true
                        return@forEach
                    }
                }
                if (!contain) {
                    selectedCities.add(selectedItem)
                }
            }
            val unselectedCities: MutableList<FollowCityListItem> = ArrayList()
            // The reverse pass: a city in originalItems that is no longer followed counts as
            // removed.
            originalItems.forEach { originalItem ->
                var contain = false
                selectedItems.forEach { selectedItem ->
                    if (selectedItem.isSameCity(originalItem.id, originalItem.name)) {
                        contain = true
                        return@forEach
                    }
                }
                if (!contain) {
                    unselectedCities.add(originalItem)
                }
            }
            // Removed recommended cities are dropped. Example: original [A, B] and followed [B, C]
            // give added [C] and removed [A], and A is sent only when it isn't a recommendation.
            val hisCities = unselectedCities.filter { !it.isRecommend }
            if (selectedCities.isNotEmpty() || hisCities.isNotEmpty()) {
                viewModel.updateFollowCities(selectedCities, hisCities)
            }
        }
    }

    override fun onViewsReady() {
        binding.llLocation.click {
            // Opens the location screen; a successful LocationEvent later updates the city name
            // shown here.
            LocationActivity.LAUNCHER.launch(this, 7)
        }

        // Listens on the main thread while the screen is at least CREATED, and only an event with
        // code 0 refreshes the name.
        EventBusHolder.eventBus.getOrNull()?.subscribe(
            this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main, false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                binding.tvCurCityName.text = CityLocator.getCityName()
            }
        }
    }

    class Launcher {

        fun start(context: Context, from: Int?) {
            val intent = Intent(context, LocalFollowCitySettingsActivity::class.java)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as an application or service context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            from?.let { intent.putExtra("INTENT_KEY_FROM", it) }
            context.startActivity(intent)
        }
    }
}
