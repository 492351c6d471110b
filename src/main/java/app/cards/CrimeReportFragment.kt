/*
 * Shows a card summarising one crime report: the total count1, a comparison of count1 with count2
 * as an increase or decrease percentage, and category icons scattered over the cover image. The
 * caller sets report and onReportClick before setupViews runs. setupViews stores today's date in
 * MMKV, fills the texts and defers drawing the markers to MarkerDrawTask until the cover image has
 * been measured. A tap on the card hands the report back through onReportClick.
 */
package app.cards

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import app.base.BaseFragment
import app.binding.CardInfoBinding
import app.talmeren.TalmeRenLookup
import app.language.LocaleManager
import app.util.DateHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.tencent.mmkv.MMKV
import kotlin.math.roundToInt
import kotlin.random.Random

class CrimeReportFragment : BaseFragment<CardInfoBinding>() {

    /**
     * setupViews, the click listener and MarkerDrawTask all read this, and each of them does
     * nothing while it is null.
     */
    var report: CirmeReportPush? = null
    var onReportClick: ((CirmeReportPush) -> Unit)? = null

    @SuppressLint("CheckResult")
    override fun setupViews() {
        // Today's date as day-month-year text is written under the show-date key each time the
        // views are set up, and any write failure is swallowed.
        val today = DateHelper.formatDmyDash(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("KEY_CRIME_REPORT_PUSH_SHOW_DATE", today)
        } catch (e: Exception) {
            e.toString()
        }
        // For these four language codes, both texts shrink to 13sp and the date text may wrap to
        // two lines.
        if(LocaleManager.getCurrentLanguage().code == "jp"
            ||LocaleManager.getCurrentLanguage().code == "kr"
            ||LocaleManager.getCurrentLanguage().code == "hi"
            ||LocaleManager.getCurrentLanguage().code == "id"){
            binding?.nameText?.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
            binding?.dateText?.setMaxLines(2)
            binding?.dateText?.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f)
        }
        report?.apply {
            // doOnPreDraw waits until the cover image is laid out, so MarkerDrawTask reads its
            // real width and height rather than zero.
            binding?.coverImage?.doOnPreDraw {
                MarkerDrawTask(it, this@CrimeReportFragment).run()
            }
            // Falls back to adminName whenever cityName is null or empty.
            val displayName = if (!cityName.isNullOrEmpty()) {
                cityName
            } else {
                adminName
            }

            // A pair of direction text and the whole-number change of count1 relative to count2,
            // truncated by integer division. For example, count1 15 and count2 10 give increase
            // 50, count1 4 and count2 10 give decrease 60, and count1 11 and count2 3 give
            // increase 266.
            val maxAmount = if (count2 > 0) {
                val increaseOrDecreaseMsg: String
                val percentage: Int
                if (count1 >= count2) {
                    // Increase
                    percentage = ((count1 - count2) * 100) / count2
                    increaseOrDecreaseMsg = getString(R.string.App_Map_Report_increase)
                } else {
                    // Decrease
                    percentage = ((count2 - count1) * 100) / count2
                    increaseOrDecreaseMsg = getString(R.string.App_Map_Report_decrease)
                }
                Pair(increaseOrDecreaseMsg, percentage)
            } else {
                // With count2 at zero there is no ratio, so this gives increase 0% when count1 is
                // also 0 and increase 100% otherwise.
                Pair(getString(R.string.App_Map_Report_increase),if(count1==0)0 else 100)
            }
            binding?.apply {
                tagText.setText(getString(R.string.App_Map_Report_Sum) + ": ${count1}")
                val msg1 = getString(
                    R.string.App_Map_Report_Detail3,
                    displayName,
                    " ${count1} "
                )
                val msg2 = getString(
                    R.string.App_Map_Report_Detail4,
                    " ${count2} ",
                    maxAmount.first,
                    maxAmount.second.toString() + "%",
                )
                // TimeFormatter.format receives the finished message plus the same space-padded
                // strings that were inserted into it.
                nameText.text = TimeFormatter.format(
                    msg1,
                    " ${count1} "
                )
                dateText.text = TimeFormatter.format(
                    msg2,
                    " ${count2} ",
                    maxAmount.second.toString() + "%",
                )
            }
        }
    }

    override fun setupListeners() {
        // A debounced tap passes the current report to onReportClick, and nothing happens if
        // either of them is null.
        binding?.cardView?.setOnDebouncedClickListener {
            report?.let { onReportClick?.invoke(it) }
        }
    }

    override fun createBinding(): CardInfoBinding {
        return CardInfoBinding.inflate(layoutInflater)
    }

    /**
     * This Runnable is scheduled from setupViews; view is the cover image, but run reads the sizes
     * from fragment.binding.coverImage.
     */
    class MarkerDrawTask(val view: View,val fragment: CrimeReportFragment) : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            fragment.report?.let {  report ->
                fragment.binding?.let {  binding ->
                    try {
                        val bitmapWidth = binding.coverImage.width
                        val bitmapHeight = binding.coverImage.height
                        report.toString()
                        // One marker is made per entry with a positive count whose topCategoryKey
                        // has an icon in TalmeRenLookup.typeIcons, and other entries are skipped.
                        report.list.forEach {
                            if (it.count > 0) {
                                val typeKey = it.topCategoryKey
                                val imageRes = TalmeRenLookup.typeIcons[it.topCategoryKey]
                                if (imageRes != null) {
                                    val marker = View(fragment.requireContext()).apply {
                                        setBackgroundResource(imageRes)
                                    }
                                    val layoutParams = FrameLayout.LayoutParams(
                                        fragment.markerSize(),
                                        fragment.markerSize()
                                    )
                                    // These are the largest margins that keep the square marker
                                    // inside the image, so a 400x300 px image with 100 px markers
                                    // gives 300 and 200.
                                    val maxLeft = bitmapWidth - fragment.markerSize()
                                    val maxTop = bitmapHeight - fragment.markerSize()

                                    // Markers are placed at random spots inside the map image
                                    val left: Int = Random.nextInt(maxLeft)
                                    // Random.nextInt throws when its bound is zero or negative,
                                    // which happens when the image is not larger than a marker.
                                    // The catch below then ends the loop and leaves any markers
                                    // already added in place.
                                    val top: Int = Random.nextInt(maxTop)

                                    layoutParams.leftMargin = left
                                    layoutParams.topMargin = top

                                    marker.layoutParams = layoutParams

                                    // Markers go into container, and each run adds new ones
                                    // without removing earlier ones.
                                    binding.container.addView(marker)
                                }
                            }
                        }
                    }catch (th: Throwable){
                        th.printStackTrace()
                    }

                }

            }

        }
    }

    /**
     * The marker side is 50 dp in pixels, rounded, so density 2.0 gives 100 and density 2.625
     * gives 131.
     */
    fun markerSize(): Int {
        return (50f * resources.displayMetrics.density).roundToInt()
    }

    companion object
}
