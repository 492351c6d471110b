/*
 * A city picker screen that shows a popular-city list and swaps the RecyclerView to a second,
 * search-results adapter while the input box holds non-blank text. Input longer than two
 * characters is debounced for 1000 ms before searchCity collects a paging flow from
 * LocationViewModel. A tap on a city reaches onCitySelected, which takes one of three routes:
 * follow the city (from-page 6), return it as JSON to the caller (result mode), or save it as the
 * current city. Event-bus observers registered in init react to location results and to a two-city
 * choice. CityPickContract launches the screen in result mode and parses the returned JSON back
 * into a City.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.core.eventbus.ManageCityTabSwitchEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.event.CityLocationEvent
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.tencent.mmkv.MMKV
import app.selnetix.BaseActivity
import app.bus.EventBusHolder
import app.city.CityListAdapter
import app.binding.ActivitySearchCityBinding
import decor.DividerDecoration
import ui.dialog.CityNotFoundDialog
import ui.dialog.CityPickerDialog
import ui.dialog.LoadingDialog
import ui.dialog.LoadingSuccessDialogFragment
import ui.dialog.LocationPermissionDialog
import app.news.tag.CitySwitchNotifier
import app.news.tag.LocalFollowCityRepository
import json.JsonUtils
import app.location.CityLocator
import app.location.RegionHelper
import app.popup.CityNoFindTipPop
import app.settings.CitySearchKeyListener
import app.settings.CitySearchLongClickListener
import app.settings.LocationPermissionRequester
import app.settings.LocationViewModel
import app.settings.ViewClickTracker
import app.util.IpCityInfoHelper
import app.util.PrefsStore
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class CitySearchActivity : BaseActivity<ActivitySearchCityBinding>(), CityListAdapter.OnCitySelectListener {
    /**
     * The lazy delegate defers construction to first use, so resultMode is read then rather than
     * at field initialization, when it is still false.
     */
    private val adapter: CityListAdapter by lazy { CityListAdapter(false, this, resultMode) }
    /**
     * Search results adapter, created eagerly. It is attached to rvCityList only while the input
     * is non-blank, and its query field drives the empty-view toggle in onViewsReady.
     */
    private val searchAdapter: CityListAdapter = CityListAdapter(true, this, false)
    /**
     * Initial keyword from the intent. onResume applies it once and then nulls it.
     */
    private var searchKeyword: String? = null
    /**
     * Set from "ex_key_result_mode" in init. When true and the from-page is not 6, a selected city
     * is returned to the caller instead of being saved.
     */
    private var resultMode: Boolean = false

    companion object {
        /** The screen's full city list adapter (not the search results one). */
        fun getCityAdapter(activity: CitySearchActivity): CityListAdapter = activity.adapter

        /**
         * The from-page extra is only put when non-null, so init falls back to 0. The keyword
         * extra is an empty string, so onResume leaves the input untouched.
         */
        fun createIntent(activity: Activity?, fromPageValue: Int?): Intent {
            return Intent(activity, CitySearchActivity::class.java).apply {
                if (fromPageValue != null) {
                    putExtra("INTENT_KEY_FROM", fromPageValue)
                }
                putExtra("INTENT_KEY_WORD", "")
            }
        }

        /**
         * Maps a from-page code to an analytics label, with 6 and 7 sharing one label. Any other
         * code, including the default 0, returns null, and both reporting sites then skip their
         * event.
         */
        fun getFromPageName(value: Int): String? {
            return when (value) {
                1 -> "Home"
                2 -> "Me"
                3 -> "Weather"
                4 -> "Map"
                5 -> "Post"
                6, 7 -> "ManageCities"
                8 -> "PermissionManager"
                9 -> "Local"
                else -> null
            }
        }

        /**
         * isCityChanged is evaluated before either save call, so its result reflects the state
         * before this city is stored.
         */
        fun saveCity(isAuto: Boolean, city: City) {
            val changed = CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
            val curCode = RegionHelper.getCountryIso2()
            val sameCountry = curCode == city.iso
            CityLocator.saveCurrentCity(isAuto, city, true)
            // A location event with code 0 and an empty string is sent only for a changed city; an
            // unchanged city sends nothing.
            if (changed) {
                CityLocator.sendLocationEvent(0, "")
                return
            }
        }
    }

    private lateinit var itemDecoration: DividerDecoration

    /**
     * The pending debounced search, posted on the input view. Each qualifying keystroke removes it
     * and replaces it.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Holds the single active search collection, so starting a new search cancels the previous
     * one.
     */
    private var searchJob: Job? = null
    /**
     * Blank keywords are ignored. query is set before collecting so the data-changed callback sees
     * a non-empty query. Each emitted page resets both once-only flags and is submitted only if
     * the input still matches the keyword. For example, if the input was searched as "abcd" and
     * then edited to "abc", the late "abcd" results are dropped.
     */
    internal fun searchCity(keyword: String) {
        if (keyword.trim().isEmpty()) return
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchAdapter.query = keyword
            viewModel.searchCities(keyword).collectLatest {
                val currentText = binding.inputCityKey.text.toString().trim()
                popupHasShow.set(false)
                noFindLogHasShow.set(false)
                if (currentText.isNotEmpty() && currentText == keyword.trim()) {
                    searchAdapter.submitData(it)
                }
            }
        }
    }

    /**
     * 来源页面，取值见 getFromPageName
     */
    private var fromPage = 0
    /**
     * Registered in init only when coarse location is not yet granted, so it stays null when
     * permission already exists.
     */
    internal var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Country snapshot taken at construction. The LocationEvent handler compares it with the
     * stored location country to detect a country change.
     */
    private var countryCode = RegionHelper.getCountryIso2()

    /**
     * Built on first use. It is shown from the not-found tip popup in the scroll listener.
     */
    private val reportDialog by lazy {
        CityNotFoundDialog().apply { submitCallback = CitySearchCallback(this@CitySearchActivity) }
    }
    private val submitDialog by lazy { LoadingSuccessDialogFragment() }

    private val viewModel by viewModels<LocationViewModel>()
    /**
     * Keeps the not-found tip popup to one showing per result emission; searchCity resets it.
     */
    private val popupHasShow = AtomicBoolean(false)
    /**
     * Keeps the "Nocity-Show" event to one report per result emission; searchCity resets it as
     * well.
     */
    private val noFindLogHasShow = AtomicBoolean(false)

    /**
     * Reads the intent extras first, because the analytics labels, the modify-open flag and the
     * lazy adapter all depend on fromPage and resultMode.
     */
    override fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
        searchKeyword = intent.getStringExtra("INTENT_KEY_WORD")
        fromPage = intent.getIntExtra("INTENT_KEY_FROM", 0)
        resultMode = intent.getBooleanExtra("ex_key_result_mode", false)
        val fromPageName = Companion.getFromPageName(fromPage)
        if (fromPageName != null) {
            UpEventHelper.reportEventWithValue(
                "PositionChange_Show",
                "From", fromPageName
            )
            UpEventHelper.reportEventWithValue(
                "SelectCity_Show",
                "From", fromPageName
            )
        }
        // Runs only for a known entry point. When either open-modify flag is unset, it records
        // whether entry came from page 1 and broadcasts the same boolean.
        if (fromPage != 0) {
            if (!CityLocator.isOpenModifyFromLocal() || !CityLocator.isOpenModifyFromMy()) {
                CityLocator.setOpenModifyFlag(fromPage == 1)
                EventBusHolder.createBusViewModel()?.post(
                    false,
                    LocationModifyOpenEvent::class.java.name,
                    LocationModifyOpenEvent(fromPage == 1)
                )
            }
        }
        // 加载推荐数据
        viewModel.popularCities.observe(this) {
            lifecycleScope.launch {
                adapter.setData(it)
            }
        }
        // Marks the IP-derived city as selected and redraws only row 0.
        lifecycleScope.launch {
            IpCityInfoHelper.getIpCity()?.apply {
                adapter.selectedCity = this
                adapter.notifyItemChanged(0)
            }
        }
        // true switches submitDialog to its success state. false dismisses it and shows a failure
        // toast.
        viewModel.reportSucceeded.observe(this) { result ->
            if (result) {
                submitDialog.showSuccess(ReportSubmitSuccessCallback(this))
            } else {
                submitDialog.dismissDialog()
                showToast(R.string.App_Report_Submit_Fail)
            }
        }
        // Triggers the popular-list load that the observer registered above consumes.
        viewModel.requestPopularCityList()

        EventBusHolder.createBusViewModel()?.observe(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { chooseEvent: LocationChooseEvent ->
            try {
                // Clears the cached GPS city before offering the two-city choice. A storage
                // failure is swallowed so the picker still opens.
                MMKV.defaultMMKV().remove("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            val cityChoose = CityPickerDialog()
            cityChoose.setCities(chooseEvent.city1, chooseEvent.city2)
            cityChoose.setOnChooseListener(CityClickHandler)
            cityChoose.show(supportFragmentManager, null)
        }

        EventBusHolder.createBusViewModel()?.observe(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            var cityChanged = false
            // Code 0 counts as success. For example, if countryCode is "US" and the stored country
            // is "CA", cityChanged becomes true, countryCode becomes "CA", and the popular list is
            // switched afterwards.
            if (event.code == 0) {
                if (countryCode != PrefsStore.getString("key_location_country")) {
                    cityChanged = true
                    countryCode =
                        PrefsStore.getString("key_location_country")
                }
                val location = CityLocator.getCurrentCity()
                CityLocationEvent.onEvent(
                    location.lng,
                    location.lat,
                    location.cityName,
                    location.adminCode ?: "",
                    location.stateName
                )
            } else {
                // Any non-zero code only shows a toast. Row 0 is still refreshed below with the
                // "location" payload.
                showToast(getString(R.string.App_Location_Failed))
            }
            adapter.notifyItemChanged(0, "location")
            if (cityChanged) {
                viewModel.switchPopularCityList()
            }
        }
        // When permission is missing, the launcher is registered here. A grant then requests a
        // location with a null callback.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (it) {
                    CityLocator.requestLocationWithCallback(this, null)
                }
            }
        }
    }

    /**
     * Registered at construction, before the activity starts. It requests a locate on every
     * return, whatever the result code.
     */
    val permissionCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocate(this)
        }

    override fun onResume() {
        super.onResume()
        // Applied once so that later resumes do not overwrite the user's typing. Setting the text
        // fires the TextWatcher, which starts the search path.
        if (searchKeyword != null) {
            if (searchKeyword!!.isNotEmpty()) {
                binding.inputCityKey.setText(searchKeyword, TextView.BufferType.NORMAL)
            }
            searchKeyword = null
        }
    }

    override fun createBinding(inflater: ViewGroup?): ActivitySearchCityBinding {
        return ActivitySearchCityBinding.inflate(layoutInflater, inflater, false)
    }

    private val locationDialog by lazy { LoadingDialog() }

    override fun onViewsReady() {
        binding.actionBack.apply {
            setOnClickListener { finish() }
            setOnLongClickListener(CitySearchLongClickListener(this@CitySearchActivity))
        }
        searchAdapter.setOnDataChanged {
            val dataCount = searchAdapter.itemCount
            // The empty view shows only when a query is set and no items exist. For example, query
            // "abc" with 0 items shows the empty view and hides the list, while an empty query
            // keeps the list visible.
            val invisible = dataCount > 0 || searchAdapter.query.isNullOrEmpty()
            binding.tvEmptyView.visibility = if (invisible) View.GONE else View.VISIBLE
            binding.rvCityList.visibility = if (invisible) View.VISIBLE else View.GONE
        }
        itemDecoration = DividerDecoration(this, 1, ContextCompat.getColor(this, R.color.c3)).apply {
            leftInset = dpToPx(20f).toInt()
        }
        binding.rvCityList.apply {
            // Item animations are disabled; row 0 is redrawn in place through notifyItemChanged.
            itemAnimator = null
            adapter = this@CitySearchActivity.adapter
            addItemDecoration(DividerDecoration(this@CitySearchActivity, 1, ContextCompat.getColor(this@CitySearchActivity, R.color.c3)).apply {
                sideColor = ContextCompat.getColor(this@CitySearchActivity, R.color.c1)
                positionFilter = object : DividerDecoration.PositionFilter {
                    override fun accepts(position: Int): Boolean {
                        // Omits the divider under the last row. The count is read from the full
                        // list adapter, even while the search adapter is attached.
                        return position != this@CitySearchActivity.adapter.itemCount - 1
                    }
                }
            })
        }
        binding.inputCityKey.setOnTouchListener(object : View.OnTouchListener {
            var dTime = 0L
            var x: Float = -1f
            var y: Float = -1f

            // A touch counts as a tap when it lifts within 500 ms and moves less than 5 dp, and
            // only a tap reports the search-click event. It returns false so the EditText still
            // handles focus and the cursor.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // A null event maps to -1, which matches no branch.
                when (event?.action ?: (-1)) {
                    MotionEvent.ACTION_DOWN -> {
                        dTime = System.currentTimeMillis()
                        x = event!!.getX()
                        y = event.getY()
                    }

                    MotionEvent.ACTION_UP -> {
                        if (System.currentTimeMillis() - dTime < 500) {
                            val dx = x - event!!.getX()
                            val dy = y - event.getY()
                            val distance = sqrt(dx * dx + dy * dy)
                            if (distance < dpToPx(5f)) {
                                val fromPageName = Companion.getFromPageName(fromPage)
                                if (fromPageName != null) {
                                    UpEventHelper.reportEventWithValue(
                                        "SelectCity_Search_Click",
                                        "From", fromPageName
                                    )
                                }
                            }
                        }
                        // Reset on every lift, so a later UP without a new DOWN measures against 0
                        // and fails the 500 ms check.
                        dTime = 0L
                    }
                }
                return false
            }
        })
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            // Non-blank text switches the list to searchAdapter once, removing the margins and
            // making the close icon clear the input. Keywords longer than 2 characters search
            // after a 1000 ms pause. Shorter ones clear the results with an empty query. For
            // example, "ab" clears the results, while "abc" searches one second after the last
            // keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s?.trim()
                if (!TextUtils.isEmpty(searchText)) {
                    if (binding.rvCityList.adapter != searchAdapter) {
                        //切换UI
                        (binding.rvCityList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        binding.rvCityList.adapter = searchAdapter
                        binding.ivBtn.setImageResource(R.drawable.ic_closed_black)
                        binding.llBtn.setOnClickListener {
                            binding.inputCityKey.setText(null)
                        }
                    }
                    val keyword = s.toString().trim()
                    if (keyword.length > 2) {
                        if (searchRunnable != null) {
                            binding.inputCityKey.removeCallbacks(searchRunnable)
                        }
                        searchRunnable = Runnable { searchCity(keyword) }
                        binding.inputCityKey.postDelayed(searchRunnable, 1000)
                    } else {
                        lifecycleScope.launch {
                            searchAdapter.query = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                } else {
                    (binding.rvCityList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(dpToPx(15f).toInt(), 0, dpToPx(15f).toInt(), 0)
                    }
                    binding.rvCityList.adapter = adapter
                    binding.ivBtn.setImageResource(R.drawable.icon_search)
                    binding.llBtn.setOnClickListener(null)
                }
            }
        })
        // Key handling for the input is delegated to a listener that holds this activity.
        binding.inputCityKey.setOnKeyListener(CitySearchKeyListener(this))
        // 隐藏键盘
        binding.rvCityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This cast requires rvCityList to use a LinearLayoutManager; any other manager
                // throws here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // The tip popup opens only when the last visible position is exactly 61, and
                // compareAndSet blocks a repeat until searchCity resets the flag.
                if (lastPosition == 61 && popupHasShow.compareAndSet(false, true)) {
                    CityNoFindTipPop.show(this@CitySearchActivity, binding.root) {
                        reportDialog.showDialog(supportFragmentManager)
                    }
                }
                // Fires only once the bottom report row is actually bound and visible.
                if (binding.rvCityList.findViewHolderForAdapterPosition(lastPosition) is CityListAdapter.SearchReportViewHolder) {
                    if (noFindLogHasShow.compareAndSet(false, true)) {
                        UpEventHelper.reportEventWithValue(
                            "Nocity-Show",
                            "style", "bottom"
                        )
                    }
                }
            }

            // Starting a drag hides the keyboard. Failures are printed, not rethrown.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        try {
                            hideKeyboard(this@CitySearchActivity)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * A null city is a request to locate the device. With permission it locates directly; without
     * it, a permission dialog is shown.
     */
    override fun onCitySelected(isGPSLocation: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) { //有权限
                CityLocator.requestLocationWithCallback(this, null)
            } else {
                val dialog = LocationPermissionDialog()
                dialog.setAllowCallback(LocationPermissionRequester(this))
                dialog.setDismissCallback(ViewClickTracker)
                dialog.showFromCityChoose(supportFragmentManager)
            }
        } else {
            // From-page 6 follows the city, or switches to its tab if it is already followed. It
            // reports RESULT_CANCELED, so result-mode callers receive no city.
            if (fromPage == 6) {
                UpEventHelper.recordInterAct(city.serviceCityId + '_' + city.getDisplayName())
                UpEventHelper.recordFollowAct(city.serviceCityId + '_' + city.getDisplayName())
                UpEventHelper.reportLocalComplete()
                val list = LocalFollowCityRepository.getFollowList()
                if (!list.any { it.id == city.serviceCityId })
                    LocalFollowCityRepository.updateFollow(
                        arrayListOf(FollowCityListItem(city.serviceCityId, city.cityName, HashMap(), System.currentTimeMillis())),
                        onReduce = CitySwitchNotifier(city)
                    )
                else
                    EventBusHolder.createBusViewModel()?.post(
                        false,
                        ManageCityTabSwitchEvent::class.java.name,
                        ManageCityTabSwitchEvent(city.serviceCityId)
                    )
                setResult(RESULT_CANCELED)
                finish()
            } else if (resultMode) {
                // displayCache is cleared on the passed city object itself before it is serialized
                // under "ex_key_result_city".
                setResult(RESULT_OK, Intent().apply { putExtra("ex_key_result_city", JsonUtils.toJson(city.apply { displayCache = null })) })
                finish()
            } else {
                // The default route saves the city, sets the guide flag with storage errors
                // swallowed, and closes with RESULT_CANCELED.
                saveCity(isGPSLocation, city)
                try {
                    MMKV.defaultMMKV().putBoolean("key_is_show_first_location_tab_guid", true)
                } catch (e: Exception) {
                    e.toString()
                }
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * 上报城市
     * @param admin 行政区
     * @param city 城市
     * @param code 国家
     */
    override fun onCityReported(admin: String, city: String, code: String) {
        // The loading dialog is shown first; the reportSucceeded observer in init later finishes
        // or dismisses it.
        submitDialog.showDialog(supportFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    /**
     * The input is the from-page code. The output is the returned City, or null when none came
     * back.
     */
    class CityPickContract : ActivityResultContract<Int, City?>() {
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, CitySearchActivity::class.java).apply {
                // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
                // added.
                if (context !is Activity)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("ex_key_result_mode", true)
                putExtra("INTENT_KEY_FROM", input)
            }
        }

        /**
         * The result code is ignored and only the JSON extra matters. A missing, empty or
         * unparsable extra yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            val city = intent?.getStringExtra("ex_key_result_city")
            if (city?.isNotEmpty() == true)
                try {
                    return JsonUtils.fromJson(city, City::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            return null
        }

        /**
         * Returning null means the contract always launches the activity.
         */
        override fun getSynchronousResult(context: Context, input: Int): ActivityResultContract.SynchronousResult<City?>? {
            return null
        }
    }

    /**
     * Reuses the null-city branch of onCitySelected, marked as a GPS selection.
     */
    override fun onRequestLocation() {
        onCitySelected(true, null)
    }

    fun isCitySelectionRequired(): Boolean {
        return false
    }
}
