/*
 * Shows a dialog with the current city's weather: current conditions, an optional alert card and
 * up to five forecast rows. setupViews clears a stored flag and reports a show event. It then
 * starts a lifecycle coroutine that loads the current weather, the alert and the list on the IO
 * dispatcher, and binds each result to the views as it arrives. The dialog dismisses itself if the
 * current weather or its weather field is missing. Both setup methods cast the binding to
 * DialogFutureWeatherBinding and do nothing if the cast fails.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.base.BaseDialogFragment
import app.binding.DialogFutureWeatherBinding
import app.binding.ItemWeatherBinding
import app.holders.MMKVWeatherRepository as WeatherRepository
import app.location.CityLocator
import com.zaldatix.android.brivobex.ui.push.fetchAlert
import com.zaldatix.android.brivobex.ui.push.fetchCurrentWeather
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FutureWeatherDialog : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding =
        DialogFutureWeatherBinding.inflate(LayoutInflater.from(context))

    override fun setupViews() {
        // Clear the pending weather deep link flag
        try {
            // Any exception is caught and only turned into a string, so a storage failure never
            // stops the dialog from showing.
            MMKV.defaultMMKV().encode("deep_link_weather", false)
        } catch (e: Exception) {
            e.toString()
        }
        UpEventHelper.reportSimpleEvent("Deeplink_WeatherPop_Show")

        lifecycleScope.launch {
            // If the binding is not the dialog's own type, the coroutine ends without loading
            // anything.
            val binding = (binding as? DialogFutureWeatherBinding) ?: return@launch
            val info =
                withContext(Dispatchers.IO) {
                    WeatherRepository.fetchCurrentWeather(CityLocator.currentCity)
                } ?: run {
                    dismiss()
                    return@launch
                }
            val weather =
                info.weather ?: run {
                    dismiss()
                    return@launch
                }
            binding.tvLocation.text = CityLocator.currentCityName()
            binding.ivCurWeather.setImageResource(info.resId)
            // If main is null, the text is set to null.
            binding.tvCurTemValue.text = info.main?.tempDes
            binding.tvCurTemUnit.text = WeatherConst.getUnit()
            binding.tvCurWeather.text = weather.getMainDesc(requireContext()).orEmpty()
            binding.tvWeatherRange.text = info.main?.rangTempDes.orEmpty()
            // The alert is loaded only after the current conditions are bound, so they appear
            // first; a null alert hides the card.
            val alert = withContext(Dispatchers.IO) { WeatherRepository.fetchAlert() }
            if (alert == null) {
                binding.cardAlert.visibility = View.GONE
            } else {
                binding.cardAlert.visibility = View.VISIBLE
                binding.tvWeatherWarnning.text = alert.desc
            }

            val list =
                withContext(Dispatchers.IO) {
                    WeatherRepository.fetchWeatherList(CityLocator.currentCity)
                }

            val items =
                listOf(
                    binding.layoutWeatherItem0,
                    binding.layoutWeatherItem1,
                    binding.layoutWeatherItem2,
                    binding.layoutWeatherItem3,
                    binding.layoutWeatherItem4
                )

            // The five slots take list entries by index. With three entries, slots 0 to 2 are
            // shown and slots 3 and 4 are hidden. Entries past the fifth are never shown.
            items.forEachIndexed { index, item ->
                val itemInfo = list.getOrNull(index)
                if (itemInfo != null) {
                    item.root.visibility = View.VISIBLE
                    bindWeatherItem(item, itemInfo)
                } else {
                    item.root.visibility = View.GONE
                }
            }
        }
    }

    override fun setupListeners() {
        val binding = (binding as? DialogFutureWeatherBinding) ?: return
        binding.llContent.setOnDebouncedClickListener {
            // Opens the detail screen for the current city, then closes the dialog.
            WeatherDetailActivity.starter.start(
                requireActivity(),
                CityLocator.currentCity,
                from = "Deeplink"
            )
            dismiss()
        }
        binding.actionClose.setOnDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Fills one forecast row with the weekday text, icon and temperature string from one entry.
     */
    private fun bindWeatherItem(
        item: ItemWeatherBinding,
        info: WeatherInfo
    ) {
        item.tvWeekDay.text = getString(info.showWeekDayResId)
        item.ivWeather.setImageResource(info.resId)
        item.tvTemp.text = info.tempStr
    }

    companion object
}
