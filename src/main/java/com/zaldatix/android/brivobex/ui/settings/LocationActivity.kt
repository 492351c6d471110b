/*
 * Shows a list of cities the user can pick as their location, or lets them ask to be located. On
 * start, init reports which screen opened it and sets the modify-open flag. It then loads the city
 * list through the view model and subscribes to locate and choose events on the event bus. A city
 * saved under "key_gps_location_city" is offered once in a CityPickerDialog and then removed.
 * Picking a city saves it through CityLocator, sends a location event and closes the screen.
 * Picking none starts locating, or first asks for coarse location permission.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.city.CityListAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.model.City
import com.tencent.mmkv.MMKV
import app.binding.CardRecyclerBinding
import decor.DividerDecoration
import ui.dialog.CityPickerDialog
import app.util.NewsUiUtils.setStatusBarColor
import ui.dialog.LocationPermissionDialog
import eventbus.eventBus
import json.GsonProvider
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.RegionHelper
import app.settings.LocationViewModel
import app.util.PrefsStore
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.showToast

class LocationActivity : BaseActivity<ViewBinding>(), CityListAdapter.OnCitySelectListener {

    /**
     * Taken from the "INTENT_KEY_FROM" extra and 0 when absent; a nonzero value triggers the
     * source report and the modify-open flag in init.
     */
    var fromSource = 0
    /**
     * Registered in init only when coarse location permission is missing at that moment; a granted
     * result starts locating.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Whatever the launched activity returns, locating is requested again.
     */
    private val locateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocate(this@LocationActivity)
        }
    /**
     * Closes this screen once the launched activity returns, whatever its result.
     */
    val closeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }
    private var cityDialog: CityPickerDialog? = null
    /**
     * This is the adapter attached to rvCityList; row 0 is redrawn with the "location" payload
     * after each LocationEvent.
     */
    internal val cityListAdapter = CityListAdapter(false, this, false)
    /**
     * Only its data-change callback is used here, to show or hide rvCityList.
     */
    private val headerAdapter = CityListAdapter(true, this, false)
    private lateinit var itemDecoration : DividerDecoration
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    private val viewModel: LocationViewModel by viewModels()

    override fun init() {

        setStatusBarColor(this@LocationActivity, ContextCompat.getColor(this, R.color.c1))

        // Maps the source to a report label: 6 and 7 both give "ManageCities", while 0 or an
        // unlisted value such as 10 gives null, so nothing is reported.
        fromSource = intent.getIntExtra("INTENT_KEY_FROM", 0)
        when (fromSource) {
            1 -> {
                "Home"
            }
            2 -> {
                "Me"
            }
            3 -> {
                "Weather"
            }
            4 -> {
                "Map"
            }
            9 -> {
                "Local"
            }
            6, 7 -> {
                "ManageCities"
            }
            8 ->{
                "PermissionManager"
            }
            5 -> {
                "Post"
            }
            else -> null
        }?.let {
            UpEventHelper.reportEventWithValue("PositionChange_Show", "From", it)
        }
        // Only for a nonzero source, and only while at least one of the two modify-open flags is
        // unset, the flag is set (true only for source 1) and broadcast.
        if (fromSource != 0) {
            if (!CityLocator.isOpenModifyFromLocal() || !CityLocator.isOpenModifyFromMy()) {
                CityLocator.setOpenModifyFlag(fromSource == 1)
                LocationModifyOpenEvent(fromSource == 1).eventBus()
            }
        }
        // Each emitted list is handed to LocationCitiesLoader in a coroutine tied to this
        // activity's lifecycle.
        viewModel.cityList.observe(this, Observer {
            lifecycleScope.launch {
                LocationCitiesLoader(this@LocationActivity, it).load()
            }
        })
        viewModel.loadCities()
        viewModel.fetchLocation(this)

        // One dialog instance is reused across events, and the pending GPS city key is cleared so
        // the startup prompt below cannot show it again.
        LocationChooseEvent::class.eventBus(this, Lifecycle.State.CREATED) {
            if (cityDialog == null) {
                cityDialog = CityPickerDialog()
            }
            try {
                MMKV.defaultMMKV()?.removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            cityDialog?.setCities(it.city1, it.city2)
            cityDialog?.setOnChooseListener { }
            cityDialog?.show(supportFragmentManager, "location")
        }

        // Code 0 means locating succeeded; the list is reloaded only when the stored country
        // differs from the last one seen, for example "US" becoming "GB". Any other code shows a
        // failure toast, and in both cases row 0 is redrawn.
        LocationEvent::class.eventBus(this, Lifecycle.State.CREATED) {
            var add = false
            if (it.code == 0) {
                PrefsStore.getString("key_location_country")
                if (country != PrefsStore.getString("key_location_country")) {
                    add = true
                    country = PrefsStore.getString("key_location_country")
                }
            } else {
                showToast(getString(R.string.App_Location_Failed))
            }
            cityListAdapter.notifyItemChanged(0,"location")
            if(add){
                viewModel.loadCities()
            }
        }
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    CityLocator.requestLocate(this)
                }
            }
        }

        // Any exception while reading the stored JSON or parsing it yields null, so no prompt is
        // shown.
        val saveCity: City? = try {
            var cityStr = ""
            try {
                val value = MMKV.defaultMMKV()?.decodeString("key_gps_location_city")
                if (value != null) {
                    cityStr = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.get().fromJson(cityStr, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The key is removed before the dialog is shown, so the saved city versus current city
        // choice appears only once.
        if (saveCity != null) {
            val currentCity: City? = CityLocator.getCurrentCity()
            try {
                MMKV.defaultMMKV()?.removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            CityPickerDialog().apply {
                setCities(saveCity, currentCity)
                setOnChooseListener { }
                show(supportFragmentManager,null)
            }
        }


    }

    companion object {
        /**
         * Shared launcher used by the more-cities button and by start.
         */
        val LAUNCHER = Launcher()

        /** LAUNCHER.launch under the name the feed callers use. */
        fun start(activity: Activity?, isBack2Locate: Int? = null) = LAUNCHER.launch(activity, isBack2Locate)
    }

    class Launcher {
        /**
         * Opens CitySearchActivity with the given isBack2Locate value; a null activity does
         * nothing.
         */
        fun launch(activity: Activity?, isBack2Locate: Int? = null) {
            activity?.apply {
                startActivity(
                    CitySearchActivity.createIntent(activity, isBack2Locate)
                )
            }
        }
    }

    /**
     * Starts as the region's ISO2 code; the LocationEvent handler compares it against the stored
     * country to decide on a reload.
     */
    var country = RegionHelper.getCountryIso2()

    /**
     * Reported cities need no handling on this screen.
     */
    override fun onCityReported(admin: String, city: String, code: String) {}

    /**
     * A null city means locate me: it locates directly if coarse permission is granted, otherwise
     * it shows the permission dialog, which launches permissionLauncher.
     */
    override fun onCitySelected(isCurrent: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.requestLocate(this)
            } else {
                LocationPermissionDialog().apply {
                    setAllowCallback {
                        permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                    setDismissCallback { }
                    showFromCityChoose(supportFragmentManager)
                }
            }
        } else {
            // A manual choice replaces any pending GPS suggestion.
            try {
                MMKV.defaultMMKV()?.removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            CityLocator.apply {
                // showTip is computed before the new city is saved and is then passed to
                // saveCurrentCity.
                val showTip = isCityChanged(city.cityName, city.stateName)
                saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
                RegionHelper.getCountryIso2() == city.iso
                saveCurrentCity(isCurrent, city, showTip)
                // Code 0 marks success for listeners, and then the screen closes.
                sendLocationEvent(0, "")
                finish()
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return CardRecyclerBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
        (binding as CardRecyclerBinding).actionClose.setOnClickListener {
            finish()
        }
        (binding as CardRecyclerBinding).actionClose.setOnLongClickListener {
            // Returning true consumes the long press, so it does nothing further.
            true
        }

        headerAdapter.setOnDataChanged {
            (binding as CardRecyclerBinding).rvCityList.visibility = if(headerAdapter.itemCount > 0) View.VISIBLE else View.GONE
        }

        itemDecoration = DividerDecoration(this, RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.c3)).apply {
            // The divider starts 20dp in from the left edge.
            leftInset = dpToPx(20f).toInt()
        }

        (binding as CardRecyclerBinding).rvCityList.apply {
            // With animations off, notifyItemChanged redraws rows in place.
            this.itemAnimator = null
            this.adapter = cityListAdapter
            addItemDecoration(itemDecoration)
        }

        (binding as CardRecyclerBinding).moreCityBtn.setOnClickListener {
            // Opens city search without an isBack2Locate value.
            LAUNCHER.launch(this)
        }
        itemDecoration = DividerDecoration(this, RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.c3)).apply {
            leftInset = dpToPx(20f).toInt()
        }

        (binding as CardRecyclerBinding).rvCityList.apply {
            this.itemAnimator = null
            this.adapter = cityListAdapter
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * The "current location" row asks for locating, the same as choosing it.
     */
    override fun onRequestLocation() {
        onCitySelected(true, null)
    }

}
