/*
 * The activity first resolves which city to show from its intent extras. It then wires the unit
 * switch, the news list and the scroll listener, and observes the view model's current, hourly,
 * daily and recommended-news data. Each observed value is handed to a dedicated updater.
 * `loadWeather` starts the weather request and the alert coroutine, but only once a city id is
 * known. The banner ad and the recommended list load at most once each, the first time their views
 * become visible.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WeatherDetailBinding
import app.bus.EventBusHolder
import app.holders.MMKVWeatherRepository
import app.popup.MenuAction
import app.popup.TipPopupHost
import app.popup.WeatherUnitListener
import app.selnetix.BaseActivity
import app.weather.detail.AlertWeatherCoroutine
import app.weather.detail.SetWeatherBackgroundContinuation
import app.weather.detail.WeatherBackgroundLoader
import app.weather.detail.WeatherBottomDialogAction
import app.weather.detail.WeatherDetailViewModel
import app.weather.detail.WeatherDividerDecider
import app.weather.detail.WeatherImageLoadHandler
import app.weather.detail.WeatherItemClickHandler
import app.weather.detail.WeatherScrollListener
import com.google.android.exoplayer2.trackselection.ResultAndRefreshCallback
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import decor.DividerDecoration
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import metrics.DimensionUtils
import news.list.NewsListAdapter

/**
 * Returns a lambda, so the activity's store is read only when the `ViewModelLazy` below first
 * resolves.
 */
fun androidx.activity.ComponentActivity.weatherModuleViewModelStoreProvider(): () -> androidx.lifecycle.ViewModelStore {
    val activity = this
    return {
        activity.viewModelStore
    }
}

/**
 * The factory is likewise read only when the view model is first created.
 */
fun androidx.activity.ComponentActivity.weatherModuleViewModelFactoryProvider(): () -> androidx.lifecycle.ViewModelProvider.Factory {
    return {
        defaultViewModelProviderFactory
    }
}

/**
 * Weather of one city: current conditions, hourly and daily charts, the alert line and a list of
 * recommended news. The city comes from the "city" extra (a City as JSON), else from "city_id" and
 * "city_name", else the current city; "from" names the entry point.
 */
class WeatherDetailActivity : BaseActivity<WeatherDetailBinding>() {

    /**
     * While this is null, `loadWeather` and `updateSecondAd` return without doing anything.
     */
    var cityId: String? = null
    var cityNameAscii: String? = null
    var lat: Double? = null
    var lng: Double? = null
    /**
     * Aliases over `lat` and `lng`, read by `WeatherUnitChangeListener` when it reloads weather.
     */
    var latitude: Double?
        get() = lat
        set(value) { lat = value }
    var longitude: Double?
        get() = lng
        set(value) { lng = value }

    /**
     * Created on first access and scoped to this activity's view model store.
     */
    val viewModel: WeatherDetailViewModel by ViewModelLazy(
        WeatherDetailViewModel::class, weatherModuleViewModelStoreProvider(), weatherModuleViewModelFactoryProvider()
    )

    /**
     * Stays null until `onViewsReady` runs, which is why `BlockMediaHandler` reaches it through
     * safe calls.
     */
    var listAdapter: NewsListAdapter? = null
    var headerAdapter: TipPopupHost? = null
    /**
     * Holds the last info observed. While it is null, the bundled fallback background is used.
     */
    private var currentWeather: WeatherInfo? = null
    private var firstAdLoaded = false
    private var recommendRequested = false
    /**
     * Set in `onCreate`; using it before then throws.
     */
    private lateinit var cityPicker: ActivityResultLauncher<Int>

    override fun shouldShowToolbar(): Boolean = false

