/*
 * Shows a pop-up with report counts for the user's city and links to the map or report screen.
 * loadData fetches the report on an IO coroutine, stores it in reportResp, then on the main thread
 * clears isVisibleToUser and calls dialogQueue.checkNext. setupViews later renders from
 * reportResp, or dismisses the dialog and removes it from the queue when reportResp is null.
 * highlightText bolds and enlarges the counts and percentage inside the formatted sentences.
 */
package ui.dialog

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import api.NetManager
import app.newscontent.requestFlow
import app.base.BaseDialogFragment
import app.binding.NewsItemBinding2
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.QueryCityReportResp
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PopupQueue
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener as click
import app.util.visible

class DeeplinkTalmeRenDialog : BaseDialogFragment<NewsItemBinding2>() {
    /**
     * Filled only by a successful loadData; if it is still null when setupViews runs, the dialog
     * dismisses itself.
     */
    var reportResp: QueryCityReportResp? = null
    /**
     * Supplied by the caller; this dialog removes itself from its queue and advances it.
     */
    var dialogQueue: PopupQueue? = null

    override fun createBinding(): NewsItemBinding2 {
        return NewsItemBinding2.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        // Set true while shown; loadData sets it false just before asking the queue for the next
        // pop-up.
        isVisibleToUser = true
        try {
            val mmkv = MMKV.defaultMMKV()
            // Clears the "deep_link_crime_map" flag once the dialog is shown; a storage exception
            // is swallowed so view setup still continues.
            mmkv.encode("deep_link_crime_map", false)
        } catch (e: Exception) {
            e.toString()
        }
        UpEventHelper.onEvent("Deeplink_TalmeRenPop_Show")
        // Fallback label; replaced below by the report's city name when a report exists.
        binding?.tvLocation?.text = CityLocator.getLocationName()
        reportResp?.run {
            binding?.llContentInfo?.visible()
            // Without a binding the dialog is dismissed like when there is no report
            val viewBinding = binding ?: return@run null
            // An empty cityName falls back to adminName, so the label and detail sentence always
            // name some area.
            var cityNameResp = this.cityName
            if (cityNameResp.isEmpty()) {
                cityNameResp = this.adminName
            }
            viewBinding.tvLocation.text = cityNameResp
            viewBinding.tvTotal.text = getString(R.string.App_Map_Report_Sum) + ": " + this.count1
            val percentage: Int
            val changeStr: String
            // Integer division truncates: count1=15, count2=10 gives 50 with the increase text;
            // count1=1, count2=3 gives 66 with the decrease text. With count2 at zero there is no
            // division: 0% if count1 is also zero, otherwise 100%.
            if (count2 > 0) {
                if (count1 >= count2) {
                    // 增加
                    percentage = (count1 - count2) * 100 / count2
                    changeStr = getString(R.string.App_Map_Report_increase)
                } else {
                    // 减少
                    percentage = (count2 - count1) * 100 / count2
                    changeStr = getString(R.string.App_Map_Report_decrease)
                }

            } else {
                // 增加
                percentage = if (this.count1 == 0) 0 else 100
                changeStr = getString(R.string.App_Map_Report_increase)
            }
            val text1 = getString(
                R.string.App_Map_Report_Detail1,
                getString(R.string.App_Map_Day2),
                cityNameResp,
                " ${this.count1} "
            )
            // The count is padded with spaces exactly as it was inserted into text1, so the search
            // matches that inserted value.
            val highText1 = highlightText(
                text1,
                " ${this.count1} "
            )
            viewBinding.tvDetail1.text = highText1

            val text2 = getString(
                R.string.App_Map_Report_Detail2,
                getString(R.string.App_Map_Day2),
                " ${this.count2} ",
                changeStr,
                "$percentage%"
            )
            val highText2 = highlightText(
                text2,
                " ${this.count2} ",
                "$percentage%"
            )
            viewBinding.tvDetail2.text = highText2
            // Returning the binding makes run non-null, so the dismiss branch below is skipped.
            viewBinding
        } ?: run {
            // Dismisses, removes this dialog from the queue and lets the queue show the next
            // pop-up.
            dismissAllowingStateLoss()
            dialogQueue?.queue?.remove(this)
            dialogQueue?.checkNext()
        }
    }

    override fun setupListeners() {
        binding?.llContent?.click {
            val activity = requireActivity()
            // Opens the map screen when DeviceUtils.isMapAvailable reports true, otherwise the
            // report screen for the current city's coordinates.
            if (DeviceUtils.isMapAvailable()) {
                val intent = Intent(activity, SafetyMapActivity::class.java)
                intent.putExtra("from", "Deeplink")
                activity.startActivity(intent)
            } else {
                val city = CityLocator.getCurrentCity()
                SafetyReportActivity.launcher.start(activity, city, city.lat, city.lng, 1, 1, "Deeplink")
            }
            dismissAllowingStateLoss()
        }
        binding?.actionClose?.click {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only the first occurrence of each keyword is styled, and a keyword that is not found is
     * skipped. Each match gets bold text and a size of 22dp, because the second AbsoluteSizeSpan
     * argument is true.
     */
    fun highlightText(originalText: String, vararg keywords: String): SpannableStringBuilder {
        val spannableText = SpannableStringBuilder(originalText)

        for (keyword in keywords) {
            val startIndex = spannableText.indexOf(keyword)
            if (startIndex != -1) {
                val endIndex = startIndex + keyword.length
                spannableText.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableText.setSpan(
                    AbsoluteSizeSpan(22, true),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableText
    }

    fun loadData(delay: Int) {
        // The request and the reportResp assignment run on IO; only the UI and queue calls switch
        // to Main.
        lifecycleScope.launch(Dispatchers.IO + NewsCoroutines) {
            val der = CityLocator.getCurrentCity()
            with(NetManager) {
                requestFlow {
                    // Sends the current city's id, coordinates, country, ASCII state and city
                    // names, with report_type 3.
                    getCityOrAdminSafetyReport(
                        HashMap<String, Any>().apply {
                            put("city_id", der.serviceCityId)
                            put("lat", der.lat)
                            put("lon", der.lng)
                            put("country", der.iso)
                            put("admin_name", der.stateNameAscii)
                            put("city_name", der.cityNameAscii)
                            put("report_type", 3)
                        })
                }.callback(
                    onFailure = {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // On failure, hands the delay and this dialog to RetryDelayJob on the
                            // main thread, with an error handler that ignores its two arguments.
                            RetryDelayJob(delay, this@DeeplinkTalmeRenDialog, noReDealError = { _, _ -> })
                        }
                    }
                ) { resp ->
                    reportResp = resp
                    withContext(Dispatchers.Main) {
                        isVisibleToUser = false
                        dialogQueue?.checkNext()
                    }
                }
            }
        }
    }
}
