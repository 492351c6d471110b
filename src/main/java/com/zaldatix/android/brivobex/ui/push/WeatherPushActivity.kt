/*
 * Shows a full-screen weather push page filled from weather data cached in MMKVWeatherRepository
 * for the city CityLocator reports. handleIntent must run first: it reads the style, the FCM flag
 * and the push id from the intent, parses the push config from MMKV, and derives pageType and
 * source. runAfterSetup then wires the click handlers, loads data on the IO dispatcher and binds
 * it on the main thread. Style 1 shows today's weather with hourly entries; any other style shows
 * the coming days. dismissNotification cancels notification 10005 and finishes; the close button,
 * blank-area and back paths report the exit location before calling it.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.push.BasePushActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.buildPushIntentWithType
import app.push.notify.buildPushIntentByType
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.binding.ActivityWeatherPushBinding
import app.binding.WeatherInfoItemBinding
import app.binding.WeatherItemBinding
import app.holders.MMKVWeatherRepository
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.push.notify.EventTracker
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class WeatherPushActivity : BasePushActivity() {

    companion object {
    }

    /**
     * Defaults to 1 when the intent extra is absent; only the exact value 1 selects today's
     * variant, and every other value selects the future-days variant.
     */
    private var style = 1
    private var fromFcm = false
    /**
     * Holds "30" for style 1 and "31" otherwise, and is handed to both MainActivity intent
     * builders.
     */
    private var pageType = "30"
    private var pushId = ""
    /**
     * Stays null when the stored config is missing or cannot be parsed; back presses are then
     * ignored and the notification root gets no click handler.
     */
    private var pushConfig: PushConfig? = null

    private val binding by lazy {
        ActivityWeatherPushBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = 0

    override fun createContentView(): ViewBinding = binding

    /**
     * Back closes only when maskReturnKey is exactly 0; with a null config the comparison is null
     * == 0, which is false, so the press is swallowed.
     */
    override fun onBackPressed() {
        if (pushConfig?.maskReturnKey == 0) {
            dismissNotification()
            reportClose("Back")
        }
    }

    override fun handleIntent(intent: Intent?) {
        intent ?: return
        style = intent.getIntExtra("intent_key_style", 1)
        fromFcm = intent.getBooleanExtra("INTENT_KEY_FROM_FCM", false)
        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null", so pushId is never a null reference.
        pushId = intent.getStringExtra("INTENT_KEY_PUSH_ID").toString()

        // A failing MMKV read falls back to an empty payload, Gson yields null for empty input,
        // and any exception thrown while parsing also leaves the config null.
        pushConfig = try {
            val payload = try {
                MMKV.defaultMMKV()?.decodeString("key_daily_paper_config") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(payload, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        pushConfig.toString()
        pageType = if (style == 1) "30" else "31"
        // For example, style 2 with fromFcm true gives "New_Weather_Future", while style 1 without
        // FCM gives "Weather_Today_Local".
        source = if (style == 1) {
            if (fromFcm) "Weather_Today" else "Weather_Today_Local"
        } else {
            if (fromFcm) "New_Weather_Future" else "New_Weather_Future_Local"
        }
    }

    /**
     * onFinished is called only after every view is bound; when no current weather exists the
     * activity finishes early and onFinished never runs.
     */
    override fun runAfterSetup(onFinished: () -> Unit) {
        lifecycleScope.launch {
            binding.root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)

            pushConfig?.let {
                unlockCloseMode = it.closePopWindowByUnlock
                val closePopWindow = it.closePopWindow
                // A closePopWindow of 0 leaves the root without a handler, 2 makes a tap on the
                // blank area act like a tap on the weather card, and 1 reports "Blank" and closes.
                if (closePopWindow != 0) {
                    binding.notificationRoot.setOnDebouncedClickListener {
                        if (closePopWindow == 2) {
                            onWeatherClick()
                        }
                        if (closePopWindow == 1) {
                            reportClose("Blank")
                            dismissNotification()
                        }
                    }
                }
            }

            binding.ivClose.setOnDebouncedClickListener {
                reportClose("Close")
                dismissNotification()
            }

            binding.weatherContent.setOnDebouncedClickListener {
                onWeatherClick()
            }

            val info = withContext(Dispatchers.IO) {
                MMKVWeatherRepository.fetchCurrentWeather(CityLocator.currentCity())
            }
            // Covers both a missing cache entry and an entry without weather data, since every
            // view below needs info.
            if (info?.weather == null) {
                finish()
                return@launch
            }

            binding.tvTitle.text = if (style == 1) {
                getString(R.string.App_Today_Weather)
            } else {
                getString(R.string.App_Weather_Title)
            }

            binding.ivCurWeather.setImageResource(info.resId)
            binding.tvCurTemValue.text = info.main?.tempDes
            binding.tvCurTemUnit.text = WeatherConst.getUnit()
            binding.tvCurWeather.text = info.weather?.getMainDesc(this@WeatherPushActivity)
                .orEmpty()
            binding.tvWeatherRange.text = info.main?.rangTempDes.orEmpty()

            val alert = withContext(Dispatchers.IO) { MMKVWeatherRepository.fetchAlert() }
            if (alert == null) {
                binding.cardAlert.visibility = View.GONE
            } else {
                binding.cardAlert.visibility = View.VISIBLE
                binding.tvWeatherWarnning.text = alert.desc
            }

            // Each available value takes the next free slot.
            val infoItems =
                mutableListOf(binding.layoutItem0, binding.layoutItem1, binding.layoutItem2)

            // Candidates are tried in a fixed order, namely rain, wind, AQI, humidity, visibility,
            // UV and pressure, and each present one takes the next of the three slots until they
            // run out. For example, with no rain but wind, AQI and humidity present, humidity
            // lands in slot 2 and visibility is dropped. A null pop counts as 0, so rain needs a
            // positive probability.
            if ((info.pop ?: 0f) > 0) {
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.ic_rain_prob,
                        value = info.rainProbability,
                        unit = "%",
                        label = getString(R.string.Weather_Rain_Fall)
                    )
                }
            }
            info.wind?.speed?.also {
                // The speed is converted from m/s and truncated, so 5 m/s gives 5 × 1.943844 =
                // 9.72, shown as 9.
                val speed = it.toFloat()
                infoItems.removeFirstOrNull()?.let { item ->
                    // m/s to knots
                    val wind = (speed * 1.943844).toInt().toString()
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.weather_ic_100,
                        value = getString(R.string.Weather_Winds_Desc, wind),
                        unit = "",
                        label = getString(R.string.App_Weather_WindSpeed)
                    )
                }
            }

            // The AQI comes from changePmToAqi on the air components and is truncated toward zero
            // before display.
            info.airComponents?.let { comp ->
                val aqi = comp.changePmToAqi().toInt()
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.air_quality,
                        value = aqi.toString(),
                        unit = "",
                        label = getString(R.string.Weather_Aqi)
                    )
                }
            }

            info.main?.humidity?.also {
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.ic_raindrop,
                        value = it.toInt().toString(),
                        unit = "%",
                        label = getString(R.string.Weather_Humidity_Index)
                    )
                }
            }

            // Only the presence of visibility is checked; the text shown comes from visibilityKm.
            if (info.visibility != null) {
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.ic_visibility,
                        value = info.visibilityKm,
                        unit = getString(R.string.Weather_Visibility_Unit),
                        label = getString(R.string.Weather_Visibility)
                    )
                }
            }
            if (info.uvi != null) {
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.ic_ultraviolet,
                        value = info.showUvi,
                        unit = info.getUviUnit(this@WeatherPushActivity),
                        label = getString(R.string.Weather_Ultraviolet)
                    )
                }
            }

            info.main?.pressure?.also {
                infoItems.removeFirstOrNull()?.let { item ->
                    bindInfoItem(
                        binding = item,
                        icon = R.drawable.ic_ultraviolet,
                        value = it.toInt().toString(),
                        unit = getString(R.string.Weather_Air_Pressure_Unit),
                        label = getString(R.string.Weather_Air_Pressure)
                    )
                }
            }

            // Style 1 (today) shows today's hours: fetchWeatherList gives the detail's today_list,
            // bound with hour labels. The other style (future) shows the coming days:
            // fetchHourlyWeather, despite its name, gives next_list, bound with weekday labels.
            if (style == 1) {
                val list = withContext(Dispatchers.IO) {
                    MMKVWeatherRepository.fetchWeatherList(CityLocator.currentCity())
                }
                // The list is read off the main thread, then bound with hour labels.
                bindWeatherItems(list) { binding, item -> bindHourlyItem(binding, item) }
            } else {
                val list = withContext(Dispatchers.IO) {
                    MMKVWeatherRepository.fetchHourlyWeather(CityLocator.currentCity())
                }
                bindWeatherItems(list) { binding, item -> bindDailyItem(binding, item) }
            }
            // The show event is reported only after onFinished, so it is sent just for pages that
            // were fully bound.
            onFinished()
            UpEventHelper.reportSimpleEvent("Sum_Weather_ActivityShow")
        }
    }

    /**
     * Binds up to five forecast rows by index; a list of 3 shows rows 0–2 and hides rows 3 and 4,
     * and entries past the fifth are ignored.
     */
    private fun bindWeatherItems(
        list: List<WeatherInfo>,
        action: (WeatherItemBinding, WeatherInfo) -> Unit
    ) {
        listOf(
            binding.layoutWeatherItem0,
            binding.layoutWeatherItem1,
            binding.layoutWeatherItem2,
            binding.layoutWeatherItem3,
            binding.layoutWeatherItem4
        ).forEachIndexed { index, view ->
            val info = list.getOrNull(index)
            if (info == null) {
                view.root.visibility = View.GONE
            } else {
                view.root.visibility = View.VISIBLE
                action(view, info)
            }
        }
    }

    /**
     * The weekday view gets a string resource chosen from the entry's date, with the condition
     * icon and temperature text.
     */
    private fun bindDailyItem(binding: WeatherItemBinding, info: WeatherInfo) {
        binding.weekday.text = getString(info.showWeekDayResId)
        binding.icon.setImageResource(info.resId)
        binding.temperature.text = info.tempStr
    }

    /**
     * Reuses the weekday view for the hour label so the same row layout serves both styles.
     */
    private fun bindHourlyItem(binding: WeatherItemBinding, info: WeatherInfo) {
        binding.weekday.text = info.hourForPush
        binding.icon.setImageResource(info.resId)
        binding.temperature.text = info.tempStr
    }

    /**
     * Fills one of the three info slots; callers pass an empty unit where the value already
     * carries its own text.
     */
    private fun bindInfoItem(
        binding: WeatherInfoItemBinding,
        @DrawableRes icon: Int,
        value: String,
        unit: String,
        label: String
    ) {
        binding.icon.setImageResource(icon)
        binding.value.text = value
        binding.unit.text = unit
        binding.label.text = label
    }

    /**
     * FCM pushes open MainActivity with pushId through buildPushIntentWithType, and local ones
     * through buildPushIntentByType; both use notification id 10005 and the current pageType and
     * source. The notification is dismissed only after the start request.
     */
    private fun onWeatherClick() {
        UpEventHelper.reportSimpleEvent("Sum_Weather_ActivityClick")
        dismissKeyguard()
        startActivity(
            if (fromFcm) MainActivity.buildPushIntentWithType(
                source,
                pushId,
                10005,
                pageType
            ) else MainActivity.buildPushIntentByType(
                10005, 5, pageType, source
            )
        )
        dismissNotification()
    }

    /**
     * Uses the same id 10005 that onWeatherClick passes to the intent builders, then closes this
     * page.
     */
    private fun dismissNotification() {
        EventTracker.cancelNotification(10005)
        finish()
    }

    /**
     * Sends two events per close: one with the location alone, and a full-screen one that also
     * carries the source derived in handleIntent.
     */
    private fun reportClose(location: String) {
        UpEventHelper.reportEventWithValue("Weather_AC_Close_Click", "location", location)
        UpEventHelper.reportEventVarargs("FullScreen_AC_Close_Click", "location", location, "From", source)
    }
}
