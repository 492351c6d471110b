/*
 * Lets the user pick a city from a paged list or search for one, and keeps the chosen city and
 * location events in step with the rest of the app. Typing swaps the list's adapter: a blank box
 * shows the full city list fed by the shared SettingsViewModel, while a query of three or more
 * characters waits one second in a posted MultiActionTask. startSearchCity collects search results
 * into the second adapter. Picks from both adapters land in onCitySelected, which either saves the
 * city and broadcasts a location event or, with no city, asks for a fix or for permission.
 * Event-bus subscribers and LiveData observers are registered in setupListeners.
 */
package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationGuideEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.event.CityLocationEvent
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import com.zaldatix.android.brivobex.ui.settings.getFrom
import com.tencent.mmkv.MMKV
import app.base.BaseFragment
import app.binding.SearchListBinding
import app.city.CityListAdapter
import app.dispatch.ActivityResultDispatcher
import app.dispatch.PermissionCallback
import app.bus.EventBusHolder
import app.location.CityLocator
import app.location.RegionHelper
import app.popup.CityNoFindTipPop
import app.settings.SettingsViewModel
import app.tasks.MultiActionTask
import app.util.NewsUiUtils
import app.util.PrefsStore
import app.util.UpEventHelper
import decor.DividerDecoration
import ui.dialog.CityNotFoundDialog
import ui.dialog.CityPickerDialog
import ui.dialog.LoadingDialog
import ui.dialog.LocationPermissionDialog
import ui.dialog.ReportDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * Acts as the selection listener of both adapters, so row picks, reports and location requests
 * from either list reach the overrides below.
 */