    override fun createBinding(parent: ViewGroup?): WeatherDetailBinding {
        return WeatherDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the activity is created, as the result API requires.
        cityPicker = registerForActivityResult(CitySearchActivity.CityPickContract()) { city ->
            ResultAndRefreshCallback(this, 3).onActivityResult(city)
        }
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // Any exception while parsing yields null, and the code then falls back to the id extras.
        val city = intent.getStringExtra("city")?.let {
            try {
                JsonUtils.fromJson(it, City::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val idExtra = intent.getStringExtra("city_id")
        if (city != null) {
            setCity(city)
        } else if (!idExtra.isNullOrEmpty()) {
            // In this branch only the id and name are set; `lat` and `lng` keep their earlier
            // values.
            cityId = idExtra
            cityNameAscii = intent.getStringExtra("city_name")
            binding.tvCityName?.text = cityNameAscii
        } else {
            setCity(app.location.CityLocator.currentCity())
        }
    }

    /**
     * The label shows `cityName`, while `cityNameAscii` is the name sent with weather requests.
     */
    private fun setCity(city: City) {
        cityId = city.serviceCityId
        cityNameAscii = city.cityNameAscii
        lat = city.lat
        lng = city.lng
        binding.tvCityName?.text = city.cityName
    }

    override fun onViewsReady() {
        binding.tempUnit1.text = WeatherConst.unit
        // The input 3 matches the value given to `ResultAndRefreshCallback` in `onCreate`.
        binding.tvCityName?.setOnClickListener { cityPicker.launch(3) }
        binding.unitSwitch.isChecked = WeatherConst.weatherUnitF == WeatherConst.UNIT_CELSIUS
        val unitListener = WeatherUnitListener(this, WeatherUnitChangeListener(this))
        binding.unitSwitch.setOnCheckedChangeListener { _, checked ->
            unitListener.onMenuClick(if (checked) MenuAction.MENU_WEATHER_CENTIGRADE else MenuAction.MENU_WEATHER_FAHRENHEIT)
        }

        val adapter = NewsListAdapter(this, WeatherItemClickHandler(this), WeatherImageLoadHandler(this))
        listAdapter = adapter
        binding.forecastList.layoutManager = LinearLayoutManager(this)
        binding.forecastList.isNestedScrollingEnabled = false
        binding.forecastList.adapter = adapter
        binding.forecastList.addItemDecoration(
            DividerDecoration(this, DimensionUtils.dp(6), ContextCompat.getColor(this, R.color.c1_1)).apply {
                // Decides which list positions get the 6dp divider.
                positionFilter = WeatherDividerDecider(this@WeatherDetailActivity)
            }
        )
        binding.scrollView.setOnScrollChangeListener(WeatherScrollListener(this))

        lifecycleScope.launch { SetWeatherBackgroundContinuation(this@WeatherDetailActivity).invokeSuspend() }

        viewModel.weatherInfo.observe(this) { info ->
            currentWeather = info
            // Each new value refreshes the header texts. The unit label is reread in case the unit
            // has changed.
            binding.titleText.text = info.temp
            binding.subtitleText.text = info.weather?.description
            binding.tempUnit1.text = WeatherConst.unit
            binding.updateTimeText.text = info.currentTime
            lifecycleScope.launch { WeatherDetailUpdateCoroutine(info, this@WeatherDetailActivity) }
        }
        // Each emission rebuilds the hourly chart from scratch.
        viewModel.hourlyForecast.observe(this) { HourlyWeatherUpdater(this, it).update() }
        viewModel.dailyForecast.observe(this) { DailyWeatherUpdater(it, this).update() }
        // For example, with a count of 3, seven news items become three items,
        // "Weather_followup_1", three items, "Weather_followup_2", then the last item. The ad keys
        // match the numbering `BlockMediaHandler` uses when it rebuilds the list.
        viewModel.recommendNews.observe(this) { list ->
            // Same ad spacing as BlockMediaHandler: one ad after every 3rd item (5th in other
            // modes).
            val items = ArrayList<SmallNews>()
            val count = if (BrowserModeActivity.loadMode() == 0) 3 else 5
            list.forEachIndexed { index, news ->
                items.add(SmallNews.Item(news))
                if ((index + 1) % count == 0) items.add(SmallNews.AdItem("Weather_followup_${(index + 1) / count}"))
            }
            adapter.submitList(items)
            // An empty list clears the popup's news to null.
            headerAdapter?.currentNews = list.firstOrNull()
        }
        // Events are delivered on the main dispatcher while the activity is at least CREATED.
        EventBusHolder.get()?.observe(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent -> BlockMediaHandler(this, event).update() }

        loadWeather()
    }

    private fun loadWeather() {
        // With no city id, neither the weather request nor the alert coroutine starts.
        val id = cityId ?: return
        viewModel.requestWeather(id, cityNameAscii, lat, lng)
        // The alert coroutine runs on the IO dispatcher, separately from the view model request.
        lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).run() }
    }

    /** The bottom popup offers one recommended news item; tapping it shows an ad first. */
    override fun createDialogItems(): List<Any> {
        // A new host is built on each call, and `headerAdapter` keeps the latest one for
        // recommended news.
        val host = TipPopupHost(this).apply {
            fromSource = "Weather"
            onDismissCallback = WeatherBottomDialogAction(this@WeatherDetailActivity)
        }
        headerAdapter = host
        return listOf(host)
    }

    /** A null url shows the bundled background of the current weather. */
    fun setWeatherBackground(url: String?, isNight: Boolean) {
        // An empty string is treated the same as null.
        if (url.isNullOrEmpty()) {
            // Falls back to a fixed drawable when there is no weather yet or no header background
            // for it.
            val resId = currentWeather?.weather?.getBgHeader(isNight) ?: R.drawable.bg_realistic_weather_1
            binding.dayLayout.setBackgroundResource(resId)
        } else {
            WeatherBackgroundLoader(url, this).load()
        }
    }

    /** The banner slot loads once, when it first comes on screen. */
    fun updateFirstAd() {
        // `firstAdLoaded` is set before loading, so later scroll checks skip the banner even while
        // it is still loading.
        if (!firstAdLoaded && isOnScreen(binding.bannerAdContainer)) {
            firstAdLoaded = true
            binding.bannerAdContainer.loadAd(false)
        }
    }

    /** The recommended list, with its follow-up ads, is requested once it comes on screen. */
    fun updateSecondAd() {
        val id = cityId ?: return
        // The id check comes first, so without a city the flag stays unset and a later call can
        // still request news.
        if (!recommendRequested && isOnScreen(binding.forecastList)) {
            recommendRequested = true
            viewModel.loadRecommendNews(id)
        }
    }

    /**
     * True when any part of the view is visible in its own coordinates.
     */
    private fun isOnScreen(view: View): Boolean = view.getLocalVisibleRect(Rect())

    companion object {
        // Returns the companion itself, so `starter.start(...)` behaves the same as `start(...)`.
        val starter: Companion
            get() = this

        fun start(activity: Activity, city: City, from: String) {
            val intent = Intent(activity, WeatherDetailActivity::class.java)
            intent.putExtra("from", from)
            // The city travels as JSON under "city", which `init` parses back first.
            intent.putExtra("city", JsonUtils.toJson(city))
            activity.startActivity(intent)
        }

        /** Looks up the background for the weather description and shows it. */
        suspend fun refreshWeather(activity: WeatherDetailActivity, description: String, isNight: Boolean) {
            // The lookup runs on the IO dispatcher; a null or empty result falls back to the
            // bundled background.
            val url = withContext(Dispatchers.IO) { MMKVWeatherRepository.getWeatherBackground(description, isNight) }
            activity.setWeatherBackground(url, isNight)
        }
    }
}
