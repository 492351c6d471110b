/*
 * Shows a map of reported safety incidents around a chosen city, with city search, incident type
 * and date filters, and a toggle between two area modes. The map arrives asynchronously in
 * onMapReady, which styles it and wires the camera-idle and marker-click listeners. Those
 * listeners, the filters, city selection and the area toggle all call loadSafeEvents, which asks
 * the view model for events only on a forced reload, on the first request, or after a move of more
 * than 10 km. The safeEvenResult observer registered in onViewsReady rebuilds the markers and
 * stores each marker's event list in its tag, so onMarkerClick can open a single-event or
 * multi-event sheet. Shared fields such as city, reportType, topCategory, areaMode, cameraMoved
 * and lastSearchLatLng tie these paths together, and the banner ad's refresh is paused while a
 * sheet is open.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.BaseActivity
import app.city.CityListAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AcceptLocalNoticeTipPopDismissEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.SafeEvenResult
import com.zaldatix.android.brivobex.model.SafeEventModel
import com.zaldatix.android.brivobex.network.event.CoreFunctionUseEvent
import com.zaldatix.android.brivobex.network.req.CrimeCategoryMap
import com.zaldatix.android.brivobex.network.req.CrimeTypeConfig
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer
import com.tencent.mmkv.MMKV
import app.talmeren.TalmeRenLookup
import app.talmeren.SafetyTypePopup
import app.talmeren.DateRangePopup
import app.talmeren.SafetyEventsPop
import app.talmeren.SafeEventDialog
import app.binding.ActivitySafetyMapsBinding
import app.binding.ViewMapInfoWindowBinding
import app.binding.ViewSafetyMapTipBinding
import decor.DividerDecoration
import app.bus.EventBusHolder as EventBusProvider
import app.lifecycle.ImageLoader
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location.CityLocator as CityManager
import app.location.RegionHelper
import permission.PermissionCallback
import permission.PermissionGuideDialog
import ui.dialog.ActionSourceType as PermissionScene
import app.util.UpEventHelper
import utils.colorDrawable
import app.util.dpToPx
import app.util.DeviceUtils.getStatusBarHeight
import app.util.hideKeyboard
import app.util.DeviceUtils.isGmsAvailable as isMapAvailable
import app.util.setOnDebouncedClickListener as setOnSingleClickListener
import utils.setTransparentStatusBar
import app.util.showToast
import app.floating.ActivityTracker.Companion.setCurrentActivity as updateForegroundActivity
import viewmodel.SafetyMapViewModel
import app.net.errors.UserSession
import java.io.IOException

class SafetyMapActivity : BaseActivity<ActivitySafetyMapsBinding>(), OnMapReadyCallback,
    CityListAdapter.OnCitySelectListener, GoogleMap.OnMarkerClickListener {

    companion object {
        /** The companion under the names callers reach start by. */
        val navigator: Companion get() = this
        val launcher: Companion get() = this

        /**
         * 启动管理
         * @param from 入口来源
         */
        fun start(activity: Activity, from: String) {
            // Logs the caller's from value before choosing a destination, so the event is recorded
            // on both branches.
            UpEventHelper.logEventWithParam("TalmeRen_Click", "From", from)
            // When isMapAvailable is true, this map screen opens. Otherwise SafetyReportActivity
            // opens for the current city with report type 1 and area mode 1, the same starting
            // values that reportType and areaMode have here.
            if (isMapAvailable()) {
                val intent = Intent(activity, SafetyMapActivity::class.java)
                // init logs whatever string is stored under this extra, so launches through start
                // always report icon as the TalmeRen_Show source.
                intent.putExtra("from", "icon")
                activity.startActivity(intent)
            } else {
                val currentCity = CityManager.getCurrentCity()
                SafetyReportActivity.start(
                    activity,
                    currentCity,
                    currentCity.lat,
                    currentCity.lng,
                    1,
                    1,
                    "Map_icon"
                )
            }
        }
    }

    val tag = "SafetyMapTag"
    /**
     * Null until onMapReady runs. Every use goes through ?., so calls made before the map is ready
     * do nothing.
     */
    var googleMap: GoogleMap? = null
    var city: City? = null
    /**
     * Copies of the selected city's coordinates. onResume treats 0.0 in either one as unset and
     * falls back to city.
     */
    var cityLat: Double = 0.0
    var cityLng: Double = 0.0
    /**
     * The point of the last issued fetch. loadSafeEvents measures the distance of each new request
     * from it.
     */
    private var lastSearchLatLng: LatLng? = null
    /**
     * 12 in area mode 1 and 8 in area mode 2. The area toggle sets it, and onMapReady and the
     * location event apply it.
     */
    private var zoomLevel = 12f
    private val viewModel: SafetyMapViewModel by viewModels()
    var shouldMoveCamera = true
    /**
     * Current date-range filter, set by the date popup. The result observer drops any response
     * whose reportType differs from this value.
     */
    var reportType = 1
    /**
     * Current category filter, set by the type popup. Like reportType, it must match a result's
     * topCategory for that result to be drawn.
     */
    var topCategory = "all"
    /**
     * Either 1 or 2, flipped by actionSwitchLocation and passed along on every fetch and to the
     * report screen.
     */
    var areaMode = 1

    /** The area mode (areaMode) under the name the select callbacks pass to loadSafeEvents. */
    val eventRange: Int get() = areaMode
    /**
     * True when the latest fetch was triggered by a move of more than 10 km. While it is true, the
     * result observer does not recenter the camera, so a user's pan is not undone by the markers
     * arriving.
     */
    private var cameraMoved = false
    /**
     * Set when the permission dialog is declined. onResume or AcceptLocalNoticeTipPopDismissEvent
     * then shows the admin tip later and clears the flag.
     */
    private var tipPending = false
    private var regionCode: String = RegionHelper.getCountryIso2()
    /**
     * The pending delayed search. It is kept so the next keystroke can cancel it before it runs.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Null until showAdminTip inflates the guide stub. Other handlers hide it through ?.
     */
    private var tipView: View? = null

    // 事件类型选择弹框
    private var typePopup: SafetyTypePopup? = null

    // 日期选择弹框
    private var datePopup: DateRangePopup? = null

    // 事件类型信息
    private var crimeTypeConfig: CrimeTypeConfig? = null

    // 事件类型映射
    private var crimeCategoryMap: CrimeCategoryMap? = null

    // 城市搜索分割线
    private lateinit var itemDecoration: DividerDecoration

    var userLatLng: LatLng? = null

    /**
     * The multi-event list sheet and the single-event dialog. Each is created on first marker
     * click and then reused, with its event list refilled on each click.
     */
    private var bottomSheet: SafetyEventsPop? = null
    private var safeEventSheet: SafeEventDialog? = null
    /**
     * True while an event sheet is open and the banner refresh is cancelled. onResume reloads the
     * banner only when this is false.
     */
    var adShown = false

    // 搜索城市的适配器
    val cityAdapter = CityListAdapter(true, this, false)
    /**
     * Permission guide for the SAFE_MAP scene. It is shown once from init, and its callback
     * decides whether the admin tip shows now or is deferred.
     */
    private val mapPermissionHelper = PermissionGuideDialog.newInstance(PermissionScene.SAFE_MAP)

    /**
     * 隐藏底部事件弹框的方法
     */
    fun dismissSheet() {
        // Closes only the multi-event sheet. The single-event dialog is closed separately by
        // onMarkerClick.
        if (bottomSheet != null) {
            val bottomSheet = bottomSheet!!
            // Dismissing a dialog fragment on a finishing or destroyed activity is skipped.
            if (!(isFinishing || isDestroyed)) {
                bottomSheet.dismiss()
            }
        }
    }

    /**
     * 隐藏浮层弹框的方法
     */
    fun dismissPopups() {
        // Both filter buttons are reset to unselected with a downward arrow even when their popup
        // is not showing, so each button's state always matches its popup.
        val datePopup = datePopup
        if (datePopup != null) {
            val popup = datePopup
            if (binding.actionSelectDate.isSelected) {
                binding.actionSelectDate.isSelected = false
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
            if (!(isFinishing || isDestroyed) && popup.isShowing) {
                popup.dismiss()
            }
        }
        val typePopup = typePopup
        if (typePopup != null) {
            val popup2: SafetyTypePopup = typePopup
            if (binding.actionSelectType.isSelected) {
                binding.actionSelectType.isSelected = false
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
            if (!(isFinishing || isDestroyed) && popup2.isShowing) {
                popup2.dismiss()
            }
        }
    }

    /**
     * 获取接口传来的事件数据
     * @param reportType 报告类型
     * @param topCategory 事件种类
     * @param zoneMode 需要获取事件的区域
     * @param lat 当前纬度
     * @param lng 当前经度
     * @param force 是否忽略距离限制直接请求
     */
    fun loadSafeEvents(
        reportType: Int,
        topCategory: String,
        zoneMode: Int,
        lat: Double,
        lng: Double,
        force: Boolean
    ) {
        // distanceTo returns meters. The value is 0 when nothing has been requested yet.
        val lastLatLng = lastSearchLatLng
        val distance = if (lastLatLng == null) {
            0.0f
        } else {
            val start = Location("start")
            start.latitude = lastLatLng.latitude
            start.longitude = lastLatLng.longitude
            val end = Location("end")
            end.latitude = lat
            end.longitude = lng
            start.distanceTo(end)
        }
        // 与上次请求位置相距超过10公里时才重新请求
        if (force || lastSearchLatLng == null || distance > 10000.0f) {
            // Example: a previous fetch at latitude 0.0 and a new center at 0.1 with the same
            // longitude is about 11.1 km away, so it fetches and sets cameraMoved to true. A new
            // center at 0.05 is about 5.6 km away and fetches only when forced, and a forced
            // reload at the same spot has distance 0, so cameraMoved becomes false.
            cameraMoved = distance > 10000.0f
            // Stored before the response arrives, so camera-idle events while the request is in
            // flight are measured against the new point.
            lastSearchLatLng = LatLng(lat, lng)
            // The response does not come back here. It arrives through viewModel.safeEvenResult,
            // which onViewsReady observes.
            viewModel.fetchSafeEvents(reportType, topCategory, zoneMode, lat, lng)
        }
    }

    /**
     * 展示提示用户到什么州查找事件信息的方法
     */
    fun showAdminTip() {
        // The VIP card is refreshed on every call, whether or not the tip is shown.
        updateVipCard()
        // The default of true means the tip shows on the first call. A failed read is also treated
        // as not yet shown.
        val switchAdminTipShowed: Boolean = try {
            MMKV.defaultMMKV().decodeBool("KEY_SWITCH_ADMIN_TIP_SHOWED", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
        if (switchAdminTipShowed) {
            try {
                // The flag is cleared before inflating, so the tip appears at most once across
                // launches as long as the write succeeds.
                MMKV.defaultMMKV().encode("KEY_SWITCH_ADMIN_TIP_SHOWED", false)
            } catch (e: Exception) {
                e.toString()
            }

            tipView = binding.vsGuideTip.inflate()
            tipView?.let {
                val tipBinding = ViewSafetyMapTipBinding.bind(it)
                val stateName = city?.stateName ?: ""
                // When city is null, an empty state name is formatted into the message.
                tipBinding.tvTip.text = resources.getString(R.string.App_Map_ChangeState, stateName)
            }
            tipView?.setOnSingleClickListener {
                tipView?.visibility = View.GONE
            }
            // The tip hides itself after 5 seconds, or earlier when tapped.
            tipView?.postDelayed({
                tipView?.visibility = View.GONE
            }, 5000L)
        }
    }

    /**
     * 按关键词搜索城市
     */
    fun searchCity(s: String) {
        // Blank queries are ignored. This is called from the delayed text watcher and,
        // immediately, from the Enter key.
        if (s.trim().isEmpty()) {
            return
        }
        // Sets the adapter's query, then submits each paging snapshot from the view model's search
        // flow. The list is made visible only once data arrives.
        lifecycleScope.launch {
            cityAdapter.query = s
            viewModel.searchCities(s).collectLatest { cities ->
                binding.rvCityList.visibility = View.VISIBLE
                cityAdapter.submitData(cities)
            }
        }
    }

    /**
     * 检验VIP的权益更新检测显示
     */
    fun updateVipCard() {
        // VIP users never see the card. For everyone else it is shown and refreshed with an empty
        // position string.
        if (UserSession.isVip()) {
            binding.cardVip.visibility = View.GONE
        } else {
            binding.cardVip.visibility = View.VISIBLE
            binding.vipGuideView.refreshWithPosition("")
        }
    }

    /**
     * Selecting the city that is already current does nothing, judged by City equality. Otherwise
     * the markers are cleared, cameraMoved is reset, the city is saved and a forced load runs at
     * the new city's center.
     */
    override fun onCitySelected(isTouchLocation: Boolean, currentCity: City?) {
        if (city != currentCity) {
            shouldMoveCamera = true
            cameraMoved = false
            googleMap?.clear()
            // Clearing the text fires onTextChanged with empty text, which hides the city list.
            binding.inputCityKey.setText(null as CharSequence?)
            hideKeyboard()
            city = currentCity
            if (currentCity != null) {
                cityLat = currentCity.lat
                cityLng = currentCity.lng
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(currentCity.lat, currentCity.lng)))
                lifecycleScope.launch {
                    // Run in lifecycleScope, so the save is cancelled if the activity is destroyed
                    // first.
                    viewModel.saveCity(currentCity)
                }
            }

            // Re-reads the field. If currentCity was null, city is now null and no load runs,
            // which leaves the map cleared.
            val city = this.city
            if (city != null) {
                loadSafeEvents(reportType, topCategory, areaMode, city.lat, city.lng, true)
            }
        }
    }

    override fun onCityReported(admin: String, city: String, code: String) {
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        hideKeyboard()
        // The tag is the event list the result observer attached to every marker it adds.
        val safeEventModels = marker.tag as java.util.ArrayList<SafeEventModel>
        // A single event opens SafeEventDialog, and several events open the SafetyEventsPop list,
        // with each path closing the other. The lambda passed to show runs when the sheet closes:
        // it resets adShown and reloads the banner. Returning true consumes the click, so the
        // map's default marker handling does not run.
        if (safeEventModels.size == 1) {
            UpEventHelper.logEventWithParam(
                "TalmeRen_Accident_Click",
                "Category",
                safeEventModels.first().category
            )
            UpEventHelper.logEventWithParam(
                "TalmeRen_AccidentPop_Show",
                "Category",
                safeEventModels.first().category
            )
            // The dialog is reused. Its list is cleared before refilling so events from a previous
            // marker do not remain.
            val sheet = safeEventSheet ?: SafeEventDialog().also { safeEventSheet = it }
            sheet.safeEvents.clear()
            sheet.safeEvents.addAll(safeEventModels)
            sheet.crimeCategoryMap = crimeCategoryMap
            sheet.onItemClick = EventMarkerClickCallback(this)
            sheet.renderEvents(sheet.safeEvents)
            bottomSheet?.dismiss()
            safeEventSheet?.show(supportFragmentManager) {
                adShown = false
                binding.bannerAd.loadAd(false)
            }

            // Set after show is called. The close lambda sets it back to false.
            adShown = true
            binding.bannerAd.cancelRefresh()
        } else {
            UpEventHelper.logEventWithParam("TalmeRen_Accident_Click", "Category", "Incidents")
            UpEventHelper.logEventWithParam("TalmeRen_AccidentPop_Show", "Category", "Incidents")
            val sheet = bottomSheet ?: SafetyEventsPop().also { bottomSheet = it }
            sheet.safeEvents.clear()
            sheet.safeEvents.addAll(safeEventModels)
            sheet.mCrimeCategoryMap = crimeCategoryMap
            sheet.onItemClick = EventListItemClickCallback(this)
            sheet.showSafeEvents(sheet.safeEvents)
            safeEventSheet?.dismiss()
            bottomSheet?.show(supportFragmentManager) {
                adShown = false
                binding.bannerAd.loadAd(false)
            }

            adShown = true
            binding.bannerAd.cancelRefresh()
        }

        return true
    }

    /**
     * Picks the night or day style from DAY_NIGHT_MODE and loads the raw JSON into
     * MapStyleOptions. An IOException is ignored, so the map keeps its default style.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        try {
            val isDarkMode = try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val stylefile = if (isDarkMode) R.raw.map_style_night else R.raw.map_style_day
            val inputStream = resources.openRawResource(stylefile)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            val stylejson = String(bytes, Charsets.UTF_8)
            this.googleMap?.setMapStyle(MapStyleOptions(stylejson))
        } catch (e: IOException) {
            e.message
        }
        // Turns off zoom controls, the map toolbar and the compass.
        this.googleMap?.uiSettings?.isZoomControlsEnabled = false
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false
        this.googleMap?.uiSettings?.isCompassEnabled = false
        // Info windows are a custom view that shows only the marker's title. getInfoContents
        // returns null because getInfoWindow already supplies the whole view.
        val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                val infoBinding = ViewMapInfoWindowBinding.inflate(layoutInflater)
                infoBinding.title.text = marker.title
                return infoBinding.root
            }

            override fun getInfoContents(marker: Marker): View? = null
        }
        this.googleMap?.setInfoWindowAdapter(infoWindowAdapter)
        // Places the camera on the city at the current zoomLevel and copies its coordinates into
        // cityLat and cityLng.
        city?.let {
            this.cityLat = it.lat
            this.cityLng = it.lng
            val latLng = LatLng(it.lat, it.lng)
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        }
        // A tap on empty map closes both filter popups and the multi-event sheet.
        this.googleMap?.setOnMapClickListener {
            dismissPopups()
            dismissSheet()
        }
        this.googleMap?.setOnMarkerClickListener(this)
        // Every time the camera settles, a non-forced load runs at the new center, so only moves
        // of more than 10 km actually fetch.
        this.googleMap?.setOnCameraIdleListener {
            val target = googleMap.cameraPosition.target
            loadSafeEvents(reportType, topCategory, areaMode, target.latitude, target.longitude, false)
        }
        // On the first call lastSearchLatLng is null, so this load fetches even though force is
        // false.
        city?.let {
            loadSafeEvents(reportType, topCategory, areaMode, it.lat, it.lng, false)
        }
    }

    /**
     * Runs before onViewsReady in this activity's setup. It fixes the status bar, records the
     * launch source, sets city, requests the map, prepares the search list and permission dialog,
     * and loads the crime configuration stored as JSON in MMKV.
     */
    override fun init() {
        getStatusBarHeight(this)
        setTransparentStatusBar(this)
        // Light status bar icons over the night map, dark ones over the day map.
        setLightStatusBar(
            try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                false
            }
        )

        val backButton = binding.actionBack
        // The status bar is transparent, so the back button gets a top margin equal to its height
        // plus an 11dp left margin to keep it clear of the system icons.
        val params = backButton.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            11.dpToPx().toInt(),
            getStatusBarHeight(this),
            0,
            0
        )
        backButton.layoutParams = params

        intent?.getStringExtra("from")?.let {
            UpEventHelper.logEventWithParam("TalmeRen_Show", "from", it)
        }
        // Set before getMapAsync, whose callback reads city to place the camera and issue the
        // first load.
        city = CityManager.getCurrentCity()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // Without a map fragment onMapReady never runs, and googleMap stays null for the life of
        // the screen.
        mapFragment?.getMapAsync(this)
        binding.actionSwitchLocation.setImageDrawable(colorDrawable(R.color.i1))
        // Starting to drag the city list hides the keyboard.
        binding.rvCityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // The divider is inset 20dp from the left. The text watcher reads this lateinit field
        // before attaching the adapter.
        itemDecoration = DividerDecoration(this, 1, ContextCompat.getColor(this, R.color.c3)).apply {
            leftInset = 20f.dpToPx().toInt()
        }

        // If permission is granted, the tip is shown now. If not, it is deferred through
        // tipPending.
        mapPermissionHelper.showDialog(supportFragmentManager, object : PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    this@SafetyMapActivity.showAdminTip()
                } else {
                    this@SafetyMapActivity.tipPending = true
                }
            }
        })

        // Parses CrimeTypeConfig from the stored JSON. A missing key gives an empty string, which
        // Gson turns into null, and parse errors also give null. When it is null, the result
        // observer takes the TalmeRenLookup path instead.
        crimeTypeConfig = try {
            val configStr: String = try {
                MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(configStr, CrimeTypeConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // The category map supplies names and icon URLs for markers and is handed to both event
        // sheets. It falls back to null the same way as the type config.
        crimeCategoryMap = try {
            val categMapStr: String = try {
                MMKV.defaultMMKV().decodeString("KEY_CRIME_CATEGORY_MAP") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(categMapStr, CrimeCategoryMap::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        CoreFunctionUseEvent.onCoreEvent("TalmeRen_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is destroyed after the superclass teardown.
        binding.bannerAd.destroyAd()
    }

    override fun onPause() {
        super.onPause()
        updateForegroundActivity(this)
        // The banner refresh is paused while the screen is not visible. onResume reloads it unless
        // a sheet is open.
        binding.bannerAd.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        updateForegroundActivity(this)
        // Shows a tip that was deferred because permission was declined.
        if (tipPending) {
            tipPending = false
            showAdminTip()
        }
        // A city on the equator or the prime meridian has a zero coordinate, so it takes the
        // fallback branch. That branch moves to the same point, read from city instead.
        if (cityLat != 0.0 && cityLng != 0.0) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(cityLat, cityLng)))
        } else {
            city?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.lat, it.lng)))
            }
        }
        if (!adShown) {
            binding.bannerAd.loadAd(false)
        }
    }

    override fun createBinding(group: ViewGroup?): ActivitySafetyMapsBinding {
        return ActivitySafetyMapsBinding.inflate(layoutInflater, group, false)
    }

    override fun onRequestLocation() {
    }

    fun isFitsSystemWindows(): Boolean {
        return false
    }

    /**
     * Wires all UI listeners, the event-bus subscriptions and the result observer. It runs once,
     * after init.
     */
    override fun onViewsReady() {
        // When the city list is showing, back clears the search text, which hides the list,
        // instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.rvCityList.visibility == View.VISIBLE) {
                    binding.inputCityKey.setText(null as CharSequence?)
                } else {
                    finish()
                }
            }
        })
        // Tapping the search field closes the filter popups and the multi-event sheet.
        binding.inputCityKey.setOnSingleClickListener {
            dismissPopups()
            dismissSheet()
        }
        // Reveals the search bar, focuses it and shows the keyboard. The flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        binding.searchBtn.setOnSingleClickListener {
            UpEventHelper.logEvent("TalmeRen_SelectCity_Search_Click")
            binding.llSearch.visibility = View.VISIBLE
            binding.inputCityKey.requestFocus()
            val systemService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.showSoftInput(binding.inputCityKey, 1)
            dismissPopups()
            dismissSheet()
        }
        binding.ivBtn.setOnClickListener {
            binding.inputCityKey.setText(null as CharSequence?)
        }
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {

            // Non-blank text attaches the city adapter once. Example: typing "Lon" (three
            // characters) schedules a search one second later, while "Lo" immediately empties the
            // list, and blank text hides the list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s?.trim())) {
                    if (binding.rvCityList.adapter != cityAdapter) {
                        // 访问分割线，未初始化时抛出异常
                        itemDecoration
                        binding.rvCityList.adapter = cityAdapter
                    }
                    val searchText = s.toString().trim()
                    if (searchText.length > 2) {
                        // Cancels the previous delayed search, so only text left unchanged for one
                        // second is actually searched.
                        if (searchRunnable != null) {
                            binding.inputCityKey.removeCallbacks(searchRunnable)
                        }
                        searchRunnable = Runnable { searchCity(searchText) }
                        binding.inputCityKey.postDelayed(
                            searchRunnable,
                            1000L
                        )
                    } else {
                        // Empties the results but leaves the list visible.
                        this@SafetyMapActivity.lifecycleScope.launch {
                            cityAdapter.submitData(PagingData.empty())
                        }
                    }
                } else {
                    binding.rvCityList.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
        binding.actionBack.setOnSingleClickListener {
            finish()
        }
        // Opening the type popup closes the sheet and the date popup and resets the date button.
        // Tapping again while selected closes the popup. The select listener stores the category
        // and forces a reload at the city center, ignoring the listener's other two arguments.
        binding.actionSelectType.setOnSingleClickListener { view ->
            dismissSheet()
            binding.actionSelectDate.isSelected = false
            binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
            if (view.isSelected) {
                view.isSelected = false
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
                if (!(isFinishing || isDestroyed)) {
                    typePopup?.dismiss()
                }
            } else {
                view.isSelected = true
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_upper_small)
                // The popup is created once, so it gets crimeTypeConfig only at creation.
                if (typePopup == null) {
                    val popup = SafetyTypePopup(this)
                    popup.setConfig(crimeTypeConfig)
                    typePopup = popup
                }
                if (!(isFinishing || isDestroyed)) {
                    datePopup?.dismiss()
                    typePopup?.selectListener = { category: String, _: String, _: Boolean ->
                        topCategory = category
                        city?.let {
                            loadSafeEvents(reportType, topCategory, areaMode, it.lat, it.lng, true)
                        }
                    }
                    typePopup?.showAsDropDown(view)
                }
            }
        }
        // Works like the type button, mirrored: the chosen day type becomes reportType and forces
        // a reload at the city center.
        binding.actionSelectDate.setOnSingleClickListener { view ->
            dismissSheet()
            binding.actionSelectType.isSelected = false
            binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
            if (view.isSelected) {
                view.isSelected = false
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
                if (!(isFinishing || isDestroyed)) {
                    datePopup?.dismiss()
                }
            } else {
                view.isSelected = true
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_upper_small)
                if (datePopup == null) {
                    datePopup = DateRangePopup(this)
                }
                if (!(isFinishing || isDestroyed)) {
                    typePopup?.dismiss()
                    datePopup?.onDaySelected = { type: Int ->
                        reportType = type
                        city?.let {
                            loadSafeEvents(reportType, topCategory, areaMode, it.lat, it.lng, true)
                        }
                    }
                    datePopup?.showAsDropDown(view)
                }
            }
        }

        // Enter on key-up searches at once without the one-second delay and consumes the key. All
        // other keys pass through.
        binding.inputCityKey.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                searchCity(binding.inputCityKey.text.toString())
                true
            } else {
                false
            }
        }

        // Toggles between area mode 1 at zoom 12 and mode 2 at zoom 8. It hides the tip, resets
        // cameraMoved and forces a reload at the city center. Example: from the starting state, a
        // tap gives mode 2, the selected color c5 and zoom 8.
        binding.actionSwitchLocation.setOnSingleClickListener {
            tipView?.visibility = View.GONE
            shouldMoveCamera = true
            cameraMoved = false
            UpEventHelper.logEvent("TalmeRen_ChangeCity_Click")
            dismissSheet()
            dismissPopups()
            if (binding.actionSwitchLocation.isSelected) {
                areaMode = 1
                binding.actionSwitchLocation.isSelected = false
                binding.actionSwitchLocation.setImageDrawable(colorDrawable(R.color.i1_1))
                zoomLevel = 12.0f
            } else {
                areaMode = 2
                binding.actionSwitchLocation.isSelected = true
                binding.actionSwitchLocation.setImageDrawable(colorDrawable(R.color.c5))
                zoomLevel = 8.0f
            }
            // zoomTo keeps the current center. The camera-idle load that follows is non-forced, so
            // it fetches only if that center is more than 10 km from the forced request.
            googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
            city?.let {
                loadSafeEvents(reportType, topCategory, areaMode, it.lat, it.lng, true)
            }
        }
        // Opens the report screen for the current city with the current reportType and areaMode.
        binding.actionSafeReport.setOnSingleClickListener {
            dismissSheet()
            dismissPopups()
            city?.let {
                SafetyReportActivity.start(
                    this,
                    it,
                    it.lat,
                    it.lng,
                    reportType,
                    areaMode,
                    "Map_icon"
                )
            }
        }
        // Recenters on the city without loading. The camera-idle listener fetches only if the jump
        // exceeds 10 km.
        binding.actionLocation.setOnSingleClickListener {
            UpEventHelper.logEvent("TalmeRen_BackCity_Click")
            dismissSheet()
            dismissPopups()
            city?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.lat, it.lng)))
            }
        }

        //事件触发订阅
        EventBusProvider.get()?.observe(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                // Code 0 is the success path: the camera moves to CityManager's current city at
                // zoomLevel and the view model is asked to resolve a city for those coordinates.
                try {
                    MMKV.defaultMMKV().decodeString("key_location_country")
                } catch (e: Exception) {
                    e.toString()
                }
                val currentCity = CityManager.getCurrentCity()
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(currentCity.lat, currentCity.lng)))
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
                viewModel.fetchCityByLocation(currentCity.lat, currentCity.lng)
            } else {
                // Any non-zero code shows only a toast, and the camera stays where it is.
                showToast(getString(R.string.App_Location_Failed))
            }
        }
        EventBusProvider.get()?.observe(
            this,
            AcceptLocalNoticeTipPopDismissEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: AcceptLocalNoticeTipPopDismissEvent ->
            if (tipPending) {
                tipPending = false
                showAdminTip()
            }
        }
        // Rebuilds the map from each result. A result is drawn only when its topCategory and
        // reportType match the current filters, so a late response for an older filter is dropped.
        // The observer tracks the location with the highest count and recenters there unless
        // cameraMoved is set.
        viewModel.safeEvenResult.observe(this, Observer { result: SafeEvenResult? ->
            if (result != null) {
                if (topCategory == result.topCategory && reportType == result.reportType) {
                    googleMap?.clear()
                    // 事件数最多的位置
                    var maxCount = 0
                    var maxLat = 0.0
                    var maxLng = 0.0
                    val resultMap = result.map
                    // With no events, the camera returns to the city, unless this fetch came from
                    // a move of more than 10 km.
                    if (resultMap.isNullOrEmpty()) {
                        val city = city
                        if (city != null && !cameraMoved) {
                            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(city.lat, city.lng)))
                        }
                    } else {
                        // Takes one of two paths for each location. When a type config with a
                        // non-empty list is present, names and icons come from crimeCategoryMap.
                        // Otherwise they come from the TalmeRenLookup tables.
                        for ((latLng, events) in resultMap) {
                            val config = crimeTypeConfig
                            var iconRes = R.drawable.ic_incidents
                            if (config != null && !config.list.isNullOrEmpty()) {
                                var title = ""
                                var iconUrl = ""
                                // A single event gets the title "name: count" and a network icon.
                                // Setting iconRes to 0 sends it to the asynchronous loader below.
                                if (events.size == 1) {
                                    val model = events.first()
                                    val categoryMap = crimeCategoryMap
                                    var name = ""
                                    if (categoryMap != null) {
                                        name = categoryMap.map[model.category]?.name ?: ""
                                        iconUrl = categoryMap.map[model.category]?.iconUrl ?: ""
                                    }
                                    title = "$name: ${model.count}"
                                    if (model.count.toInt() > maxCount) {
                                        maxCount = model.count.toInt()
                                        maxLat = model.lat
                                        maxLng = model.lng
                                    }
                                    iconRes = 0
                                } else {
                                    // Several events get the bundled ic_incidents icon and a
                                    // summed count. Example: counts 3 and 4 give 7, and the
                                    // location becomes the busiest if 7 beats maxCount, using the
                                    // first event's coordinates.
                                    var count = 0
                                    for (event in events) {
                                        count += event.count.toInt()
                                    }
                                    title = getString(
                                        R.string.App_Map_incidentsnumber,
                                        count.toString()
                                    )
                                    if (count > maxCount) {
                                        maxLat = events.first().lat
                                        maxLng = events.first().lng
                                        maxCount = count
                                    }
                                }
                                if (iconRes == 0) {
                                    // 单个事件使用网络图标
                                    if (crimeCategoryMap != null) {
                                        // The icon is loaded at 50 by 50, and the marker is added
                                        // only when the bitmap arrives. If crimeCategoryMap is
                                        // null, no marker is drawn for that location.
                                        ImageLoader.loadBitmap(iconUrl, 50.0f, 50.0f) { bitmap: Bitmap ->
                                            // An icon that arrives after a newer result cleared the map is not drawn over it.
                                            if (viewModel.safeEvenResult.value !== result) return@loadBitmap
                                            googleMap?.addMarker(
                                                MarkerOptions()
                                                    .position(latLng)
                                                    .title(title)
                                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                            )?.tag = events
                                        }
                                    }
                                    // Skips the lookup-table path below for this location.
                                    continue
                                }
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(latLng)
                                        .title(title)
                                        .icon(BitmapDescriptorFactory.fromResource(iconRes))
                                )?.tag = events
                                continue
                            }
                            // Lookup-table path, used when no type config list is available.
                            val snippet: String
                            if (events.size == 1) {
                                val model = events.first()
                                var name = ""
                                val nameRes = TalmeRenLookup.subtypeLabels[model.category]
                                val categoryName = if (nameRes != null) getString(nameRes) else null
                                if (categoryName != null) {
                                    name = categoryName
                                }
                                // A category missing from subtypeIcons gives 0, and the check
                                // below then adds no marker for that single event. Multi-event
                                // locations keep ic_incidents.
                                iconRes = TalmeRenLookup.subtypeIcons[model.category] ?: 0
                                snippet = "$name: ${model.count}"
                                if (model.count.toInt() > maxCount) {
                                    maxCount = model.count.toInt()
                                    maxLat = model.lat
                                    maxLng = model.lng
                                }
                            } else {
                                var count = 0
                                for (event in events) {
                                    count += event.count.toInt()
                                }
                                snippet = getString(
                                    R.string.App_Map_incidentsnumber,
                                    count.toString()
                                )
                                if (count > maxCount) {
                                    maxLat = events.first().lat
                                    maxLng = events.first().lng
                                    maxCount = count
                                }
                            }
                            if (iconRes != 0) {
                                googleMap?.addMarker(
                                    MarkerOptions()
                                        .position(latLng)
                                        .title(snippet)
                                        .icon(BitmapDescriptorFactory.fromResource(iconRes))
                                )?.tag = events
                            }
                        }
                    }
                    // Example: markers with counts 2 and 5 recenter on the location with 5. A
                    // busiest point whose latitude or longitude is exactly 0 is not recentered on.
                    if (maxCount != 0 && maxLat != 0.0 && maxLng != 0.0 && !cameraMoved) {
                        shouldMoveCamera = true
                        cameraMoved = false
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(maxLat, maxLng)))
                    }
                }
            }
        })
        // A RefreshPowerEvent re-checks VIP status, hiding or showing the card.
        EventBusProvider.get()?.observe(
            this,
            RefreshPowerEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshPowerEvent ->
            lifecycleScope.launch {
                updateVipCard()
            }
        }
        // Once a banner shows, the location button's bottom margin becomes 180dp so it sits above
        // the ad. A failed ad leaves the margin unchanged.
        binding.bannerAd.setBannerShowListener(object : BannerAdContainer.BannerAdListener {
            override fun onAdShown() {
                val lp = binding.actionLocation.layoutParams
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.bottomMargin = 180.dpToPx().toInt()
                }
            }

            override fun onAdFailed() {}
        })
    }
}