class CitySearchFragment : BaseFragment<SearchListBinding>(), CityListAdapter.OnCitySelectListener {
    /**
     * Full city list, shown whenever the search box is blank; created lazily on first use.
     */
    val adapter by lazy { CityListAdapter(false, this, false) }
    /**
     * Passed to CitySearchActivity.getFrom when the search box is tapped; nothing here reassigns
     * it.
     */
    private var sourceType = 1
    /**
     * Holds search results; its query field is what startSearchCity compares with the live text to
     * drop late results.
     */
    private val searchResultAdapter = CityListAdapter(true, this, false)
    /**
     * Only the latest task stays posted: each qualifying keystroke removes the previous one from
     * the search input's queue before posting a new one.
     */
    private var pendingSearchTask: Runnable? = null// 保存延迟任务的引用
    /**
     * Country seen at the last successful location event; compared with the stored country to
     * decide whether the full list reloads.
     */
    private var lastCountry = RegionHelper.getCountryIso2()
    private lateinit var itemDecoration: DividerDecoration
    /**
     * A CityNotFoundDialog created once on first use, with a CityReportResult callback bound to
     * this fragment; dismiss() closes it.
     */
    private val reportViewModel: CityNotFoundDialog by lazy { CityNotFoundDialog().apply { submitCallback = CityReportResult(this@CitySearchFragment) } }
    /**
     * Shown as soon as a report is sent, then switched to success or closed by the submitSucceeded
     * observer.
     */
    private val dialogViewModel: ReportDialog by lazy { ReportDialog() }
    /**
     * Scoped to the activity, so city list, search and report state are shared with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<SettingsViewModel>()
    /**
     * Keeps the "Nocity-Show" event to one send until startSearchCity resets it on the next result
     * emission.
     */
    private val hasReportReveal = AtomicBoolean(false)
    /**
     * Keeps the not-found popup to one showing until the next search emission resets it.
     */
    private val hasPopupReveal = AtomicBoolean(false)
    private val locationDialog: LoadingDialog by lazy { LoadingDialog() }
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; results go to an ActivityResultDispatcher.
     */
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 5)
    )

    /**
     * setupListeners sets the soft input mode too, to visible, so the mode in effect is whichever
     * of the two calls ran last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }


    /**
     * 当前选择城市的回调
     *
     * @param isGpsCity true:定位选中，false:用户手动选中
     */
    override fun onCitySelected(isGpsCity: Boolean, city: City?) {
        // A null city means no concrete city was picked: with coarse permission it asks
        // CityLocator for a fix, otherwise the permission dialog's allow button posts the guide
        // event.
        if (city == null) {
            if (ContextCompat.checkSelfPermission(NewsApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                CityLocator.requestLocation(requireActivity())
            } else {
                val locationPermissionDialog = LocationPermissionDialog()
                locationPermissionDialog.setAllowCallback { showLocationGuide() }
                locationPermissionDialog.dismissCallback = {
                }
                locationPermissionDialog.showFromCityChoose(childFragmentManager)
            }
        } else {
            // Computed before the saves below so the result reflects the state prior to this
            // selection.
            val isCityChanged =
                CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
            // The stored country is rewritten only when the city lies elsewhere, e.g. stored "US"
            // and city.iso "CA" saves "CA".
            if (RegionHelper.getCountryIso2() != city.iso) {
                RegionHelper.saveLocationCountry(city.iso)
            }
            CityLocator.saveCurrentCity(isGpsCity, city, true)
            // A code 0 location event goes out only on a real change; the LocationEvent observer
            // then redraws row 0 and may reload the list.
            if (isCityChanged) {
                CityLocator.sendLocationEvent(0, "")
            }
            // Posted on every non-null pick, changed or not.
            showLocationGuide()
        }
    }

    /**
     * The dialog opens before submitting; the submitSucceeded observer later shows success in the
     * same dialog or closes it with a toast.
     */
    override fun onCityReported(admin: String, city: String, code: String) {
        dialogViewModel.showDialog(childFragmentManager)
        viewModel.reportCity(admin, city, code)
    }

    // 触发位置更新
    override fun onRequestLocation() {
        // Only posts the guide event; unlike a null-city pick, no permission check happens on this
        // path.
        showLocationGuide()
    }

    override fun createBinding(): SearchListBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun setupListeners() {
        //软键盘，强制不隐藏
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Each emitted list replaces the whole paged content of the full-list adapter; submitData
        // suspends, hence the coroutine.
        viewModel.cityList.observe(this) { list ->
            lifecycleScope.launch {
                adapter.submitData(PagingData.from(list))
            }
        }
        viewModel.submitSucceeded.observe(this) { isSuccess ->
            val dialog = dialogViewModel
            // On success the dialog stays open in its success state; on failure it closes and a
            // toast appears.
            if (isSuccess) {
                dialog.showSubmitSuccess(ReportSuccessCallback(this@CitySearchFragment))
            } else {
                dialog.dismiss()
                NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
            }
        }

        // Each choose event clears the cached GPS city key and offers its two candidate cities in
        // a CityPickerDialog handled by CityPickedHandler.
        EventBusHolder.getEventBus()?.observeEvent<LocationChooseEvent>(this, LocationChooseEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            val chooseEvent = it
            // An MMKV failure here is swallowed so the picker still appears.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            CityPickerDialog().apply {
                setCities(chooseEvent.city1, chooseEvent.city2)
                onChooseListener = CityPickedHandler(this@CitySearchFragment)
            }.show(childFragmentManager, null)
        }

        EventBusHolder.getEventBus()?.observeEvent<LocationEvent>(this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            val event = it
            var isCountryChanged = false
            // Code 0 is the success path: the stored country is compared with lastCountry, e.g.
            // "US" before and "GB" now sets isCountryChanged, and the current city is reported
            // through CityLocationEvent.
            if (event.code == 0) {
                val tempCountry = lastCountry
                lastCountry = PrefsStore.getString("key_location_country")
                isCountryChanged = tempCountry != lastCountry
                val city = CityLocator.getCurrentCity()
                CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, city.adminCode ?: "", city.stateName)
            } else {
                NewsUiUtils.showToast(getString(R.string.App_Location_Failed))
            }
            // Row 0 is redrawn with the "location" payload on success and failure alike, so it
            // follows the latest event.
            adapter.notifyItemChanged(0, "location")
            // The full list reloads only when the country changed.
            if (isCountryChanged) {
                viewModel.refresh()
            }
        }
    }

    override fun setupViews() {
        binding?.searchIcon?.setOnLongClickListener(FragmentLongClickListener(this))
        // The empty view shows only when a non-empty query returned nothing; with no query the
        // list stays visible even at zero items.
        searchResultAdapter.onDataChanged {
            binding?.emptyView?.visibility =
                if (searchResultAdapter.itemCount <= 0 && !searchResultAdapter.query.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding?.recyclerView?.visibility =
                if (searchResultAdapter.itemCount <= 0 && !searchResultAdapter.query.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        itemDecoration = DividerDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            ContextCompat.getColor(requireContext(), R.color.c3))
            .apply { spacing = NewsUiUtils.dpToPx(20f).toInt() }
        binding?.recyclerView?.apply {
            itemAnimator = null
            adapter = this@CitySearchFragment.adapter
            addItemDecoration(itemDecoration)
        }
        // A press counts as a tap when released within 500 ms and 5 dp of where it went down, e.g.
        // a 3 dp drift after 200 ms counts, a 6 dp drag does not; only taps are reported.
        binding?.searchInput?.setOnTouchListener(object : View.OnTouchListener {
            private var downTime = 0L
            private var downX = -1f
            private var downY = -1f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (System.currentTimeMillis() - downTime < 500
                            && sqrt((downX - event.x) * (downX - event.x) + (downY - event.y) * (downY - event.y)) < NewsUiUtils.dpToPx(5f)
                        ) {
                            // No event is sent when getFrom yields null for sourceType.
                            CitySearchActivity.getFrom(sourceType)?.let {
                                UpEventHelper.reportEventWithValue(
                                    "SelectCity_Search_Click",
                                    "From",
                                    it
                                )
                            }
                        }
                        downTime = 0L
                    }
                }
                // Returning false leaves the touch to the text field, so focus and cursor handling
                // still run.
                return false
            }
        })
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only text restores the full list, search icon and no click
                // handler, reloading the list only if it is empty.
                if (TextUtils.isEmpty(s?.trim())) {
                    binding?.recyclerView?.adapter = adapter
                    binding?.clearIcon?.setImageResource(R.drawable.icon_search)
                    binding?.listLayout?.setOnClickListener(null)
                    if (adapter.itemCount == 0) {
                        viewModel.clearSearch()
                    }
                    return
                }
                // Adapter, icon and clear-on-click handler are swapped only on the first non-blank
                // input, not on every keystroke.
                if (binding?.recyclerView?.adapter != searchResultAdapter) {
                    binding?.recyclerView?.adapter = searchResultAdapter
                    binding?.clearIcon?.setImageResource(R.drawable.ic_closed_black)
                    binding?.listLayout?.setOnClickListener {
                        binding?.searchInput?.setText(null)
                    }
                }
                val searchText = s.toString().trim()
                // One or two characters clear the results instead of searching; three or more,
                // e.g. "Par", wait one second without typing before the task runs.
                if (searchText.length > 2) {
                    // 取消之前的任务
                    pendingSearchTask?.let {
                        binding?.searchInput?.removeCallbacks(it)
                    }


                    // 创建新的延迟任务
                    pendingSearchTask = MultiActionTask(this@CitySearchFragment, searchText, 9)
                    // Posted on the search input, so the same view's removeCallbacks can withdraw
                    // it.
                    binding?.searchInput?.postDelayed(pendingSearchTask, 1000)
                }else{
                    lifecycleScope.launch {
                        // Clearing query first makes results still arriving in startSearchCity
                        // fail the query check and be dropped.
                        searchResultAdapter.query = ""
                        searchResultAdapter.submitData(PagingData.empty())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding?.searchInput?.setOnKeyListener(SearchKeyListener(this))
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging the list closes the keyboard; a failure, such as requireActivity
                // throwing while detached, is only printed.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    try {
                        NewsUiUtils.hideKeyboard(requireActivity())
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition =
                    linearLayoutManager.findLastVisibleItemPosition()
                // Fires when the last visible row is exactly position 61 and the popup has not
                // shown since the last search emission; its action opens the not-found report
                // dialog.
                if (lastCompletelyVisibleItemPosition  ==61 && hasPopupReveal.compareAndSet(
                        false,
                        true
                    )
                ) {
                    CityNoFindTipPop.show(requireActivity(), binding?.root) {
                        reportViewModel.showDialog(childFragmentManager)
                    }
                }
                val bottomView = binding?.recyclerView?.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition)
                // Sent once when the report footer holder is the last visible row.
                if (bottomView is CityListAdapter.SearchReportViewHolder && hasReportReveal.compareAndSet(false, true)) {
                    UpEventHelper.reportEventWithValue("Nocity-Show", "style", "bottom")
                }
            }
        })

        // Running setup again replaces the divider decoration and sets the city list adapter
        // again.
        binding?.recyclerView?.removeItemDecoration(itemDecoration)
        itemDecoration = DividerDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            ContextCompat.getColor(requireContext(), R.color.c3))
            .apply { spacing = NewsUiUtils.dpToPx(20f).toInt() }
        binding?.recyclerView?.apply {
            itemAnimator = null
            adapter = this@CitySearchFragment.adapter
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Posts a LocationGuideEvent keyed by its class name for subscribers on the event bus.
     */
    fun showLocationGuide() {
        val event = LocationGuideEvent()
        EventBusHolder.getEventBus()?.postEvent(false,event::class.java.name, event)
    }

    /**
     * Initialized only in onCreate and only when coarse location was not granted then; reading it
     * otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires.
        if (ContextCompat.checkSelfPermission(NewsApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission(),PermissionCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun startSearchCity(query: String) {
        // Blank queries return before anything launches, so earlier results stay shown.
        if (query.trim().isEmpty())
            return
        lifecycleScope.launch {
            // Each call launches its own collector and overwrites query, so an older collector's
            // check against it fails from then on.
            searchResultAdapter.query = query
            // collectLatest cancels handling of an older emission once a newer one arrives.
            viewModel.searchCity(query).collectLatest { cityList ->
                // Process the city list
                val searchText = binding?.searchInput?.text.toString().trim()
                // Both one-shot flags reset on each emission, even one that is then dropped.
                hasReportReveal.set(false)
                hasPopupReveal.set(false)
                // Results are submitted only while the box holds this exact query, e.g. results
                // for "Par" are dropped once the text reads "Pari".
                if (!searchText.isNullOrEmpty() && searchText==searchResultAdapter.query) {
                    searchResultAdapter.submitData(cityList)
                }
            }
        }
    }

    /** Closes the "city not found" form once its report went through. */
    fun dismiss() {
        // isAdded skips the close when the dialog was never shown or is already removed.
        if (reportViewModel.isAdded) {
            reportViewModel.dismissDialog()
        }
    }

    /** settingLauncher, under the name the permission callback reads: it opens the location guide. */
    val locationGuideLauncher: ActivityResultLauncher<android.content.Intent>
        get() = settingLauncher
}
