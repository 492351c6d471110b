package com.zaldatix.android.brivobex.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.binding.ActivitySafetyReportBinding
import app.cards.CrimeReportFragment
import app.city.ActionClickListener2
import app.dispatch.ListenerAdapter
import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import app.news.tag.LocalFollowCityRepository
import app.selnetix.BaseActivity
import app.talmeren.CategoryArrowResetListener
import app.talmeren.CityArrowResetListener
import app.talmeren.ReportCityCardAction
import app.talmeren.TalmeRenLookup
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.CrimeReportReq
import json.JsonUtils
import kotlinx.coroutines.launch
import ui.dialog.ListPop

/**
 * Crime report of one city (forCity 1) or of its state (forCity 2) over a period (reportType 1
 * yesterday, 2 seven days, 3 thirty days). Started with the city as JSON in "city", its
 * coordinates, both modes and "from".
 */
class SafetyReportActivity : BaseActivity<ActivitySafetyReportBinding>() {

    val tag = "SafetyReportActivity"
    lateinit var city: City
    var reportType = 1
    var forCity = 1
    var stateDialogShown = false
    var waitingForNetwork = false
    private var noNetworkView: NoNetworkView? = null
    private var reportContainer: FrameLayout? = null

    override fun createBinding(parent: ViewGroup?): ActivitySafetyReportBinding {
        return ActivitySafetyReportBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        city = intent.getStringExtra("city")?.let {
            try {
                JsonUtils.fromJson(it, City::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: app.location.CityLocator.currentCity()
        city.lat = intent.getDoubleExtra("lat", city.lat)
        city.lng = intent.getDoubleExtra("lng", city.lng)
        reportType = intent.getIntExtra("report_type", 1)
        forCity = intent.getIntExtra("for_city", 1)
    }

    override fun onViewsReady() {
        binding.cityText.text = city.cityName
        binding.timeText.text = getString(TalmeRenLookup.dayLabels[reportType] ?: R.string.App_Day_Yest)
        binding.cardCity.visibility = if (forCity == 1) View.VISIBLE else View.GONE
        binding.cardCity.setOnClickListener { ReportCityCardAction(this).invoke() }
        binding.refreshLayout.setOnRefreshListener(ListenerAdapter(this, 0))
        binding.cityText.setOnClickListener { anchor ->
            // The city already shown is left out of the choices.
            val cities = LocalFollowCityRepository.getFollowList().filterNot(SafetyReportCityMatch(this))
            if (cities.isEmpty()) return@setOnClickListener
            binding.cityArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
            ListPop(this, cities.map { it.getShowName() }, CitySelectListener(cities, this, binding)).apply {
                setOnDismissListener(CityArrowResetListener(binding))
            }.showAt(anchor)
        }
        binding.timeText.setOnClickListener { anchor ->
            binding.categoryArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
            val labels = TalmeRenLookup.dayLabels.values.map { getString(it) }
            ListPop(this, labels, CrimeTimeSelectListener(this, binding)).apply {
                setOnDismissListener(CategoryArrowResetListener(binding))
            }.showAt(anchor)
        }
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Back from the network settings opened by the no-network view.
        if (waitingForNetwork) {
            waitingForNetwork = false
            loadData()
        }
    }

    fun onRefresh() {
        loadData()
    }

    fun loadData() {
        binding.refreshLayout.isRefreshing = true
        val req = CrimeReportReq(
            city.serviceCityId, city.lat, city.lng, city.country ?: "", city.stateName,
            if (forCity == 1) city.cityName else "", reportType
        )
        lifecycleScope.launch {
            val result = RetryStateHolder.instance.executeWithConfig(RequestConfig()) {
                queryCityOrAdminReportDetail(req)
            }
            val report = result.data?.data
            val error = result.exception
            if (error != null || report == null) {
                showLoadError(this@SafetyReportActivity, error ?: IllegalStateException("empty report"))
                return@launch
            }
            binding.refreshLayout.isRefreshing = false
            noNetworkView?.visibility = View.GONE
            binding.svContent.visibility = View.VISIBLE
            val container = reportContainer ?: FrameLayout(this@SafetyReportActivity).also {
                it.id = View.generateViewId()
                binding.svContent.addView(it)
                reportContainer = it
            }
            val fragment = CrimeReportFragment().apply { this.report = report }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        val launcher: Companion
            get() = this

        fun start(context: Context, city: City, lat: Double, lng: Double, reportType: Int, forCity: Int, from: String) {
            val intent = Intent(context, SafetyReportActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("city", JsonUtils.toJson(city))
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("report_type", reportType)
            intent.putExtra("for_city", forCity)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        /** The no-network view over the page, made on first use; its retry reloads. */
        fun getNoNetworkView(activity: SafetyReportActivity): View {
            return activity.noNetworkView ?: NoNetworkView(activity).also {
                it.attachToParent(activity.binding.root)
                it.bindRetryAction(ActionClickListener2(it, activity, 3))
                activity.noNetworkView = it
            }
        }
    }
}
