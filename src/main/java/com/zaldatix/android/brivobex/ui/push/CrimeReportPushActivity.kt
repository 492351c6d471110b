/*
 * Full-screen push screen that shows a crime-report summary built from data saved in MMKV.
 * handleIntent records whether the push came from FCM and loads the push config. runAfterSetup
 * reads the saved report JSON, fills the views and wires the close and open-app handlers. The
 * config read in handleIntent decides how blank-area taps and the back key behave. Every exit goes
 * through closeActivity, which cancels notification 10013 before finishing.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.push.BasePushActivity
import app.ui.push.CirmeReportPushType
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.network.rsp.SafetyCityReport
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.buildNotifyIntent
import app.push.notify.buildPushIntentByType
import com.tencent.mmkv.MMKV
import app.talmeren.TalmeRenLookup
import app.binding.ActivityCirmeReportPushBinding
import app.binding.ItemSafetyReportPushBinding
import app.ui.task.GridSpacingDecoration
import json.GsonProvider
import kotlinx.coroutines.launch
import notification.PushMsgManager
import app.util.TimeFormatter
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.setOnDebouncedClickListener

class CrimeReportPushActivity : BasePushActivity() {
    /**
     * Lazy, so createContentView and runAfterSetup share one inflated binding.
     */
    private val binding = lazy {
        ActivityCirmeReportPushBinding.inflate(layoutInflater)
    }

    private var fromFcm = false
    private var pushId = ""
    private var pushConfig: PushConfig? = null
    /**
     * Passed unchanged to both MainActivity intent builders in jumpToMain.
     */
    private var pushTag = "22"

    /**
     * Returns 0 because the content comes from createContentView instead.
     */
    override fun getLayoutId(): Int = 0

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            fromFcm = it.getBooleanExtra("INTENT_KEY_FROM_FCM", false)
            // A missing extra becomes the string "null", not an empty string, because Kotlin's
            // toString on null gives "null".
            pushId = it.getStringExtra("INTENT_KEY_PUSH_ID").toString()
            // A missing key gives an empty string, which Gson parses to null. Malformed JSON is
            // caught. In both cases pushConfig ends up null.
            pushConfig = try {
                GsonProvider.getGson()
                    .fromJson(MMKV.defaultMMKV().decodeString("key_daily_paper_config").orEmpty(), PushConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            pushConfig.toString()
            // Tags the analytics events and the MainActivity intent with the push origin.
            source = if (fromFcm) {
                "New_TalmeRen"
            } else {
                "New_TalmeRen_Local"
            }
        }

    }

    override fun runAfterSetup(onFinished: () -> Unit) {
        lifecycleScope.launch {
            val binding = binding.value
            // The report is read from MMKV, not from the intent. An empty value skips parsing, and
            // any parse error is caught, so both give null.
            val report: CirmeReportPush? = try {
                val json = MMKV.defaultMMKV().decodeString("INTENT_KEY_CRIME_REPORT_JSON").orEmpty()
                if (!TextUtils.isEmpty(json)) {
                    GsonProvider.getGson()
                        .fromJson<CirmeReportPush>(json, CirmeReportPushType().type)
                } else {
                    null
                }
            } catch (e: Throwable) {
                e.toString()
                null
            }
            report?.let {
                binding.root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
                if (pushConfig != null) {
                    // With closePopWindow 1, a blank-area tap closes and is tracked as "Blank".
                    // With 2, it acts like a content tap. Any other value, or a null config,
                    // leaves blank taps doing nothing.
                    unlockCloseMode = pushConfig!!.closePopWindowByUnlock
                    val closeMode = pushConfig!!.closePopWindow
                    binding.notificationRoot.setOnDebouncedClickListener {
                        if (closeMode == 1) {
                            trackClose("Blank")
                            closeActivity()
                        }
                        if (closeMode == 2) {
                            reportTalmeRenClick()
                            jumpToMain()
                        }
                    }
                }
                binding.apply {
                    tvTitle.text = getString(R.string.App_Map_Report_Title)
                    tvTotal.text = "${getString(R.string.App_Map_Report_Sum)}: ${it.count1}"
                    // For example, count1=15 and count2=10 give (5*100)/10 = 50% increase, and
                    // count1=7 and count2=10 give 30% decrease. Integer division truncates, so 10
                    // against 3 gives 233%. With count2=0, the result is 0% when count1 is also 0,
                    // otherwise 100% increase.
                    var changePercentage = 100
                    val isIncrease: String = if (it.count2 > 0) {
                        if (it.count1 >= it.count2) {
                            changePercentage = (it.count1 - it.count2) * 100 / it.count2
                            getString(R.string.App_Map_Report_increase)
                        } else {
                            changePercentage = (it.count2 - it.count1) * 100 / it.count2
                            getString(R.string.App_Map_Report_decrease)
                        }
                    } else {
                        changePercentage = if (it.count1 == 0) 0 else 100
                        getString(R.string.App_Map_Report_increase)
                    }
                    // Falls back to adminName when cityName is null or empty.
                    val location = if (it.cityName.isNullOrEmpty()) it.adminName else it.cityName
                    val tvDetail1Text = getString(
                        R.string.App_Map_Report_Detail3,
                        location,
                        " ${it.count1} "
                    )
                    val tvDetail2Text = getString(
                        R.string.App_Map_Report_Detail4,
                        " ${it.count2} ",
                        isIncrease,
                        "$changePercentage%"
                    )
                    // The same space-padded count strings inserted into the text above are passed
                    // again to TimeFormatter.format with it.
                    tvDetail1.text = TimeFormatter.format(
                        tvDetail1Text,
                        " ${it.count1} "
                    )
                    tvDetail2.text = TimeFormatter.format(
                        tvDetail2Text,
                        " ${it.count2} ",
                        "$changePercentage%"
                    )
                    // The category heading is hidden when the list is null or empty.
                    tvTypeTitle.visibility = if (it.list.isNullOrEmpty()) View.GONE else View.VISIBLE
                    rvList.adapter = ReportListAdapter().apply {
                        submitList(it.list)
                    }
                    rvList.addItemDecoration(GridSpacingDecoration(3, 8.dpToPx().toInt()))
                    ivClose.setOnDebouncedClickListener {
                        trackClose("Close")
                        closeActivity()
                    }
                    llContent.setOnDebouncedClickListener {
                        reportTalmeRenClick()
                        jumpToMain()
                    }
                }
            }
            // With no report, the screen closes at once. The show event below is still reported.
            if (report == null) {
                closeActivity()
            }
            // Reported whether or not a report was loaded.
            reportTalmeRenActivityShow()
        }
    }


    override fun createContentView(): ViewBinding = binding.value

    override fun onBackPressed() {
        // Back closes only when maskReturnKey is 0. Otherwise, or with no config, the press is
        // swallowed because super is never called.
        if (pushConfig != null && pushConfig!!.maskReturnKey == 0) {
            trackClose("Back")
            closeActivity()
        }
    }

    /**
     * Each close path, whether back, the close icon, a blank tap or opening the app, cancels
     * notification 10013 here before finishing.
     */
    private fun closeActivity() {
        PushMsgManager.cancelNotification(10013)
        finish()
    }


    inner class ReportListAdapter :
        RecyclerView.Adapter<ReportViewHolder>() {
        /**
         * The adapter keeps its own copy. submitList replaces it entirely and redraws every row.
         */
        private val items = arrayListOf<SafetyCityReport>()
        fun submitList(data: List<SafetyCityReport>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ReportViewHolder {
            return ReportViewHolder(
                ItemSafetyReportPushBinding.inflate(layoutInflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                tvCount.setTextColor(getColor(R.color.white_day))
                tvName.setTextColor(getColor(R.color.white_day2))
                tvCount.text = item.count.toString()
                // An unmapped category, or one mapped to 0, shows the raw topCategory text instead
                // of a string resource.
                val labelRes = TalmeRenLookup.typeLabels[item.topCategory] ?: 0
                tvName.text = if (labelRes != 0) getString(labelRes) else item.topCategory

                // changeFlag 1 shows rise and -1 shows decline. Any other value shows no_change.
                when (item.changeFlag) {
                    1 -> iv.setImageResource(R.drawable.rise)
                    -1 -> iv.setImageResource(R.drawable.decline)
                    else -> iv.setImageResource(R.drawable.no_change)
                }
            }
        }

        override fun getItemCount(): Int = items.size

    }

    inner class ReportViewHolder(
        val binding: ItemSafetyReportPushBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each close sends two events: a TalmeRen-specific one and a generic full-screen one that also
     * carries source.
     */
    private fun trackClose(location: String) {
        UpEventHelper.apply {
            reportEventWithValue("TalmeRen_AC_Close_Click", "location", location)
            reportEventVarargs("FullScreen_AC_Close_Click", "location", location, "From", source)
        }
    }

    /**
     * The keyguard is dismissed before MainActivity starts. FCM pushes reuse the push id, and
     * local ones use the fixed type values. closeActivity then cancels the notification.
     */
    private fun jumpToMain() {
        dismissKeyguard()
        val intent =
            if (fromFcm) MainActivity.buildNotifyIntent(source, pushId, pushTag)
            else MainActivity.buildPushIntentByType(10013, 30, pushTag, source)
        startActivity(intent)
        closeActivity()
    }

    private fun reportTalmeRenActivityShow() {
        UpEventHelper.reportSimpleEvent("Sum_TalmeRen_ActivityShow")
    }

    private fun reportTalmeRenClick() {
        UpEventHelper.reportSimpleEvent("Sum_TalmeRen_ActivityClick")
    }

    companion object

}
