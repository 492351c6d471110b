/*
 * Runs one of three actions chosen by kind on ownerRef and payload. Kind 6 adds an ad impression's
 * revenue to the user's stored total and reports a top level when a configured threshold is newly
 * reached. Kind 7 shows a held interstitial ad on an activity, and any other value starts a city
 * search on a fragment. The casts depend on kind, so a caller must pair each kind with matching
 * object types or run throws ClassCastException.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import revenue.AdRevenueInfo
import com.android.billingclient.api.AdUrlsAndRevenue
import app.revenue.RevenueEvents
import java.math.BigDecimal
import app.config.AppConfig2
import ads.topon.InterstitialAdHolder
import app.home.CitySearchFragment
import ads.config.AdRuleManager
import app.util.PrefsStore

/**
 * Runnable that performs one of several actions, chosen by [kind],
 * on the captured [ownerRef] and [payload].
 */
class MultiActionTask(
    @JvmField val ownerRef: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Adds the ad revenue to the stored total and reports a new top level once reached
            6 -> {
                val context = ownerRef as Context
                val info = payload as AdRevenueInfo
                try {
                    RevenueEvents.reportAdRevenue(context)
                    // Turns the per-thousand eCPM into revenue for one impression, kept to 9
                    // decimals with rounding mode 4 (half up). For example, an eCPM of 2.5 gives
                    // 0.0025.
                    val revenue = BigDecimal(info.ecpm).divide(BigDecimal(1000), 9, 4)
                    try {
                        // If reading or saving the total fails, the error is ignored and the
                        // threshold check below still runs on whatever total is stored.
                        val total = AdUrlsAndRevenue.getUserRevenue(context)
                        PrefsStore.putString(context, AdUrlsAndRevenue.userRevenueKey(), total.add(revenue).toString())
                    } catch (e: Exception) {
                    }
                    val config = AdRuleManager.getInstance().config
                    if (config != null) {
                        val thresholds = config.revenueThresholds
                        if (thresholds != null && !thresholds.isEmpty()) {
                            val totalRevenue = AdUrlsAndRevenue.getUserRevenue(context).toDouble()
                            val size = thresholds.size
                            // The first threshold reached gives the level, counted from the end
                            var level = -1
                            // Picks the first threshold in list order that the total meets, and
                            // sets the level to size minus its index. With thresholds [10, 5, 1]
                            // and a total of 6, index 1 matches and the level is 2. A total below
                            // every threshold leaves -1 and returns without reporting.
                            for (index in 0 until size) {
                                if (totalRevenue >= thresholds[index]) {
                                    level = size - index
                                    break
                                }
                            }
                            if (level < 0) {
                                return
                            }
                            var savedLevel = 0
                            val stored = PrefsStore.getInt(context, AppConfig2.getKeyPrefix() + "_topx_level")
                            if (stored != null) {
                                savedLevel = stored
                            }
                            // Reports only when the new level is above the stored "_topx_level"
                            // value. A missing value counts as 0, so the first match is always
                            // reported.
                            if (savedLevel >= level) {
                                return
                            }
                            while (++savedLevel <= level) {
                            }
                            RevenueEvents.reportTopLevel(context, level)
                            return
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            7 -> {
                val holder = ownerRef as InterstitialAdHolder
                val activity = payload as Activity
                holder.interstitialAd.show(activity, holder.scenario)
            }
            else -> {
                // A detached fragment skips the search, so the keyword is dropped.
                val fragment = ownerRef as CitySearchFragment
                val keyWord = payload as String
                if (!fragment.isDetached) {
                    fragment.startSearchCity(keyWord)
                }
            }
        }
    }
}
